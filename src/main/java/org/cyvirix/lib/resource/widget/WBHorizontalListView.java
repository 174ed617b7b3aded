/*
 * Keeps adapter views in strip coordinates: each onLayout pass settles scrollOffset, recycles
 * children that left the visible window into per-view-type queues, adds children until the window
 * is covered, and places them at their strip x minus the offset. A Scroller drives flings and
 * smooth scrolls, and while it runs every pass posts another for the next animation frame. Touches
 * go to a GestureDetector whose listener is built with this view. A data change rebuilds the
 * children but keeps the old scroll x.
 */
package org.cyvirix.lib.resource.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.EdgeEffect;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import com.miribex.squaremaker.background.SquareBgAdapter;

import org.cyvirix.lib.sysutillib.R;
import org.cyvirix.lib.ui.HorizontalListViewGestureListener;
import org.cyvirix.lib.ui.ScrollState;

/**
 * Horizontally scrolling list of adapter views: only the items that fit are laid out, views that
 * leave the screen are recycled, a drag or fling moves the strip, and a tap on an item reaches the
 * OnItemClickListener with the item's adapter position. The gesture listeners of org.cyvirix.lib.ui
 * and com.miribex.squaremaker.frame.view drive it.
 */
public class WBHorizontalListView extends AdapterView<ListAdapter> {

	/**
	 * Assigning this field directly skips the observer swap and reset that setAdapter performs.
	 */
	public ListAdapter adapter;
	/** Adapter position of the leftmost child. */
	public int firstVisibleIndex;
	/**
	 * Adapter position of the rightmost child; -1 with no children, so the first fill starts at
	 * position 0.
	 */
	private int lastVisibleIndex = -1;
	/** Strip x the next layout pass scrolls to. */
	public int scrollOffset;
	/** Strip x of the children as laid out now. */
	private int currentX;
	/** Largest scroll x; unknown until the last item has been laid out. */
	private int maxX = Integer.MAX_VALUE;
	/** Strip x of the leftmost child's left edge. */
	private int firstLeft;
	/** Set by a touch that stops a fling, so that touch clicks nothing. */
	public boolean touchBlocked;
	/**
	 * Stored here by the setOnClickListener override, since AdapterView's own version throws.
	 */
	public View.OnClickListener clickListener;

	private final Scroller scroller;
	private final GestureDetector gestureDetector;
	private final EdgeEffect leftEdge;
	private final EdgeEffect rightEdge;
	/**
	 * One queue per adapter view type, indexed by getItemViewType and grown on demand in
	 * obtainView.
	 */
	private final List<LinkedList<View>> recycledViews = new ArrayList<LinkedList<View>>();
	private Drawable divider;
	private int dividerWidth;
	private View pressedChild;
	private ScrollState scrollState = ScrollState.SCROLL_STATE_IDLE;
	private boolean dataChanged;
	private final Rect hitRect = new Rect();

