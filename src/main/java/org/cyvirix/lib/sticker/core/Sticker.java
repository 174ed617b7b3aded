/*
 * Holds one bitmap and draws it through a matrix that the caller sets before each draw, at the
 * sticker's alpha, with anti-aliasing and bitmap filtering. A null or recycled bitmap draws
 * nothing and reports a size of 0. dispos recycles the bitmap and drops it, so the sticker draws
 * nothing until setBitmap gives it a new one.
 */
package org.cyvirix.lib.sticker.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * A bitmap placed on a sticker canvas; the renderable sets transform before each draw.
 */
public class Sticker {
    protected int id;
    /**
     * Maps sticker pixels to the canvas and is replaced by the whole placement matrix just before
     * each draw.
     */
    protected Matrix transform = new Matrix();
    /**
     * Runs from 0 to 255 and is applied through the paint, where 255 is fully opaque.
     */
    protected int alpha = 255;
    private Bitmap bitmap;
    private boolean isShowBorder = false;
    private boolean isShowShadow = false;

    public Sticker(int id) {
        this.id = id;
    }

    public void drawInCanvas(Canvas canvas) {
        if (bitmap != null && !bitmap.isRecycled()) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            paint.setAlpha(alpha);
            canvas.drawBitmap(bitmap, transform, paint);
        }
    }

    public int getWidth() {
        return bitmap != null ? bitmap.getWidth() : 0;
    }

    public int getHeight() {
        return bitmap != null ? bitmap.getHeight() : 0;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public boolean getIsShowBorder() {
        return isShowBorder;
    }

    public void setIsShowBorder(boolean isShowBorder) {
        this.isShowBorder = isShowBorder;
    }

    /** Plain stickers are never free-puzzle pieces. */
    public boolean getIsFreePuzzleBitmap() {
        return false;
    }

    public void dispos() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        // Cleared even when the bitmap was already recycled, so getWidth and getHeight return 0
        // afterwards.
        bitmap = null;
    }

    public void setIsShowShadow(boolean isShowShadow) {
        this.isShowShadow = isShowShadow;
    }

    /**
     * The style argument is not used; only the on or off flag is stored.
     */
    public void setIsShowShadow(boolean isShowShadow, int styleShadow) {
        setIsShowShadow(isShowShadow);
    }

    public boolean getisNoDrag() {
        return false;
    }
}
