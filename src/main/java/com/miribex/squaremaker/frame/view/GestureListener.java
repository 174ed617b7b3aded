/*
 * Turns gestures on a WBHorizontalListView into list actions by calling back into that view and
 * reading its fields. Downs and flings go straight to the view. Scrolls add the distance to the
 * view's shared scrollOffset and request a new layout. Taps and long presses map the touch point
 * to a child and then to an adapter position before calling the item listeners, which are skipped
 * while touchBlocked is set.
 */
package com.miribex.squaremaker.frame.view;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import org.cyvirix.lib.resource.widget.WBHorizontalListView;
import org.cyvirix.lib.ui.ScrollState;

// 手势监控类
final class GestureListener extends GestureDetector.SimpleOnGestureListener
{
	final WBHorizontalListView listView;
	
	private GestureListener(WBHorizontalListView view)
	{
		super();
		
		this.listView = view;
	}
	
	@Override
	public final boolean onDown(MotionEvent e)
	{
		return listView.handleDown(e);
	}
	
	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
	{
		return listView.handleFling(velocityX);
	}
	
	@Override
	public final void onLongPress(MotionEvent e)
	{
		listView.clearPressedState();
		// 根据屏幕坐标取出对应的View
		int position = listView.getChildIndex((int) e.getX(), (int) e.getY());
		
		if (position >= 0 && !listView.touchBlocked)
		{
			View child = listView.getChildAt(position);
			AdapterView.OnItemLongClickListener listener = listView.getOnItemLongClickListener();
			
			if (listener != null)
			{
				// The child index becomes an adapter position; for example, child 2 with
				// firstVisibleIndex 10 gives item 12, and that position is also used to look up
				// the item id.
				position += listView.firstVisibleIndex;
				
				if (listener.onItemLongClick(listView, child, position, listView.adapter.getItemId(position)))
				{
					// Haptic feedback is given only when the listener reports that it consumed the
					// long press.
					listView.performHapticFeedback(0);
				}
				
			}
		}
		
	}
	
	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
	{
		// Asks enclosing views not to intercept the rest of this touch stream, so the horizontal
		// drag stays with this list.
		listView.requestParentListViewToNotInterceptTouchEvents(true);
		listView.setCurrentScrollState(ScrollState.SCROLL_STATE_TOUCH_SCROLL);
		listView.clearPressedState();
		// The offset is accumulated before requestLayout, so the next layout pass places children
		// at the new scrollOffset.
		listView.scrollOffset += (int) distanceX;
		listView.updateOverscrollAnimation(Math.round((float) (distanceX)));
		// 确定本身布局
		listView.requestLayout();
		return true;
	}
	
	@Override
	public final boolean onSingleTapConfirmed(MotionEvent e)
	{
		listView.clearPressedState();
		AdapterView.OnItemClickListener onItemClickListener = listView.getOnItemClickListener();
		int position = listView.getChildIndex((int) e.getX(), (int) e.getY());
		
		if (position >= 0 && !listView.touchBlocked)
		{
			View child = listView.getChildAt(position);
			position += listView.firstVisibleIndex;
			if (onItemClickListener != null)
			{
				onItemClickListener.onItemClick(listView, child, position, listView.adapter.getItemId(position));
				return true;
			}
		}
		// Reached when the tap hits no child or no item listener is set; the view-level click
		// listener runs and false is returned.
		if (listView.clickListener != null && !listView.touchBlocked)
		{
			listView.clickListener.onClick(listView);
		}
		return false;
	}
	
	/**
	 * The byte argument is ignored and the call delegates to the private constructor.
	 */
	GestureListener(WBHorizontalListView view, byte dummy)
	{
		this(view);
	}
}
