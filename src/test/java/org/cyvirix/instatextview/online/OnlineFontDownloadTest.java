/*
 * Serves a zipped font from a temporary folder through MaterialServer and taps it in the text
 * editor's font panel. A whole zip must mark the font downloaded and load a typeface at entry 1,
 * while a zip cut in half must leave it not downloaded. tapToDownload holds the shared setup, and
 * its finally block removes the font from the static list and stops the server.
 */
package org.cyvirix.instatextview.online;

import static com.miribex.squaremaker.Border.FrameBorderLayerTest.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.miribex.squaremakerrp.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.cyvirix.lib.net.MaterialServer;
import org.cyvirix.lib.resource.ResourceType;
import org.cyvirix.lib.text.StyledText;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OnlineFontDownloadTest {
    /**
     * Root directory handed to MaterialServer; Clock.zip is written here before each download.
     */
    @Rule public TemporaryFolder served = new TemporaryFolder();

    /** Zips a real font file: one of the fonts Robolectric's native graphics runtime carries. */
    private void zipFont(OutputStream out) throws Exception {
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("fonts/AndroidClock.ttf");
             ZipOutputStream zip = new ZipOutputStream(out)) {
            // The entry name matches the nfonts/Clock.ttf path the font is given in tapToDownload.
            zip.putNextEntry(new ZipEntry("Clock.ttf"));
            in.transferTo(zip);
        }
    }

    /** Taps the served Clock.zip font in the editor's font panel and waits for its download to end. */
    private OnlineFontAdapter tapToDownload(OnlineFontResource font) throws Exception {
        MaterialServer server = new MaterialServer(served.getRoot(), 0);
        font.setName("Clock");
        font.setDownloadUrl(server.getBaseUrl() + "Clock.zip");
        font.setSourceType(ResourceType.ONLINE);
        // fontResources is static, so the font is removed again in the finally block to keep it
        // out of other tests.
        OnlineFontAdapter.fontResources.add(font);
        try {
            OnlineInstaTextView view = OnlineInstaTextViewTest.show();
            font.setPath(new File(view.getContext().getFilesDir(), "nfonts/Clock.ttf").getPath());
            view.showEditText(new StyledText(view.getContext(), "Hello"));
            ShadowLooper.idleMainLooper();
            view.editTextView.findViewById(R.id.text_edit_tab_font).performClick();
            ShadowLooper.idleMainLooper();
            ListView panel = (ListView) view.editTextView.findViewById(R.id.text_edit_font_panel);
            View progress = panel.findViewById(R.id.text_font_right_progress);

            // The row tagged 1 is tapped; the first test then reads typefaces entry 1.
            panel.findViewWithTag(Integer.valueOf(1)).performClick();
            // The progress view turning invisible ends the wait whether the download worked or
            // failed, which the second test relies on.
            waitFor(() -> progress.getVisibility() == View.INVISIBLE);
            return (OnlineFontAdapter) panel.getAdapter();
        } finally {
            OnlineFontAdapter.fontResources.remove(font);
            server.stop();
        }
    }

    @Test
    public void tappingAnOnlineFontDownloadsItsZipAndLoadsItsTypeface() throws Exception {
        zipFont(new FileOutputStream(new File(served.getRoot(), "Clock.zip")));
        OnlineFontResource font = new OnlineFontResource();
        OnlineFontAdapter adapter = tapToDownload(font);
        assertTrue(font.isDownloaded());
        assertNotNull(adapter.typefaces.get(1));
    }

    @Test
    public void aCutOffZipLeavesTheFontNotDownloaded() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        zipFont(zip);
        // Only the first half of the zip bytes is served, so the archive is cut off partway.
        Files.write(new File(served.getRoot(), "Clock.zip").toPath(), Arrays.copyOf(zip.toByteArray(), zip.size() / 2));
        OnlineFontResource font = new OnlineFontResource();
        tapToDownload(font);
        assertFalse(font.isDownloaded());
    }
}
