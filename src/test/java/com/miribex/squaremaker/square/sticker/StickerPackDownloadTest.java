/*
 * Tests for an online sticker pack on a FragmentActivity. pack writes a JSONInfo.txt under
 * files/material/hearts and builds a WBMaterialRes whose icon and zip URLs point at a local
 * server, and whose zip is saved into that directory. The first test serves the pack with
 * MaterialServer and checks each step: the store row loads the icon, the download reports its
 * progress in a DownloadDialog, the zip is unpacked, and the pack shows up as a sticker group in
 * ViewStickerBar. The second test serves a truncated body with the JDK HttpServer and expects a
 * failed result with nothing cached. waitFor, imported from FrameBorderLayerTest, waits for the
 * given condition.
 */
package com.miribex.squaremaker.square.sticker;

import static com.miribex.squaremaker.Border.FrameBorderLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.miribex.squaremakerrp.R;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.cyvirix.lib.net.MaterialServer;
import org.cyvirix.lib.onlinestore.Ids;
import org.cyvirix.lib.onlinestore.cache.ResourceCache;
import org.cyvirix.lib.onlinestore.cache.ResourceList;
import org.cyvirix.lib.onlinestore.download.DownloadListener;
import org.cyvirix.lib.onlinestore.material.WBMaterialRes;
import org.cyvirix.lib.onlinestore.widget.DownloadDialog;
import org.cyvirix.lib.onlinestore.widget.ResourceAdapter;
import org.cyvirix.lib.resource.BaseResource;
import org.cyvirix.lib.resource.MaterialRes;
import org.cyvirix.lib.resource.ResourceType;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerPackDownloadTest {
    /**
     * Its root is the directory the test server serves files from.
     */
    @Rule public TemporaryFolder served = new TemporaryFolder();
    /**
     * JUnit builds a new instance for each test, so each test gets its own activity.
     */
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    /**
     * Listeners run inside anonymous classes, so they store their result in this one-slot array;
     * null means no result has arrived yet, which is what the waitFor calls check.
     */
    private final Object[] result = new Object[1];
    /**
     * Listener for the short-read test, which needs only the final result.
     */
    private final DownloadListener listener = new DownloadListener() {
        public void onError() { }
        public void onProgress(Integer... values) { }
        public void onResult(Object value) { result[0] = value; }
    };

    /**
     * PNG is lossless, so the decoded width equals the width given here; the widths 6, 5, 10 and
     * 20 tell the icon, sticker icons and main images apart.
     */
    private static byte[] png(int width) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** A pack as the store list would hold it (the store screen itself is not in the code). */
    private WBMaterialRes pack(String base) throws IOException {
        File root = new File(activity.getFilesDir(), "material/hearts");
        root.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(root, "JSONInfo.txt"))) {
            // The info file's uniqueName and name match the values set on the resource below.
            out.write("{\"uniqueName\":\"hearts\",\"name\":\"Hearts\"}".getBytes("UTF-8"));
        }
        WBMaterialRes pack = new WBMaterialRes();
        pack.setName("Hearts");
        pack.setUniqueName("hearts");
        pack.setRootFileName(root.getPath());
        pack.setAssetName(root + "/icon");
        pack.setType(ResourceType.ONLINE);
        pack.setContentType(ResourceType.ONLINE);
        // Both URLs are joined directly to base, so base must end with a slash, as both callers'
        // bases do.
        pack.setIconUriPath(base + "packs/hearts.png");
        pack.setContentUriPath(base + "packs/hearts.zip");
        // The downloaded zip is saved inside the pack directory, where unzipContent works later.
        pack.setZipFilePath(root + "/hearts.zip");
        return pack;
    }

    @Test
    public void aPackZipDownloadsUnpacksAndShowsAsAStickerGroup() throws Exception {
        new File(served.getRoot(), "packs").mkdir();
        try (FileOutputStream out = new FileOutputStream(new File(served.getRoot(), "packs/hearts.png"))) {
            out.write(png(6));
        }
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(served.getRoot(), "packs/hearts.zip")))) {
            for (int i = 1; i <= 2; i++) {
                // Each sticker i gets a folder with a 5 px wide icon and a main image 10·i px
                // wide, so sticker 2's main image is 20 px wide.
                zip.putNextEntry(new ZipEntry(i + "/icon.pdata"));
                zip.write(png(5));
                zip.putNextEntry(new ZipEntry(i + "/main.pdata"));
                zip.write(png(10 * i));
            }
        }
        MaterialServer server = new MaterialServer(served.getRoot(), 0);
        WBMaterialRes pack = pack(server.getBaseUrl());

        ResourceList list = new ResourceList(activity);
        list.setItems(Collections.singletonList(pack));
        ResourceAdapter adapter = new ResourceAdapter(activity);
        adapter.setResources(list);
        // getView with no convertView or parent builds a fresh row; its icon loads asynchronously,
        // hence the wait that follows.
        FrameLayout row = (FrameLayout) adapter.getView(0, null, null);
        ImageView image = (ImageView) row.findViewById(Ids.ITEM_IMAGE);
        waitFor(() -> image.getDrawable() != null);
        // A width of 6 shows the image came from the served hearts.png.
        assertEquals(6, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

        final DownloadDialog dialog = new DownloadDialog(activity, 0);
        dialog.show();
        pack.fetchContent(activity, new DownloadListener() {
            public void onError() { }
            // Each progress value is passed to the dialog, whose percent text must read "100%"
            // once the download has finished.
            public void onProgress(Integer... values) { dialog.setProgress(values[0]); }
            public void onResult(Object value) { result[0] = value; }
        });
        waitFor(() -> result[0] != null);
        // The server is stopped only after the result arrives, since the download reads from it
        // until then.
        server.stop();
        assertEquals(Boolean.TRUE, result[0]);
        assertEquals("100%", ((TextView) dialog.findViewById(Ids.DIALOG_PERCENT)).getText().toString());

        // Unpacking has to come before the bar is built so that the bar finds the pack's two
        // stickers.
        pack.unzipContent();
        ViewStickerBar bar = new ViewStickerBar(activity, null);
        activity.setContentView(bar);
        final List<Bitmap> loaded = new ArrayList<Bitmap>();
        bar.setListener(new OnStickerBarListener() {
            public void onBarClick() { }
            public void onStickerSelected(BaseResource resource) {
                ((MaterialRes) resource).loadBitmap(activity, loaded::add);
            }
        });
        // group 3 is the first pack (StickerListProvider); the group strip lists only the asset groups
        bar.onItemClick(null, null, 3, 3);
        // Draining the main looper runs the work posted by the group change, so the pager shows
        // the pack's pages.
        ShadowLooper.idleMainLooper();
        ViewPager pager = (ViewPager) bar.findViewById(R.id.pager);
        GridView grid = (GridView) pager.getChildAt(0).findViewById(R.id.gridView);
        // The pack's page holds its two stickers, one for each folder in the zip.
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 1);
        // Index 1 is sticker 2, whose main image is 20 px wide.
        assertEquals(20, loaded.get(0).getWidth());
    }

    @Test
    public void aShortReadCountsAsFailure() throws Exception {
        // Binding to port 0 on loopback lets the system pick a free port, which the URL below
        // reads back.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // The header promises 100 bytes but only 10 are written before the exchange closes, so
            // the download ends short.
            exchange.sendResponseHeaders(200, 100);
            exchange.getResponseBody().write(new byte[10]);
            exchange.close();
        });
        server.start();
        pack("http://127.0.0.1:" + server.getAddress().getPort() + "/").fetchContent(activity, listener);
        waitFor(() -> result[0] != null);
        // The short body gives Boolean.FALSE rather than an error callback, since result is set
        // only in onResult.
        assertEquals(Boolean.FALSE, result[0]);
        ResourceCache.load(activity);
        assertNotNull(ResourceCache.getList());
        // After reloading, the cache list exists but is empty, so the failed pack was not
        // recorded.
        assertEquals(0, ResourceCache.getList().size());
    }
}
