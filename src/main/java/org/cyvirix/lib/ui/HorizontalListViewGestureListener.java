/*
 * Turns GestureDetector callbacks into calls on a WBHorizontalListView, reading and writing that
 * list's fields directly. Down and fling events go to the list's handleDown and handleFling.
 * Scrolls add the drag distance to scrollOffset and request a layout. Taps and long presses map
 * the touch point to a child index and report the adapter position as that index plus
 * firstVisibleIndex. Item callbacks are skipped while touchBlocked is set.
 */
package org.cyvirix.lib.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import org.cyvirix.lib.resource.widget.WBHorizontalListView;

/**
 * Gesture callbacks for WBHorizontalListView; each one forwards to the list view's own handlers.
 */
public final class HorizontalListViewGestureListener extends GestureDetector.SimpleOnGestureListener {
	final WBHorizontalListView listView;

	private HorizontalListViewGestureListener(WBHorizontalListView hlistview) {
		listView = hlistview;
	}

	/**
	 * Public constructor; the byte argument is ignored and construction goes through the private
	 * one.
	 */
	public HorizontalListViewGestureListener(WBHorizontalListView hlistview, byte byte0) {
		this(hlistview);
	}

	@Override
	public final boolean onDown(MotionEvent event) {
		return listView.handleDown(event);
	}

	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float f, float f1) {
		// Only the horizontal velocity is passed on; both events and the vertical velocity are
		// dropped.
		return listView.handleFling(f);
	}

	@Override
	public final void onLongPress(MotionEvent event) {
		listView.clearPressedState();
		int i = listView.getChildIndex((int)event.getX(), (int)event.getY());
		// A negative index means the point hit no child, so nothing is reported.
		if (i >= 0 && !listView.touchBlocked) {
			View view = listView.getChildAt(i);
			android.widget.AdapterView.OnItemLongClickListener listener = listView.getOnItemLongClickListener();
			int j;			
			// The position is the child index plus firstVisibleIndex, e.g. child 2 with
			// firstVisibleIndex 10 is position 12; haptic feedback runs only when the listener
			// returns true.
			if (listener != null && listener.onItemLongClick(listView, view, j = i + listView.firstVisibleIndex, listView.adapter.getItemId(j)))
				listView.performHapticFeedback(0);
		}
	}

	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float f, float f1) {
		// The parent is asked not to intercept, so the rest of the horizontal drag stays with this
		// list.
		listView.requestParentListViewToNotInterceptTouchEvents(true);
		listView.setCurrentScrollState(ScrollState.SCROLL_STATE_TOUCH_SCROLL);
		listView.clearPressedState();
		// The distance is truncated here but rounded for the overscroll update, so the two can
		// differ by one, e.g. 2.6 adds 2 to scrollOffset and passes 3.
		listView.scrollOffset += (int) f;
		listView.updateOverscrollAnimation(Math.round(f));
		listView.requestLayout();
		return true;
	}

	@Override
	public final boolean onSingleTapConfirmed(MotionEvent event) {
		listView.clearPressedState();
		android.widget.AdapterView.OnItemClickListener listener = listView.getOnItemClickListener();
		int i = listView.getChildIndex((int)event.getX(), (int)event.getY());
		if (i >= 0 && !listView.touchBlocked) {
			View view = listView.getChildAt(i);
			int j = i + listView.firstVisibleIndex;
			if (listener != null) {
				listener.onItemClick(listView, view, j, listView.adapter.getItemId(j));
				// True is returned only when an item listener handled the tap.
				return true;
			}
		}
		// Tap outside an item goes to the plain click listener
		if (listView.clickListener != null && !listView.touchBlocked) {
			listView.clickListener.onClick(listView);
		}
		// Returns false even when the plain click listener ran.
		return false;
	}
}
