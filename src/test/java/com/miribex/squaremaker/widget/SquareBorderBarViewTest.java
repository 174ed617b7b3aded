/*
 * Checks that tapping an online frame in the border bar first downloads it from a local material
 * server and that a second tap on the same item selects it. A 9x9 PNG is written under a temporary
 * folder and served from there, and the static ResourceUrls.serverBase is pointed at that server.
 * Position 20 is tapped, the test waits until its BorderRes is ready, checks the decoded width,
 * then taps again and reads the adapter's selected position. The server and the static base URL
 * are reset in a finally block, so other tests never see them.
 */
package com.miribex.squaremaker.widget;

import static com.miribex.squaremaker.Border.FrameBorderLayerTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;

import com.miribex.squaremaker.activity.ResourceUrls;
import com.miribex.squaremaker.square.border.BorderAdapter;
import com.miribex.squaremaker.square.border.BorderRes;

import java.io.File;
import java.io.FileOutputStream;

import org.cyvirix.lib.net.MaterialServer;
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
public class SquareBorderBarViewTest {
    @Rule public TemporaryFolder served = new TemporaryFolder();

    @Test
    public void tappingAnOnlineFrameDownloadsItAndTheNextTapSelectsIt() throws Exception {
        File frame = new File(served.getRoot(), "material_pics/mirrorpics/frame/border0_1.png");
        frame.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(frame)) {
            // The 9 pixel width is what the assertion after the download checks, which ties the
            // decoded bitmap to this served file.
            Bitmap.createBitmap(9, 9, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MaterialServer server = new MaterialServer(served.getRoot(), 0);
        // Set before the bar is built, so any URL the bar forms from the base during construction
        // or tapping already points at the local server.
        ResourceUrls.serverBase = server.getBaseUrl();
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            SquareBorderBarView bar = new SquareBorderBarView(activity, null);
            activity.setContentView(bar);
            // Runs posted main-thread work so the bar's resources and adapter exist before item 20
            // is fetched.
            ShadowLooper.idleMainLooper();
            BorderRes border = (BorderRes) bar.borderResources.getRes(20);

            // This first tap is followed by a wait for isReady, so it has to start fetching the
            // frame rather than select it.
            bar.onItemClick(null, null, 20, 20);
            waitFor(() -> border.isReady(activity));
            assertEquals(9, border.decodeBitmap().getWidth());
            // After the download the same tap selects position 20 instead of fetching again.
            bar.onItemClick(null, null, 20, 20);
            assertEquals(20, ((BorderAdapter) bar.borderAdapter).selectedPos);
        } finally {
            server.stop();
            // The base URL is static, so leaving it set would leak this server's address into
            // later tests.
            ResourceUrls.serverBase = null;
        }
    }
}
