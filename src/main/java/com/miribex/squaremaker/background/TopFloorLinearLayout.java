/*
 * A LinearLayout that consumes every touch that reaches its own onTouchEvent, so those touches do
 * not fall through to views behind it.
 */
package com.miribex.squaremaker.background;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class TopFloorLinearLayout extends LinearLayout {

    public TopFloorLinearLayout(Context context) {
        super(context);
    }


    public TopFloorLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TopFloorLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning true claims the gesture; child views still get the events first through normal
        // dispatch.
        return true;
    }

}
