/*
 * Tests MosaicProcessor.addMosaic on tiny bitmaps. It checks that each block becomes the average
 * of its pixels, that a block size below the minimum is raised, that a narrow last block keeps to
 * its own rows, and that a recycled bitmap is rejected with a RuntimeException and a fixed
 * message.
 */
package com.miribex.squaremaker.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MosaicProcessorTest {
    @Test
    public void averagesEachBlockAndRaisesSmallSizesToTheMinimum() {
        Bitmap source = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        source.setPixel(0, 0, Color.rgb(200, 0, 0));
        source.setPixel(1, 0, Color.rgb(0, 200, 0));
        source.setPixel(0, 1, Color.rgb(0, 0, 200));
        source.setPixel(1, 1, Color.rgb(200, 200, 200));
        for (int x = 2; x < 4; x++) for (int y = 0; y < 2; y++) source.setPixel(x, y, Color.WHITE);

        // Size 1 is asked for, yet the left 2×2 block comes out rgb(100, 100, 100): each channel
        // sums to 400 over its four pixels, for example red as 200 + 0 + 0 + 200, and 400 / 4 =
        // 100, so blocks are at least 2 wide.
        Bitmap result = new MosaicProcessor().addMosaic(source, 1);

        for (int x = 0; x < 2; x++) for (int y = 0; y < 2; y++) {
            assertEquals(Color.rgb(100, 100, 100), result.getPixel(x, y));
            // The white right-hand block averages to white, so blocks do not mix across the
            // boundary at x 2.
            assertEquals(Color.WHITE, result.getPixel(x + 2, y));
        }
    }

    @Test
    public void aNarrowLastColumnBlockStaysInItsRows() {
        Bitmap source = Bitmap.createBitmap(5, 2, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        for (int y = 0; y < 2; y++) source.setPixel(4, y, Color.BLUE);

        // With blocks 2 wide on a 5 px row, the last block covers only column 4; staying pure blue
        // shows it took no red pixels from other rows or columns.
        Bitmap result = new MosaicProcessor().addMosaic(source, 2);

        for (int y = 0; y < 2; y++) {
            assertEquals(Color.RED, result.getPixel(0, y));
            assertEquals(Color.BLUE, result.getPixel(4, y));
        }
    }

    @Test
    public void refusesARecycledBitmap() {
        Bitmap source = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        source.recycle();
        try {
            // Reaching fail() would mean the recycled bitmap was accepted.
            new MosaicProcessor().addMosaic(source, 2);
            fail();
        } catch (RuntimeException expected) {
            assertEquals("bad bitmap to add mosaic", expected.getMessage());
        }
    }
}
