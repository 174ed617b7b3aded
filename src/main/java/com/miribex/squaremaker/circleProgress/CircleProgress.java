/*
 * Draws a circular progress indicator as arcs sized by progress over max. The constructor loads
 * styled attributes into the shared ProgressPaints, onMeasure records any background drawable and
 * asks for a square, and onSizeChanged sets the oval that every arc uses. onDraw layers an
 * optional grey full circle, a translucent secondary arc and the progress arc, while setProgress
 * clamps the value and invalidates.
 */
package com.miribex.squaremaker.circleProgress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.miribex.squaremaker.StyleableIds;

public class CircleProgress extends View {

    /**
     * Istance of the state.
     */
    private ProgressState progressState = new ProgressState(this);

    /**
     * istance of the paints used to draw
     */
    private ProgressPaints paints = new ProgressPaints(this);
    /**
     * max value used for the progress
     */
    int max = 100;
    /**
     * current value for the progress
     */
    private int progress = 0;
    /**
     * Background drawable captured in onMeasure; when non-null, onDraw skips the grey full circle.
     */
    private Drawable foreground;
    private int secondaryProgress = 0;

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attribute indices as read here: 0 max (default 100), 1 filled (true), 2 stroke width
        // (10), 3 color, 4 inset (0).
        TypedArray a = context.obtainStyledAttributes(attrs,
                StyleableIds.tabAttrs);
        max = a.getInteger(0, 100);

        boolean filled = a.getBoolean(1, true);
        int strokeWidth = a.getInt(2, 10);
        this.paints.filled = filled;
        if (filled) {
            this.paints.progressPaint.setStyle(Paint.Style.FILL);
            this.paints.trackPaint.setStyle(Paint.Style.FILL);
            this.paints.backgroundPaint.setStyle(Paint.Style.FILL);
        } else {
            this.paints.progressPaint.setStyle(Paint.Style.STROKE);
            this.paints.trackPaint.setStyle(Paint.Style.STROKE);
            this.paints.backgroundPaint.setStyle(Paint.Style.STROKE);
        }

        if (!filled) {
            this.paints.progressPaint.setStrokeWidth(strokeWidth);
            this.paints.trackPaint.setStrokeWidth(strokeWidth);
            this.paints.backgroundPaint.setStrokeWidth(strokeWidth);
        }
        int paintColor = a.getColor(3, 0xFFFFCC00);

        android.util.Log.i("", "paintColor = " + Integer.toHexString(paintColor));
        this.paints.progressPaint.setColor(paintColor);
        // Keeps the RGB bits and forces alpha to 0x66, e.g. 0xFF336699 becomes 0x66336699, so the
        // track is a translucent shade of the progress color.
        paintColor = paintColor & 0x00ffffff | 0x66000000;

        this.paints.trackPaint.setColor(paintColor);
        this.paints.inset = a.getInt(4, 0);

        a.recycle();

    }

    /**
     * Draws the background, the secondary progress and the progress arcs.
     *
     * @param canvas The canvas used to draw.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 如果没有自定义前景图则需要画个背景表示整个区域
        if (this.foreground == null) {
            // A sweep of 360 gives a closed oval; useCenter follows filled, so filled mode paints
            // a disc and outline mode a ring.
            canvas.drawArc(this.paints.bounds, 0, 360, this.paints.filled, this.paints.backgroundPaint);
        }

        float percent;
        float cvorner;

        // 画出辅助进度
        percent = ((float) this.secondaryProgress / max);
        // The sweep grows linearly with the value, e.g. secondaryProgress 50 of max 100 gives 180
        // degrees.
        cvorner = percent * 360;
        canvas.drawArc(this.paints.bounds, this.paints.startAngle, cvorner, this.paints.filled, this.paints.trackPaint);

        // 画出进度
        percent = ((float) this.progress / (float) max);
        cvorner = percent * 360;
        // Drawn last so it covers the track; progress 25 of 100 sweeps 90 degrees clockwise from
        // the top when startAngle is -90.
        canvas.drawArc(this.paints.bounds, this.paints.startAngle, cvorner, this.paints.filled, this.paints.progressPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        MeasureSpec.getSize(heightMeasureSpec);
        this.foreground = this.getBackground();
        if (this.foreground != null) {
            size = this.foreground.getMinimumWidth();
            this.foreground.getMinimumHeight();
        }

        // Width and height come from the one size, so the view asks to be square; resolveSize
        // still lets an exact parent spec win, or caps the size under AT_MOST.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // A nonzero inset replaces padding as the margin around the oval, e.g. inset 8 on a
        // 200-pixel view with zero stroke width spans 8 to 192.
        if (this.paints.inset != 0) {
            this.paints.bounds.set(this.paints.strokeWidth / 2 + this.paints.inset, this.paints.strokeWidth / 2 + this.paints.inset, w - this.paints.strokeWidth / 2 - this.paints.inset, h - this.paints.strokeWidth / 2 - this.paints.inset);
        } else {
            this.paints.bounds.set(
                    getPaddingLeft() + this.paints.strokeWidth / 2,
                    getPaddingTop() + this.paints.strokeWidth / 2,
                    w - getPaddingRight() - this.paints.strokeWidth / 2,
                    h - getPaddingBottom() - this.paints.strokeWidth / 2);
        }
    }

    /**
     * Sets the progress to be displayed, clamped to the range 0..max.
     *
     * @param value The new progress value to be set.
     */
    public final synchronized void setProgress(int value) {
        this.progress = value;

        if (this.progress < 0)
            this.progress = 0;

        // Out-of-range input is pinned, e.g. -5 becomes 0 and 150 with max 100 becomes 100.
        if (this.progress > max)
            this.progress = max;

        invalidate();
    }

}
