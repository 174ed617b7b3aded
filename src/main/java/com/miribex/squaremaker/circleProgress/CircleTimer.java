package com.miribex.squaremaker.circleProgress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.miribex.squaremaker.StyleableIds;

/**
 * View that shrinks a gray wedge clockwise from the top as progress grows, driven by TimerState.
 */
public class CircleTimer extends View {


    /**
     * Istance of the state.
     */
    private TimerState timer;

    /**
     * istance of the paints used to draw
     */
    private TimerPaints paints;

    /**
     * max value used for the progress
     */
    int max;

    /**
     * current value for the progress
     */
    private int progress;

    private int savedProgress;

    // a callback sent when the timer ends
    TimerCallback callback;

    /**
     * Constructor of the class
     *
     * @param context The context used to retrieve the attributes specified in the layout.
     * @param attrs   The set of attributes specified in the layout.
     */
    public CircleTimer(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Must run before attributes are read, since it creates the paints those settings go into.
        init();

        TypedArray a = context.obtainStyledAttributes(attrs,
                StyleableIds.tabAttrs);
        max = a.getInteger(0, 100);

        boolean filled = a.getBoolean(1, true);
        // Only the paint uses this width; paints.strokeWidth stays 0.
        int strokeWidth = a.getInt(2, 10);
        this.paints.filled = filled;
        if (filled) {
            this.paints.paint.setStyle(Paint.Style.FILL);
        } else {
            this.paints.paint.setStyle(Paint.Style.STROKE);
        }

        if (!filled) {
            this.paints.paint.setStrokeWidth(strokeWidth);
        }
        int paintColor = a.getColor(3, 0xFFFFCC00);

        android.util.Log.i("", "paintColor = " + Integer.toHexString(paintColor));
        this.paints.paint.setColor(paintColor);
        this.paints.inset = a.getInt(4, 0);

        a.recycle();
    }

    /**
     * Constructor of the class
     *
     * @param context Context from which we can retrieve a view inflater.
     */
    public CircleTimer(Context context) {
        super(context);

        init();
    }

    private void init() {
        this.paints = new TimerPaints(this);
        this.timer = new TimerState(this);
        max = 100;
        progress = 0;
        savedProgress = 0;
    }

    /**
     * Stops the timer
     */
    public final void stop() {
        this.timer.stop();
    }

    /**
     * Start the timer
     *
     * @param period The period for the timer in seconds.
     */
    public final void start(int period) {
        this.timer.start(period);
    }

    /**
     * Updates the visibility of the view.
     *
     * @param visibility The new visibility.
     */
    public final void setVisibleState(int visibility) {
        setVisibility(visibility);
    }

    /**
     * Set the callback listener used to notify the state changes
     *
     * @param callback
     */
    public final void setCallback(TimerCallback callback) {
        this.callback = callback;
    }

    /**
     * Draws the clock.
     *
     * @param canvas The canvas where draw the circle.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint paint = new Paint();
        paint.setColor(Color.argb(128, 128, 128, 128));
        // A max of 0 gives a NaN sweep; start sets max from the period.
        float percent = ((float) this.progress / (float) this.max);
        float cvorner = percent * 360.0f;
        RectF rectF = new RectF();
        float dr = this.paints.bounds.right;
        float dg = dr;
        float db = 0;
        // Arc radius is the bounds diagonal plus 4, so the wedge reaches past the corners.
        float radius = (float) (Math.sqrt(dr * dr + dg * dg + db * db) + 4);
        float leftb = -(radius - this.paints.bounds.right) / 2 - 8;
        float rightb = radius - (radius - this.paints.bounds.right) / 2;
        rectF.set(leftb, leftb, rightb, rightb);
        // Draws the remaining part, starting cvorner degrees past twelve o'clock; at max nothing
        // is left.
        canvas.drawArc(rectF, cvorner - 90, 360 - cvorner, this.paints.filled, paint);


    }

    @Override
    protected void onMeasure (int widthMeasureSpec, int heightMeasureSpec) {
        // The larger of the two sizes is the square's side.
        widthMeasureSpec = MeasureSpec.getSize(widthMeasureSpec);
        heightMeasureSpec = MeasureSpec.getSize(heightMeasureSpec);
        if (widthMeasureSpec <= heightMeasureSpec) {
            widthMeasureSpec = heightMeasureSpec;
        }

        setMeasuredDimension(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (this.paints.inset != 0) {
            this.paints.bounds.set(this.paints.strokeWidth / 2 + this.paints.inset
                    , this.paints.strokeWidth / 2 + this.paints.inset
                    , w - this.paints.strokeWidth / 2 - this.paints.inset
                    , h - this.paints.strokeWidth / 2 - this.paints.inset);
        } else {
            // Padding is read through the paints' view reference, which is this view.
            this.paints.bounds.set(
                    this.paints.timer.getPaddingLeft() + this.paints.strokeWidth / 2,
                    this.paints.timer.getPaddingTop() + this.paints.strokeWidth / 2,
                    w - this.paints.timer.getPaddingRight() - this.paints.strokeWidth / 2,
                    h - this.paints.timer.getPaddingBottom() - this.paints.strokeWidth / 2);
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

        if (this.progress > max)
            this.progress = max;

        invalidate();
    }
}
