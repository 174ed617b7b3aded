/*
 * A ViewPager that ignores touch, so swiping never changes pages; only setCurrentItem, as used by
 * the tab clicks, does.
 */
package org.cyvirix.instatextview.labelview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class LockViewPager extends ViewPager {
    private boolean locked;

    public LockViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // locked is only ever set here, so it stays true for the object's life.
        this.locked = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false leaves touches to the child views instead of the pager.
        if (this.locked)
            return false;
        else
            return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.locked)
            return false;
        else
            return super.onTouchEvent(event);
    }
}
