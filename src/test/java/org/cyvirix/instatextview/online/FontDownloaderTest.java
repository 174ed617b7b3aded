package org.cyvirix.instatextview.online;

import static com.miribex.squaremaker.Border.FrameBorderLayerTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.cyvirix.lib.net.MaterialServer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FontDownloaderTest {
    @Rule public TemporaryFolder served = new TemporaryFolder();
    private final List<String> heard = Collections.synchronizedList(new ArrayList<String>());
    private final FontLoadListener listener = new FontLoadListener() {
        public void onLoaded() { heard.add("loaded"); }
        public void onFailed() { heard.add("failed"); }
    };

    @Test
    public void aFontZipDownloadsAndUnpacksIntoTheFontFolderAndAMissingOneFails() throws Exception {
        byte[] font = {0, 1, 0, 0, 7};
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(served.getRoot(), "Hand.zip")))) {
            zip.putNextEntry(new ZipEntry("Hand.ttf"));
            zip.write(font);
        }
        MaterialServer server = new MaterialServer(served.getRoot(), 0);
        File fonts = new File(RuntimeEnvironment.getApplication().getFilesDir(), "nfonts");
        fonts.mkdir();
        FontDownloader downloader = new FontDownloader();
        downloader.downloadFileAsync(server.getBaseUrl() + "Hand.zip", fonts + "/Hand.zip", fonts + "/", listener);
        waitFor(() -> heard.size() == 1);
        downloader.downloadFileAsync(server.getBaseUrl() + "Gone.zip", fonts + "/Gone.zip", fonts + "/", listener);
        waitFor(() -> heard.size() == 2);
        server.stop();
        assertEquals("[loaded, failed]", heard.toString());
        assertArrayEquals(font, Files.readAllBytes(new File(fonts, "Hand.ttf").toPath()));
    }
}
