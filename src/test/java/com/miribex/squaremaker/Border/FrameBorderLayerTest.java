/*
 * Runs a border layer inside a Robolectric activity against a local material server whose root is
 * a temporary folder, with ResourceUrls pointed at that server. One border from the provider is
 * marked online, so tapping its item makes the layer fetch it. When the server holds the file, the
 * listener receives that same border and its bitmap loads at the served size. When it does not, a
 * failure toast appears and nothing is selected. The network work runs on other threads, so
 * waitFor polls while idling the main looper.
 */
package com.miribex.squaremaker.Border;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;

import com.miribex.squaremaker.Border.res.BorderProvider;
import com.miribex.squaremaker.Border.res.BorderResource;
import com.miribex.squaremaker.activity.ResourceUrls;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.cyvirix.lib.net.MaterialServer;
import org.cyvirix.lib.resource.BaseResource;
import org.cyvirix.lib.resource.ResourceType;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameBorderLayerTest {
    @Rule public TemporaryFolder served = new TemporaryFolder();
    private MaterialServer server;
    private Activity activity;
    private FrameBorderLayer layer;
    private BorderResource border;
    private final List<BaseResource> selected = new ArrayList<BaseResource>();

    /** Runs the main looper until the condition holds (the network work runs on other threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Allows up to 500 rounds of 10 ms, about five seconds, before the final assert fails the
        // test.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            // Runs work posted to the main thread, such as download callbacks, which the test
            // thread would not otherwise run.
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Before
    public void setUp() throws Exception {
        server = new MaterialServer(served.getRoot(), 0);
        // Points the app's resource URLs at the local server; tearDown resets this to null so
        // later tests are not affected.
        ResourceUrls.serverBase = server.getBaseUrl();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        layer = new FrameBorderLayer(activity, null);
        activity.setContentView(layer);
        BorderProvider provider = new BorderProvider();
        border = provider.getBorder(1);
        // The provider's borders are all assets; this one stands for a border not on the device.
        border.setKind(ResourceType.ONLINE);
        layer.loadBorders(provider, 60, 60, 50);
        layer.setOnBorderSelectedListener(selected::add);
        // Runs the layer's queued main-thread setup before any test taps it.
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() {
        server.stop();
        ResourceUrls.serverBase = null;
    }

    @Test
    public void tappingAnOnlineBorderLooksItUpDownloadsItAndSelectsIt() throws Exception {
        new File(served.getRoot(), "borders").mkdir();
        try (FileOutputStream out = new FileOutputStream(new File(served.getRoot(), "borders/frame_02.png"))) {
            // A 7 by 5 image, so the width check below shows that the served file is the one that
            // was loaded.
            Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Position 1 is expected to be the same border as provider.getBorder(1), which the
        // assertSame below checks.
        layer.onItemClick(null, null, 1, 1);
        waitFor(() -> !selected.isEmpty());
        assertSame(border, selected.get(0));
        assertTrue(border.isReady(activity));
        List<Bitmap> loaded = new ArrayList<Bitmap>();
        // get(0) below relies on the callback having run by the time loadBitmap returns.
        border.loadBitmap(activity, loaded::add);
        assertEquals(7, loaded.get(0).getWidth());
    }

    @Test
    public void aNameTheServerLacksTellsTheUserAndSelectsNothing() throws Exception {
        // No file was written to the served folder, so the server lacks this border.
        layer.onItemClick(null, null, 1, 1);
        waitFor(() -> "Download failed!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(selected.isEmpty());
        // After the failed download the border must still be not ready.
        assertFalse(border.isReady(activity));
    }
}
