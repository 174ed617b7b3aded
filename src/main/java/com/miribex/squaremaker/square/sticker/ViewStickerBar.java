/*
 * Sticker picker bar: a horizontal strip of group icons above a paged grid of stickers. The
 * constructor inflates the layout, loads the online resource cache, fills the strip from
 * StickerGroupProvider and opens group 0. A tap on the strip moves the highlight and rebuilds the
 * pager for the tapped position. release frees the strip's bitmaps, clears the cache and drops the
 * pager.
 */
package com.miribex.squaremaker.square.sticker;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.miribex.squaremakerrp.R;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;

import org.cyvirix.lib.onlinestore.cache.ResourceCache;
import org.cyvirix.lib.resource.BaseResource;
import org.cyvirix.lib.resource.provider.ResProvider;
import org.cyvirix.lib.resource.widget.ResourceListAdapter;
import org.cyvirix.lib.resource.widget.WBHorizontalListView;

public class ViewStickerBar extends FrameLayout implements
		AdapterView.OnItemClickListener {
	View backView;
	private WBHorizontalListView horizontalListView;
	ResourceListAdapter listAdapter;
	Context context;
	StickerGroupProvider groupSource;
	ViewPager viewPager;
	PageIndicator indicator;
	StickerPagerAdapter pagerAdapter;
	OnStickerBarListener listener;

	/**
	 * The context must be a FragmentActivity, because selectGroup casts it to one to get the
	 * fragment manager; any other context throws ClassCastException while the bar is built.
	 */
	public ViewStickerBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater mInflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.view_selector_sticker, this, true);

		viewPager = (ViewPager) findViewById(R.id.pager);
		indicator = (CirclePageIndicator) findViewById(R.id.indicator);

		this.context = context;
		ResourceCache.load(getContext());
		ResourceCache.getList();

		groupSource = new StickerGroupProvider(context);
		horizontalListView = ((WBHorizontalListView) findViewById(R.id.horizontalListView1));
		horizontalListView.setOnItemClickListener(this);

		backView = findViewById(R.id.vBack);
		backView.setOnClickListener(new StickerBarClickListener(this));
		loadIcons(groupSource);

		this.selectGroup(0);
	}

	/**
	 * Uses the strip position as the group number passed to the pager. The old adapter's listener
	 * is cleared and its last fragment released before a new adapter is built, so any later
	 * getItem on the old adapter hands out no listener.
	 */
	private void selectGroup(int groupId) {

		if (pagerAdapter != null) {
			pagerAdapter.loader = null;
			pagerAdapter.releaseFragment();
			pagerAdapter = null;
		}
		pagerAdapter = new StickerPagerAdapter(((FragmentActivity) getContext())
				.getSupportFragmentManager(), (FragmentActivity) getContext(), groupId);
		pagerAdapter.loader = (new StickerSelectForwarder(this));
		viewPager.setAdapter(pagerAdapter);
		indicator.setViewPager(viewPager);
		// Resets the indicator to page 0, which is the page the new adapter starts on.
		indicator.setCurrentItem(0);
		indicator.notifyDataSetChanged();
	}

	private void loadIcons(ResProvider resProvider) {
		// Builds the strip only while listAdapter is null, so a second call keeps the existing
		// strip until release sets listAdapter back to null.
		if (listAdapter == null) {
			int size = resProvider.getCount();
			BaseResource[] arr = new BaseResource[size];
			for (int i = 0; i < size; i++) {
				BaseResource res = resProvider.getRes(i);
				arr[i] = res;
			}
			listAdapter = new ResourceListAdapter(getContext(), arr);
			this.listAdapter.setItemSize(45, 36, 36);
			listAdapter.useThinBorder();
			this.listAdapter.enableSelectionAnimation();
			// Highlights position 0, the group the constructor opens.
			listAdapter.setSelectedPosition(0);
			horizontalListView.setAdapter(listAdapter);
			horizontalListView.setOnItemClickListener(this);
		}
	}

	public final void release() {
		if (this.listAdapter != null) {
			this.listAdapter.recycleBitmaps();
		}
		// Clears the cache that the constructor loaded.
		ResourceCache.clear();
		this.listAdapter = null;

		if (pagerAdapter != null) {
			pagerAdapter.loader = null;
			pagerAdapter.releaseFragment();
			pagerAdapter = null;
		}
	}

	public final void setListener(OnStickerBarListener listener) {
		this.listener = listener;
	}

	/**
	 * The highlight moves to the tapped group and the pager is rebuilt for it.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ResourceListAdapter adapter = (ResourceListAdapter) this.horizontalListView
				.getAdapter();
		adapter.setSelectedPosition(position);
		selectGroup(position);
	}
}
