/*
 * Mutable paint and geometry holder shared with CircleProgress, which overwrites these defaults
 * from its attributes and fills bounds in onSizeChanged.
 */
package com.miribex.squaremaker.circleProgress;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

final class ProgressPaints {
    /**
     * the view instance related to this state.
     */
    final CircleProgress view;

    public Paint progressPaint;
    public Paint trackPaint;
    public Paint backgroundPaint;
    public int startAngle;
    public int color;
    public int strokeWidth;
    public int inset;
    /**
     * Passed as useCenter to drawArc, so true draws wedges through the center and false draws open
     * arcs.
     */
    public boolean filled;
    /**
     * Oval passed to every drawArc call; it stays empty until onSizeChanged sets it.
     */
    public RectF bounds;
    public ProgressPaints(CircleProgress view) {
        this.view = view;
        this.bounds = new RectF();
        this.filled = true;
        this.inset = 0;
        this.strokeWidth = 0;
        this.color = -13312;
        // Android angles run clockwise from three o'clock, so -90 starts arcs at twelve o'clock.
        this.startAngle = -90;
        this.progressPaint = new Paint();
        this.progressPaint.setAntiAlias(true);
        this.progressPaint.setStyle(Paint.Style.FILL);
        this.progressPaint.setStrokeWidth(strokeWidth);
        this.progressPaint.setColor(color);
        this.trackPaint = new Paint();
        this.trackPaint.setAntiAlias(true);
        this.trackPaint.setStyle(Paint.Style.FILL);
        this.trackPaint.setStrokeWidth(strokeWidth);
        this.trackPaint.setColor(color);

        this.backgroundPaint = new Paint();
        this.backgroundPaint.setAntiAlias(true);
        this.backgroundPaint.setStyle(Paint.Style.FILL);
        this.backgroundPaint.setStrokeWidth(strokeWidth);
        // Only painted when the view has no background drawable.
        this.backgroundPaint.setColor(Color.GRAY);
    }
}
