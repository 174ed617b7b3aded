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
	 * The byte argument is never read; it only makes this constructor differ from the private one.
	 */
	public HorizontalListViewGestureListener(WBHorizontalListView hlistview, byte byte0) {
		this(hlistview);
	}

	@Override
	public final boolean onDown(MotionEvent motionevent) {
		return listView.handleDown(motionevent);
	}

	@Override
	public final boolean onFling(MotionEvent motionevent, MotionEvent motionevent1, float f, float f1) {
		return listView.handleFling(f);
	}

	@Override
	public final void onLongPress(MotionEvent motionevent) {
		listView.clearPressedState();
		// A negative index means the press hit no child view.
		int i = listView.getChildIndex((int)motionevent.getX(), (int)motionevent.getY());
		if (i >= 0 && !listView.touchBlocked) {
			View view = listView.getChildAt(i);
			android.widget.AdapterView.OnItemLongClickListener onitemlongclicklistener = listView.getOnItemLongClickListener();
			int j;			
			// Position j is the child index plus firstVisibleIndex, so child 2 with
			// firstVisibleIndex 10 reports item 12. Haptic feedback fires only if the listener
			// returns true.
			if (onitemlongclicklistener != null && onitemlongclicklistener.onItemLongClick(listView, view, j = i + listView.firstVisibleIndex, listView.adapter.getItemId(j)))
				listView.performHapticFeedback(0);
		}
	}

	@Override
	public final boolean onScroll(MotionEvent motionevent, MotionEvent motionevent1, float f, float f1) {
		// Marks the list as scrolling and drops any pressed highlight before the offset moves.
		listView.requestParentListViewToNotInterceptTouchEvents(true);
		listView.setCurrentScrollState(ScrollState.SCROLL_STATE_TOUCH_SCROLL);
		listView.clearPressedState();
		// Positive distanceX moves scrollOffset forward; the next layout pass reads it.
		listView.scrollOffset += (int) f;
		listView.updateOverscrollAnimation(Math.round(f));
		listView.requestLayout();
		return true;
	}

	@Override
	public final boolean onSingleTapConfirmed(MotionEvent motionevent) {
		listView.clearPressedState();
		android.widget.AdapterView.OnItemClickListener onitemclicklistener = listView.getOnItemClickListener();
		int i = listView.getChildIndex((int)motionevent.getX(), (int)motionevent.getY());
		// An item click consumes the tap only when an item listener is set; otherwise the tap
		// falls through to the plain click listener.
		if (i >= 0 && !listView.touchBlocked) {
			View view = listView.getChildAt(i);
			int j = i + listView.firstVisibleIndex;
			if (onitemclicklistener != null) {
				onitemclicklistener.onItemClick(listView, view, j, listView.adapter.getItemId(j));
				return true;
			}
		}
		// Tap outside an item goes to the plain click listener
		if (listView.clickListener != null && !listView.touchBlocked) {
			listView.clickListener.onClick(listView);
		}
		return false;
	}
}
