/*
 * Renders styled text through TextSticker into pixels and counts the opaque pixels of one color.
 * The test checks that setClipped adds black pixels and removes white ones, and that a
 * RIGHT_BOTTOM shadow changes the output. It also checks that TOP and BOTTOM shadows set a
 * negative and a positive y offset on the paint.
 */
package org.cyvirix.lib.text;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.cyvirix.lib.text.sticker.core.TextSticker;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StyledTextTest {

    /** Renders "Hi" through a TextSticker, as the sticker views do, and counts the inked pixels. */
    static int[] render(StyledText text) {
        TextSticker sticker = new TextSticker(text, 400);
        sticker.renderBitmap();
        // The bitmap takes the sticker's own size after renderBitmap.
        Bitmap bitmap = Bitmap.createBitmap(sticker.getWidth(), sticker.getHeight(), Bitmap.Config.ARGB_8888);
        sticker.drawInCanvas(new Canvas(bitmap));
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    static int ink(int[] pixels, int rgb) {
        int n = 0;
        for (int p : pixels) {
            // A pixel counts when its alpha exceeds 128 and its RGB equals rgb exactly. An opaque
            // 0xff000000 counts for rgb 0x000000, while antialiased edge pixels of other shades do
            // not.
            if ((p >>> 24) > 128 && (p & 0xffffff) == rgb) n++;
        }
        return n;
    }

    static StyledText text() {
        StyledText text = new StyledText(RuntimeEnvironment.getApplication(), "Hi");
        text.setTextSize(60);
        return text;
    }

    @Test
    public void strokeAndShadowChangeTheDrawnPixels() {
        int white = ink(render(text()), 0xffffff);
        assertTrue(white > 50);

        StyledText outlined = text();
        outlined.setClipped(true);
        int[] pixels = render(outlined);
        assertTrue(ink(pixels, 0x000000) > 20);
        assertTrue(ink(pixels, 0xffffff) < white);

        StyledText shadowed = text();
        shadowed.setShadow(ShadowType.RIGHT_BOTTOM);
        // Here, equal hashes of the pixel arrays are taken to mean identical output.
        assertNotEquals(java.util.Arrays.hashCode(render(text())), java.util.Arrays.hashCode(render(shadowed)));

        shadowed.setShadow(ShadowType.TOP);
        assertTrue(shadowed.getPaint().getShadowLayerDy() < 0);
        shadowed.setShadow(ShadowType.BOTTOM);
        assertTrue(shadowed.getPaint().getShadowLayerDy() > 0);
    }
}
