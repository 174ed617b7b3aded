/*
 * Checks that two BitmapLoader.loadBitmap calls started back to back each deliver exactly one
 * bitmap, the right one, to their own callback.
 */
package org.cyvirix.lib.bitmap;

import static com.miribex.squaremaker.Border.FrameBorderLayerTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.miribex.squaremaker.MediaStoreStandIn;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapLoaderTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void twoLoadsInARowEachGiveTheirOwnPhotoToTheirOwnCallback() throws Exception {
        // The two photos differ in color and orientation, so a swapped result shows up in the
        // pixel checks.
        File red = MediaStoreStandIn.writePhoto(folder.getRoot(), "Camera", "red.png", Color.RED, 40, 20);
        File blue = MediaStoreStandIn.writePhoto(folder.getRoot(), "Camera", "blue.png", Color.BLUE, 20, 40);
        List<Bitmap> first = new ArrayList<>();
        List<Bitmap> second = new ArrayList<>();
        BitmapLoader.loadBitmap(RuntimeEnvironment.getApplication(), Uri.fromFile(red), 100, first::add);
        BitmapLoader.loadBitmap(RuntimeEnvironment.getApplication(), Uri.fromFile(blue), 100, second::add);
        // Waits for both deliveries together; the size checks then catch a callback that got two
        // bitmaps or none.
        waitFor(() -> first.size() + second.size() >= 2);
        assertEquals(1, first.size());
        assertEquals(1, second.size());
        // Pixel (1, 1) lies inside both photos, so its color tells which file reached each
        // callback.
        assertEquals(Color.RED, first.get(0).getPixel(1, 1));
        assertEquals(Color.BLUE, second.get(0).getPixel(1, 1));
    }
}
