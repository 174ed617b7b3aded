/*
 * Shows a StyledText as a prerendered bitmap sticker. renderBitmap enlarges the text by a factor
 * chosen from the screen height and sizes a bitmap to the text's visible area plus padding on each
 * side. It then draws the text centered in that bitmap. drawInCanvas paints the bitmap through the
 * sticker's transform and alpha. Width and height come from the bitmap, so the sticker reports
 * zero size until renderBitmap runs and again after recycleBitmap.
 */
package org.cyvirix.instatextview.labelview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;

import org.cyvirix.instatextview.Dimens;
import org.cyvirix.lib.sticker.core.Sticker;
import org.cyvirix.lib.sysutillib.ScreenInfoUtil;
import org.cyvirix.lib.text.StyledText;

public final class LabelSticker extends Sticker {
    private Bitmap bitmap;
    private Context context;
    /**
     * Replaced in the constructor by the labelStickerPadding dimension.
     */
    private int padding = 50;
    private StyledText text;

    public LabelSticker(Context context, StyledText text) {
        super(50);

        this.context = context;
        this.text = text;
        // getDimension returns pixels for the current density, and the cast drops the fraction.
        this.padding = (int) (context.getResources().getDimension(Dimens.labelStickerPadding));
    }

    /**
     * Text is enlarged more on short screens. For example, a height of 250 dp gives scale 2.5, so
     * size 20 becomes 50. Each call multiplies the size again starting from getTextSize.
     */
    public final void renderBitmap() {
        int textSizeH = ScreenInfoUtil.screenHeightDp(this.text.getContext());
        float scale;
        if(textSizeH < 200) {
            scale = 3.5F;
        } else if(textSizeH < 300) {
            scale = 2.5F;
        } else if(textSizeH < 350) {
            scale = 2.0F;
        } else {
            scale = 1.5F;
        }

        this.text.setTextSize(scale * this.text.getTextSize());
        // Measured after setTextSize, so the bitmap fits the enlarged text.
        int textWidth = this.text.getVisibleRect().width();
        int textHeight = this.text.getVisibleRect().height();
        int boundsRight = this.text.getBounds().right;
        int boundsBottom = this.text.getBounds().bottom;
        // Padding goes on both sides: a 300 by 80 visible rect with padding 50 gives a 400 by 180
        // bitmap.
        int bitmapWidth = textWidth + 2 * padding;
        int bitmapHeight = textHeight + 2 * padding;
        // dx and dy center the text bounds in the bitmap; with bounds.right 300 in a 400-wide
        // bitmap, dx is 50.
        int dx = (bitmapWidth - boundsRight) / 2;
        int dy = (bitmapHeight - boundsBottom) / 2;
        // A zero or negative size skips rendering entirely, and the bitmap field keeps its
        // previous value.
        if (bitmapWidth > 0 && bitmapHeight > 0) {
            try {
                // ARGB_4444 uses two bytes per pixel, half of ARGB_8888.
                this.bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_4444);
            } catch (Exception | OutOfMemoryError e) {
                try {
                    this.bitmap = Bitmap.createBitmap(bitmapWidth / 2, bitmapHeight / 2, Bitmap.Config.ARGB_4444);
                    e.printStackTrace();
                } catch (Exception | OutOfMemoryError e2) {
                    try {
                        this.bitmap = Bitmap.createBitmap(bitmapWidth / 4, bitmapHeight / 4, Bitmap.Config.ARGB_4444);
                    } catch (Exception | OutOfMemoryError e4) {
                        e4.printStackTrace();
                    }
                    e.printStackTrace();
                }
            } finally {
                // The finally block runs on every path but only falls back to a 50 by 50 bitmap
                // when the field is still null.
                if (this.bitmap == null)
                    this.bitmap = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_4444);
            }

            Canvas canvas = new Canvas(this.bitmap);
            // Clears no flags and sets 3, which is ANTI_ALIAS_FLAG plus FILTER_BITMAP_FLAG.
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
            this.text.draw(canvas, dx, dy);
        }
    }

    /**
     * Afterwards getWidth and getHeight return 0 and drawInCanvas draws nothing until renderBitmap
     * runs again.
     */
    public final void recycleBitmap() {
        if (this.bitmap != null && !this.bitmap.isRecycled())
            this.bitmap.recycle();

        this.bitmap = null;
    }

    public final StyledText getText() {
        return this.text;
    }

    @Override
    public final void drawInCanvas(Canvas canvas) {
        if (this.bitmap != null) {
            Matrix matrix = this.transform;
            float scale;
            float scaleX;
            float scaleY;
            if (this.bitmap != null) {
                scaleX = this.bitmap.getWidth() / this.bitmap.getWidth();
                scaleY = this.bitmap.getHeight() / this.bitmap.getHeight();

                scale = scaleX;
                if (scaleX >= scaleY) {
                    scale = scaleY;
                }

                matrix.postScale(scale, scale);
            }

            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
            Paint paint = new Paint();
            // alpha and transform are inherited sticker state, so the sticker's opacity and
            // placement come from the base class.
            paint.setAlpha(this.alpha);
            paint.setAntiAlias(true);
            if (this.bitmap != null)
                canvas.drawBitmap(this.bitmap, matrix, paint);
        }
    }

    @Override
    public final int getHeight() {
        return this.bitmap != null ? this.bitmap.getHeight() : 0;
    }

    @Override
    public final int getWidth() {
        return this.bitmap != null ? this.bitmap.getWidth() : 0;
    }
}
