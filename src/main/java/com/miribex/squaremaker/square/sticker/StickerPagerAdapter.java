/*
 * Fragment pager for one sticker group. The page count comes from a StickerProvider built lazily
 * for that group, and each page is a new StickerGridFragment given its page index, the group and
 * the selection listener held in loader. loader must be set before pages are created, since
 * getItem copies it into each fragment.
 */
package com.miribex.squaremaker.square.sticker;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public final class StickerPagerAdapter extends FragmentStatePagerAdapter {
	/**
	 * Holds only the fragment most recently created by getItem, and that is the only one
	 * releaseFragment releases.
	 */
	StickerGridFragment fragment;
	protected Context context;
	protected int group = 0;
	OnStickerSelectListener loader;
	StickerProvider provider;

	public StickerPagerAdapter(FragmentManager fragmentManager,
			Context context,int group) {
		super(fragmentManager);
		this.context = context;
		this.group = group;
	}

	public final void releaseFragment() {

		if (fragment != null) {
			fragment.release();
		}
	}

	@Override
	public final int getCount() {
		if(provider == null) {
			provider = new StickerProvider(context, group);
		}
		return provider.getCount();
	}

	@Override
	public final Fragment getItem(int position) {
		if(provider == null) {
			provider = new StickerProvider(context, group);
		}
		fragment = new StickerGridFragment();

		fragment.setSize(position, group);
		fragment.setListener(loader);
		return fragment;
	}

	@Override
	public final CharSequence getPageTitle(int position) {
		if(provider == null) {
			provider = new StickerProvider(context, group);
		}
		StickerProvider menuProvider = provider;
		return "";
	}
}
