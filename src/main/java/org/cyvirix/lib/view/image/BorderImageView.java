/*
 * Draws a bitmap passed to setImageBitmap in one of two ways: through the base ImageView, or as a
 * masked copy cropped to a rounded rectangle or circle and scaled into a square centred in the
 * view. Setters only store options and onDraw reads them on each frame, so a setter change shows
 * after the next redraw; setImageBitmap triggers one itself. In unclipped mode the roundCorners
 * flag picks between a fixed 10-pixel rounding and plain base drawing, and an optional rectangular
 * or circular stroke is drawn on top. In clipped mode, turned on by enableClip, cornerRadius picks
 * a circle (0) or a rounded rectangle, and no border is drawn. When no usable bitmap is held, a
 * non-zero backgroundColor fills the matching shape instead.
 */
package org.cyvirix.lib.view.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

public class BorderImageView extends IgnoreRecycleImageView {

    public BorderImageView(Context context) {
        super(context);
    }

    public BorderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BorderImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Sets a rounded-rectangle radius of 20, which only takes effect in clipped mode; leaving
     * cornerRadius at 0 gives a circle there.
     */
    public final void setDefaultCornerRadius() {
        this.cornerRadius = 20;
    }

    public final void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
    }

    public final void setBorderColor(int color) {
        this.borderColor = color;
    }

    public final void setBorderEnabled(boolean enable) {
        borderEnabled = enable;
    }

    /**
     * maxRadius caps the circle border radius, which otherwise is half the shorter view side.
     */
    public final void setCircleBorder(boolean circleBorder, float maxRadius) {
        this.circleBorder = circleBorder;
        this.maxRadius = maxRadius;
    }

    public final void enableClip() {
        clipped = true;
    }

    public final void setRoundCorners(boolean roundCorners) {
        this.roundCorners = roundCorners;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!clipped) {
            if (roundCorners) {
                if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                    Bitmap tBitmap = sourceBitmap;
                    // A new ARGB_8888 bitmap is allocated on every frame to hold the masked copy;
                    // it needs an alpha channel so the cut-off corners stay transparent.
                    Bitmap output = Bitmap.createBitmap(tBitmap.getWidth(), tBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas2 = new Canvas(output);
                    final Rect rect = new Rect(0, 0, tBitmap.getWidth(), tBitmap.getHeight());
                    // reset clears any stroke style and xfermode left by an earlier border or mask
                    // pass, so the mask is drawn filled.
                    paint.reset();
                    paint.setAntiAlias(true);
                    canvas2.drawARGB(0x00, 0x00, 0x00, 0x00);
                    paint.setColor(0xff424242);
                    RectF rectF = new RectF(rect);
                    // The opaque mask shape is drawn first; with SRC_IN the next bitmap draw keeps
                    // only the pixels where this shape has alpha, giving corners of radius 10.
                    canvas2.drawRoundRect(rectF, 10f, 10f, paint);
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    canvas2.drawBitmap(tBitmap, rect, rect, paint);
                    Rect drect = new Rect(0, 0, output.getWidth(), output.getHeight());

                    // The destination is a square of side min(width, height) centred on the longer
                    // axis: a 200x100 view gives (50, 0, 150, 100) and a 100x200 view gives (0,
                    // 50, 100, 150). The whole masked bitmap is scaled into it, so a non-square
                    // bitmap is stretched.
                    Rect src = new Rect(0, 0, getWidth(), getWidth());

                    if (getWidth() > getHeight()) {
                        src = new Rect((getWidth() - getHeight()) / 2, 0, getHeight() + (getWidth() - getHeight()) / 2, getHeight());
                    } else {
                        src = new Rect(0, (getHeight() - getWidth()) / 2, getWidth(), getWidth() + (getHeight() - getWidth()) / 2);
                    }
                    // Resetting drops the SRC_IN mode, which would otherwise composite the bitmap
                    // against what is already on the view canvas.
                    paint.reset();
                    canvas.drawBitmap(output, drect, src, paint);
                    // The temporary bitmap is freed right after drawing, since the next frame
                    // creates a new one.
                    if (output != sourceBitmap && output != null && !output.isRecycled()) {
                        output.recycle();
                    }
                } else if (backgroundColor != 0) {
                    paint.setAntiAlias(true);
                    canvas.drawARGB(0x00, 0x00, 0x00, 0x00);
                    paint.setColor(backgroundColor);
                    Rect rect = new Rect(0, 0, getWidth(), getHeight());
                    canvas.drawRoundRect(new RectF(rect), 10, 10, paint);
                }
            } else {
                if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                    // Plain mode defers to ImageView drawing, and draws nothing once the held
                    // bitmap has been recycled.
                    super.onDraw(canvas);
                }
            }
            // The border is drawn after the image so it lies on top, in both the rounded and the
            // plain sub-modes.
            if (borderEnabled) {
                if (!circleBorder) {
                    borderRect.left = 0;
                    borderRect.top = 0;
                    borderRect.right = getWidth();
                    borderRect.bottom = getHeight();
                    paint.reset();
                    paint.setAntiAlias(true);
                    paint.setColor(borderColor);
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(borderWidth);
                    // The stroke is centred on the view edge, so about half of the border width
                    // lies outside the view bounds.
                    canvas.drawRect(borderRect, paint);
                } else {
                    // Half the shorter side, capped by maxRadius: a 200x100 view with maxRadius 50
                    // gives radius 50, and the circle is drawn at 49 around (100, 50).
                    float radius = (getHeight() > getWidth() ? getWidth() : getHeight()) / 2f;
                    if (radius > maxRadius) {
                        radius = maxRadius;
                    }
                    paint.reset();
                    paint.setAntiAlias(true);
                    paint.setColor(borderColor);
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(borderWidth);
                    canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius - 1, paint);
                }
            }
        } else {
            if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                Bitmap output = null;
                if (cornerRadius == 0) {
                    Bitmap tBitmap = sourceBitmap;
                    output = Bitmap.createBitmap(tBitmap.getWidth(), tBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas2 = new Canvas(output);
                    final Rect rect = new Rect(0, 0, tBitmap.getWidth(), tBitmap.getHeight());
                    paint.setAntiAlias(true);
                    canvas2.drawARGB(0x00, 0x00, 0x00, 0x00);
                    paint.setColor(0xff424242);
                    int wn = tBitmap.getWidth();
                    // The circle uses only the bitmap width, centred on (width/2, width/2) with
                    // radius width/2, so it fits a square bitmap: a 100x100 bitmap gives a circle
                    // at (50, 50) with radius 50.
                    canvas2.drawCircle(wn / 2, wn / 2, wn / 2, paint);
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    canvas2.drawBitmap(tBitmap, rect, rect, paint);
                } else {
                    Bitmap tBitmap = sourceBitmap;
                    output = Bitmap.createBitmap(tBitmap.getWidth(), tBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas2 = new Canvas(output);
                    final Rect rect = new Rect(0, 0, tBitmap.getWidth(), tBitmap.getHeight());
                    paint.setAntiAlias(true);
                    canvas2.drawARGB(0x00, 0x00, 0x00, 0x00);
                    paint.setColor(0xff424242);
                    int wn = tBitmap.getWidth();
                    RectF rectF = new RectF(0, 0, tBitmap.getWidth(), tBitmap.getHeight());
                    // A non-zero cornerRadius masks a rounded rectangle over the whole bitmap
                    // instead of a circle.
                    canvas2.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    canvas2.drawBitmap(tBitmap, rect, rect, paint);
                }
                Rect drect = new Rect(0, 0, output.getWidth(), output.getHeight());
                // Same centred square as in the unclipped path, for example (50, 0, 150, 100) in a
                // 200x100 view.
                Rect src = new Rect(0, 0, getWidth(), getWidth());
                if (getWidth() > getHeight()) {
                    src = new Rect((getWidth() - getHeight()) / 2, 0, getHeight() + (getWidth() - getHeight()) / 2, getHeight());
                } else {
                    src = new Rect(0, (getHeight() - getWidth()) / 2, getWidth(), getWidth() + (getHeight() - getWidth()) / 2);
                }
                paint.reset();
                canvas.drawBitmap(output, drect, src, paint);
                if (output != sourceBitmap && output != null && !output.isRecycled()) {
                    output.recycle();
                }
            } else if (backgroundColor != 0) {
                // no usable bitmap: fill a circle with the background color
                paint.setAntiAlias(true);
                canvas.drawARGB(0x00, 0x00, 0x00, 0x00);
                paint.setColor(backgroundColor);
                int width = getWidth();
                // The shorter side is the diameter, so a 200x100 view gives radius 50 at (100,
                // 50).
                width = width > getHeight() ? getHeight() : width;
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, width / 2, paint);
            }
        }
    }

    int borderColor = 0;

    /**
     * Stroke width in pixels, used for both the rectangular and the circular border.
     */
    float borderWidth = 5;

    Paint paint = new Paint();

    RectF borderRect = new RectF();

    boolean borderEnabled = false;

    boolean circleBorder = false;

    float maxRadius = 50;

    /**
     * Set only by setImageBitmap when it gets a non-null, unrecycled bitmap; onDraw reads it
     * rather than the ImageView drawable.
     */
    Bitmap sourceBitmap = null;

    boolean clipped = false;

    /**
     * 0 selects a circular clip in clipped mode.
     */
    int cornerRadius = 0;

    boolean roundCorners = false;

    int backgroundColor = 0;// fill color used when the bitmap is missing or recycled

    @Override
    public void setImageBitmap(Bitmap bm) {
        // A null or recycled bitmap clears the base ImageView image instead of being passed on.
        // invalidate then redraws in both cases.
        if (bm == null || bm.isRecycled()) {
            super.setImageBitmap(null);
        } else {
            sourceBitmap = bm;
            super.setImageBitmap(sourceBitmap);
        }
        invalidate();
    }

}
