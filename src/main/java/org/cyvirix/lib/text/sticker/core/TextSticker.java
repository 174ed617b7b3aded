package org.cyvirix.lib.text.sticker.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;

import org.cyvirix.lib.sticker.core.Sticker;
import org.cyvirix.lib.text.StyledText;

/**
 * Sticker that draws a StyledText into a bitmap the size of the text's visible rect.
 */
public class TextSticker extends Sticker {
    private StyledText text;

    public TextSticker(StyledText text, int canvasWidth) {
        super(0);
        this.text = text;
    }

    /** Draws the text anew, so a changed style or text shows after the next draw. */
    public void renderBitmap() {
        // Runs first, so a text whose visible rect is now empty ends up with no bitmap rather than
        // the stale one.
        dispos();
        int width = text.getVisibleRect().width();
        int height = text.getVisibleRect().height();
        // Bitmap.createBitmap throws on a zero or negative size, so an empty rect skips drawing.
        if (width > 0 && height > 0) {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Turns on anti-aliasing and bitmap filtering for every paint drawn into this canvas,
            // whatever the text's own paints set.
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            // Centres the text's bounds in the visible rect: a rect 200 wide with bounds.right 160
            // draws at x 20.
            text.draw(canvas, (width - text.getBounds().right) / 2, (height - text.getBounds().bottom) / 2);
            setBitmap(bitmap);
        }
    }

    /** Width and height are 0 until the next renderBitmap. */
    public void recycleBitmap() {
        dispos();
    }

    public StyledText getText() {
        return text;
    }
}