	private final DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			dataChanged = true;
			invalidate();
			requestLayout();
		}

		@Override
		public void onInvalidated() {
			// Unlike onChanged, invalidated data also drops the scroll position back to 0.
			reset();
			invalidate();
			requestLayout();
		}
	};

	/**
	 * Posted once per animation frame while the scroller runs, so each frame gets a layout pass
	 * that reads the scroller's next x.
	 */
	private final Runnable layoutRunnable = new Runnable() {
		@Override
		public void run() {
			requestLayout();
		}
	};

	public WBHorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new HorizontalListViewGestureListener(this, (byte) 0));
		leftEdge = new EdgeEffect(context);
		rightEdge = new EdgeEffect(context);
		setWillNotDraw(false);
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SYSUtil_HorizontalListView);
			Drawable d = a.getDrawable(R.styleable.SYSUtil_HorizontalListView_android_divider);
			if (d != null)
				setDivider(d);
			// Read after setDivider, which overwrites dividerWidth, so an explicit width attribute
			// wins over the drawable's intrinsic width.
			int width = a.getDimensionPixelSize(R.styleable.SYSUtil_HorizontalListView_sysutil_dividerWidth, 0);
			if (width != 0)
				dividerWidth = width;
			a.recycle();
		}
	}

	/** A divider without its own width takes the drawable's intrinsic width. */
	public void setDivider(Drawable d) {
		divider = d;
		dividerWidth = d != null ? d.getIntrinsicWidth() : 0;
		requestLayout();
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter listAdapter) {
		if (adapter != null)
			adapter.unregisterDataSetObserver(dataObserver);
		adapter = listAdapter;
		if (adapter != null)
			adapter.registerDataSetObserver(dataObserver);
		reset();
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	/** Marks the item at position as the chosen one: the background group bar's adapter draws it framed. */
	public void loadGroup(int position) {
		if (adapter instanceof SquareBgAdapter)
			((SquareBgAdapter) adapter).setSelectedPosition(position);
	}

	@Override
	public void setOnClickListener(View.OnClickListener listener) {
		clickListener = listener;
	}

	/** Scrolls smoothly so the strip starts at x pixels. */
	public void scrollToOffset(int x) {
		// Starts from the pending scrollOffset: going from 100 to x = 300, the scroller moves by
		// 200; the FLING state lets onLayout return to IDLE when it ends.
		scroller.startScroll(scrollOffset, 0, x - scrollOffset, 0);
		setCurrentScrollState(ScrollState.SCROLL_STATE_FLING);
		requestLayout();
	}

	private void reset() {
		// Every child and queued view is dropped; maxX is unknown again until the last item is
		// laid out.
		removeAllViewsInLayout();
		recycledViews.clear();
		firstVisibleIndex = 0;
		lastVisibleIndex = -1;
		firstLeft = 0;
		currentX = 0;
		scrollOffset = 0;
		maxX = Integer.MAX_VALUE;
		scroller.forceFinished(true);
		setCurrentScrollState(ScrollState.SCROLL_STATE_IDLE);
	}

	private View obtainView(int position) {
		int type = adapter.getItemViewType(position);
		// A negative type, such as AdapterView.ITEM_VIEW_TYPE_IGNORE, is never recycled.
		if (type < 0)
			return adapter.getView(position, null, this);
		while (recycledViews.size() <= type)
			recycledViews.add(new LinkedList<View>());
		return adapter.getView(position, recycledViews.get(type).poll(), this);
	}

	private void recycleView(int position, View view) {
		int type = adapter.getItemViewType(position);
		if (type >= 0 && type < recycledViews.size())
			recycledViews.get(type).offer(view);
	}

	private void measureChild(View child, int heightSpec) {
		ViewGroup.LayoutParams lp = child.getLayoutParams();
		if (lp == null)
			lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// Only a positive fixed width is imposed; MATCH_PARENT, WRAP_CONTENT and 0 measure
		// unbounded, so the child chooses its own width.
		int widthSpec = lp.width > 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		child.measure(widthSpec, getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), lp.height));
	}

	private View addChild(int position, int index) {
		View child = obtainView(position);
		ViewGroup.LayoutParams lp = child.getLayoutParams();
		if (lp == null)
			lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// Adds without requesting another layout, since this runs inside onLayout; index -1
		// appends and 0 prepends.
		addViewInLayout(child, index, lp, true);
		measureChild(child, MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
		return child;
	}

	/** Without an exact height the list is as tall as its first item. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && adapter != null && adapter.getCount() > 0) {
			// Before any layout, a view for position 0 is built only to learn the height.
			View child = getChildCount() > 0 ? getChildAt(0) : obtainView(0);
			measureChild(child, heightMeasureSpec);
			int height = child.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
			if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST)
				height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
			// That throwaway view goes to the recycler, so the first layout can reuse it.
			if (getChildCount() == 0)
				recycleView(0, child);
			setMeasuredDimension(getMeasuredWidth(), height);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (adapter == null)
			return;
		invalidate();
		// A data change rebuilds from position 0 but restores the old x; if the list got shorter,
		// the clamp after the fill pulls x back.
		if (dataChanged) {
			int oldX = currentX;
			reset();
			scrollOffset = oldX;
			dataChanged = false;
		}
		if (scroller.computeScrollOffset())
			scrollOffset = scroller.getCurrX();
		// Past an end during a fling, the remaining speed becomes an edge glow and the fling
		// stops; the offset is then clamped, so 430 with maxX 400 becomes 400.
		if (scrollOffset < 0 || scrollOffset > maxX) {
			if (!scroller.isFinished()) {
				EdgeEffect edge = scrollOffset < 0 ? leftEdge : rightEdge;
				edge.onAbsorb((int) scroller.getCurrVelocity());
				scroller.forceFinished(true);
			}
			scrollOffset = Math.max(0, Math.min(scrollOffset, maxX));
		}
		int x = scrollOffset;
		int width = getWidth() - getPaddingLeft() - getPaddingRight();

		// Children that left the screen go back to the recycler.
		while (getChildCount() > 0 && firstLeft + getChildAt(0).getMeasuredWidth() <= x) {
			View child = getChildAt(0);
			// firstLeft steps past the removed child and its divider, so it stays the left edge of
			// the new first child.
			firstLeft += child.getMeasuredWidth() + dividerWidth;
			removeViewInLayout(child);
			recycleView(firstVisibleIndex++, child);
		}
		// Ends one divider past the last child's right edge: firstLeft 0, two 100-wide children
		// and divider 10 give 220.
		int rightEdgeX = firstLeft;
		for (int i = 0; i < getChildCount(); i++)
			rightEdgeX += getChildAt(i).getMeasuredWidth() + dividerWidth;
		while (getChildCount() > 0 && rightEdgeX - getChildAt(getChildCount() - 1).getMeasuredWidth() - dividerWidth >= x + width) {
			View child = getChildAt(getChildCount() - 1);
			rightEdgeX -= child.getMeasuredWidth() + dividerWidth;
			removeViewInLayout(child);
			recycleView(lastVisibleIndex--, child);
		}

		// Fill the screen to the right, then to the left.
		int count = adapter.getCount();
		while (rightEdgeX < x + width && lastVisibleIndex + 1 < count) {
			View child = addChild(++lastVisibleIndex, -1);
			rightEdgeX += child.getMeasuredWidth() + dividerWidth;
		}
		// maxX is known only once the last item is laid out: strip length less the trailing
		// divider less the window, floored at 0. Three 100-wide items, divider 10 and window 250
		// give 330 - 10 - 250 = 70.
		if (lastVisibleIndex == count - 1)
			maxX = Math.max(0, rightEdgeX - dividerWidth - width);
		if (x > maxX)
			scrollOffset = x = maxX;
		while (firstLeft > x && firstVisibleIndex > 0) {
			View child = addChild(--firstVisibleIndex, 0);
			firstLeft -= child.getMeasuredWidth() + dividerWidth;
		}

		int childLeft = firstLeft - x + getPaddingLeft();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(childLeft, getPaddingTop(), childLeft + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
			childLeft += child.getMeasuredWidth() + dividerWidth;
		}
		currentX = x;

		// Once the scroller stops, a FLING state falls back to IDLE.
		if (!scroller.isFinished())
			postOnAnimation(layoutRunnable);
		else if (scrollState == ScrollState.SCROLL_STATE_FLING)
			setCurrentScrollState(ScrollState.SCROLL_STATE_IDLE);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (divider != null && dividerWidth > 0) {
			for (int i = 0; i < getChildCount() - 1; i++) {
				View child = getChildAt(i);
				divider.setBounds(child.getRight(), getPaddingTop(), child.getRight() + dividerWidth, getHeight() - getPaddingBottom());
				divider.draw(canvas);
			}
		}
		// EdgeEffect draws along the top of its canvas; the 270 and 90 degree turns with these
		// shifts put the glows on the left and right sides.
		drawEdge(canvas, leftEdge, 270, -getHeight(), 0);
		drawEdge(canvas, rightEdge, 90, 0, -getWidth());
	}

	private void drawEdge(Canvas canvas, EdgeEffect edge, float degrees, int dx, int dy) {
		if (edge.isFinished())
			return;
		int save = canvas.save();
		canvas.rotate(degrees);
		canvas.translate(dx, dy);
		// Width and height are swapped because the canvas is rotated, so the glow spans the view's
		// height.
		edge.setSize(getHeight(), getWidth());
		if (edge.draw(canvas))
			invalidate();
		canvas.restoreToCount(save);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		// Up or cancel ends the gesture: the parent may intercept again and both glows fade; an up
		// during a fling keeps FLING, so onLayout can end it.
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			if (action == MotionEvent.ACTION_CANCEL)
				clearPressedState();
			else if (scroller.isFinished())
				setCurrentScrollState(ScrollState.SCROLL_STATE_IDLE);
			requestParentListViewToNotInterceptTouchEvents(false);
			leftEdge.onRelease();
			rightEdge.onRelease();
		}
		return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
	}

	public boolean handleDown(MotionEvent event) {
		// A down that stops a running fling is flagged so the same touch clicks nothing, and no
		// child is shown pressed.
		touchBlocked = !scroller.isFinished();
		scroller.forceFinished(true);
		setCurrentScrollState(ScrollState.SCROLL_STATE_IDLE);
		clearPressedState();
		if (!touchBlocked) {
			int index = getChildIndex((int) event.getX(), (int) event.getY());
			if (index >= 0) {
				pressedChild = getChildAt(index);
				pressedChild.setPressed(true);
				refreshDrawableState();
			}
		}
		return true;
	}

	public boolean handleFling(float velocityX) {
		// Velocity is negated because a finger moving left (negative) advances the strip x; the
		// fling is limited to 0..maxX, which stays open on the right while maxX is unknown.
		scroller.fling(scrollOffset, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
		setCurrentScrollState(ScrollState.SCROLL_STATE_FLING);
		requestLayout();
		return true;
	}

	public void clearPressedState() {
		if (pressedChild != null) {
			pressedChild.setPressed(false);
			refreshDrawableState();
			pressedChild = null;
		}
	}

	/** Index among the children of the child under (x, y), or -1. */
	public int getChildIndex(int x, int y) {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).getHitRect(hitRect);
			if (hitRect.contains(x, y))
				return i;
		}
		return -1;
	}

	public void requestParentListViewToNotInterceptTouchEvents(boolean disallow) {
		ViewParent parent = getParent();
		if (parent != null)
			parent.requestDisallowInterceptTouchEvent(disallow);
	}

	public void setCurrentScrollState(ScrollState state) {
		scrollState = state;
	}

	/** A drag past either end pulls that end's edge glow. */
	public void updateOverscrollAnimation(int delta) {
		// Only drags pull the glow; while the scroller runs, edge contact is handled by onAbsorb
		// in onLayout.
		if (!scroller.isFinished())
			return;
		int next = currentX + delta;
		if (next < 0) {
			// The pull is the drag distance as a fraction of the width: currentX 0 and delta -60
			// on a 600-wide view pull the left glow by 0.1.
			leftEdge.onPull((float) Math.abs(delta) / Math.max(1, getWidth()));
			rightEdge.onRelease();
		} else if (next > maxX) {
			rightEdge.onPull((float) Math.abs(delta) / Math.max(1, getWidth()));
			leftEdge.onRelease();
		}
	}
}
