/*
 * Paints a saturation/value square for the hue held in hsv. A left-to-right gradient runs from
 * white to the fully saturated hue, and a top-to-bottom white-to-black gradient is multiplied over
 * it, so the top-left stays white, the top-right shows the pure hue and the bottom edge goes
 * black. setHue changes only the hue and invalidates, so the next onDraw rebuilds the horizontal
 * gradient.
 */
package com.miribex.squaremaker.colorsplash;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class ColorShowView extends View {
    /**
     * Hue, saturation, value. Saturation and value stay at 1, so HSVToColor yields the purest
     * color of the current hue, which starts at 1 degree.
     */
    final float[] hsv = {1.0F, 1.0F, 1.0F};
    Paint multiplyPaint;
    Shader gradientShader;

    public ColorShowView(Context context) {
        this(context, (AttributeSet)null);
    }

    public ColorShowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    final void setHue(float hue) {
        this.hsv[0] = hue;
        this.invalidate();
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        int color = Color.HSVToColor(this.hsv);
        Shader backgroundShader;
        if(this.gradientShader == null) {
            // Built once, on the first draw, from the measured height at that time. -1 is opaque
            // white and -16777216 is opaque black.
            backgroundShader = new LinearGradient(0.0F, 0.0F, 0.0F, (float)this.getMeasuredHeight(), -1, -16777216, Shader.TileMode.CLAMP);
            this.gradientShader = backgroundShader;
            this.multiplyPaint = new Paint();
            this.multiplyPaint.setShader(this.gradientShader);
            this.multiplyPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        }

        // Rebuilt on every draw because its end color follows the hue.
        backgroundShader = new LinearGradient(0.0F, 0.0F, (float)this.getMeasuredWidth(), 0.0F, -1, color, Shader.TileMode.CLAMP);
        paint.setShader(backgroundShader);
        canvas.drawRect(0.0F, 0.0F, (float)this.getMeasuredWidth(), (float)this.getMeasuredHeight(), paint);
        canvas.drawRect(0.0F, 0.0F, (float)this.getMeasuredWidth(), (float)this.getMeasuredHeight(), this.multiplyPaint);
    }
}
