/*
 * Single anti-aliased paint and oval bounds for CircleTimer; its constructor overrides style,
 * stroke width and color from attributes, and onSizeChanged sets the bounds.
 */
package com.miribex.squaremaker.circleProgress;

import android.graphics.Paint;
import android.graphics.RectF;

final class TimerPaints {
    /**
     * the view instance related to this state.
     */
    final CircleTimer timer;

    public Paint paint;
    public int startAngle;
    public int color;
    public int strokeWidth;
    public int inset;
    /**
     * Passed as useCenter to drawArc, so true draws a wedge through the center.
     */
    public boolean filled;
    public RectF bounds;
    public TimerPaints(CircleTimer timer) {
        this.timer = timer;
        this.bounds = new RectF();
        this.filled = true;
        this.inset = 0;
        this.strokeWidth = 0;
        this.color = -13312;
        this.startAngle = -90;
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setStrokeWidth(strokeWidth);
        this.paint.setColor(color);
    }
}
