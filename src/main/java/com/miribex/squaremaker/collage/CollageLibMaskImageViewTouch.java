/*
 * Adds per-cell state to a collage cell view on top of LibMaskImageViewTouch: a filter index and
 * progress, a filter resource, adjust values, a rotation angle and flags for move, rotate, zoom
 * and full touch handling. reset() runs the parent's reset and then returns the adjust values,
 * flags and angle to their defaults. Touch events go to the parent only while superTouchEnabled is
 * set. Otherwise each event is consumed here, and only a finger lift is acted on, through
 * handleTouchUp() and then the TouchUpListener.
 */
package com.miribex.squaremaker.collage;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.miribex.squaremaker.square.adjust.AdjustValues;

import org.cyvirix.instafilter.cache.GPUFilterResource;

import org.cyvirix.lib.collagelib.LibMaskImageViewTouch;

public class CollageLibMaskImageViewTouch extends LibMaskImageViewTouch {

    /**
     * Gets ACTION_UP only while super touch is off, and when it is null handleTouchUp() is skipped
     * as well.
     */
    private TouchUpListener touchUpListener;

    /**
     * False by default, so a new cell starts out ignoring the parent's gestures.
     */
    private boolean superTouchEnabled = false;

    /**
     * The zoom, move and rotate flags and the angle are only stored and returned, and no code in
     * this class reads them.
     */
    private boolean zoomEnabled = false;
    private boolean moveEnabled = true;
    public final boolean isMoveEnabled() {
        return moveEnabled;
    }

    public final void setMoveEnabled(boolean enable) {
        moveEnabled = enable;
    }


    private boolean rotateEnabled = true;
    public final boolean isRotateEnabled() {
        return rotateEnabled;
    }

    public final void setRotateEnabled(boolean enable) {
        rotateEnabled = enable;
    }


    private float rotationAngle = 0;
    public final float getRotationAngle() {
        return rotationAngle;
    }

    public final void setRotationAngle(float angle) {
        rotationAngle = angle;
    }


    private int selectedIndex = 0;



    /**
     * Progress starts at 100, and reset() leaves it, the filter index and filterRes unchanged.
     */
    private int opacity = 100;



    /**
     * Starts non-null but reset() clears it, so read it through getAdjustValues(), which rebuilds
     * a fresh instance when it is null.
     */
    private AdjustValues adjustParams = new AdjustValues();
    public final AdjustValues getAdjustValues() {
        if (adjustParams == null) {
            adjustParams = new AdjustValues();
        }
        return adjustParams;
    }

    @Override
    public final void reset() {
        // The parent resets first, and the fields of this class are restored after it.
        super.reset();

        // Dropped rather than cleared so the next getAdjustValues() call starts from default
        // values.
        adjustParams = null;

        superTouchEnabled = false;
        zoomEnabled = false;
        moveEnabled = true;
        rotateEnabled = true;
        rotationAngle = 0;
    }

    public CollageLibMaskImageViewTouch(Context context) {
        super(context);
    }

    public CollageLibMaskImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final int getFilterIndex() {
        return selectedIndex;
    }

    public final void setFilterIndex(int index) {
        selectedIndex = index;
    }

    public final int getFilterProgress() {
        return opacity;
    }

    public final void setFilterProgress(int opa) {
        opacity = opa;
    }

    /**
     * The filter resource last given to this cell through TemplateView.setFilterResource.
     */
    private GPUFilterResource filterRes;

    public final GPUFilterResource getFilterRes() {
        return filterRes;
    }

    public final void setFilterRes(GPUFilterResource res) {
        filterRes = res;
    }

    public final void setTouchUpListener(TouchUpListener listener) {
        touchUpListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public final void setSuperTouchEnabled(boolean enable) {
        superTouchEnabled = enable;
    }

    public final void setZoomEnabled(boolean enable) {
        zoomEnabled = enable;
    }

    public final boolean isZoomEnabled() {
        return zoomEnabled;
    }

    public final boolean isSuperTouchEnabled() {
        return superTouchEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Logs every event, including each move.
        Log.i("SquareMaker", "onTouchEvent");
        if (superTouchEnabled) {
            // The parent's gesture handling gets the event, and its return value is passed back
            // unchanged.
            return super.onTouchEvent(event);
        }
        // ACTION_MASK removes the pointer index, so actions from a second finger compare by their
        // type.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
                if (touchUpListener != null) {
                    handleTouchUp();
                    touchUpListener.onTouchUp();
                }
                break;

            default:
                break;
        }
        // Returning true for every event, ACTION_DOWN included, keeps the rest of the gesture
        // coming to this view.
        return true;
    }

}
