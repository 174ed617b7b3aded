/*
 * Builds the filter bar from a layout and sends out two kinds of event: a pick in the list goes to
 * the OnFilterSelectedListener as the chosen resource, and a tap on the close view goes to the
 * public close listener. Each callback does nothing while its listener is null, so listeners may
 * be set after construction. release() frees the list and drops the reference to it.
 */
package com.miribex.squaremaker.colorFilter.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.miribex.squaremaker.square.filter.SquareViewSelectorFilter;
import com.miribex.squaremaker.widget.MosaicToolListener;
import com.miribex.squaremakerrp.R;

import org.cyvirix.lib.resource.BaseResource;
import org.cyvirix.lib.resource.view.ResSelectListener;

/**
 * The camera's filter bar: the filter list, thumbnails made from a sample picture, and a close
 * button that runs onCloseClickListener.
 */
public class FilterBarView extends FrameLayout implements ResSelectListener, View.OnClickListener {

	/**
	 * Public and read on each close tap, so it can be set or replaced at any time; while null,
	 * taps are ignored.
	 */
	public View.OnClickListener onCloseClickListener;
	private SquareViewSelectorFilter filterView;
	private OnFilterSelectedListener listener;
	private MosaicToolListener toolListener;

	public FilterBarView(Context context, Bitmap sample) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.camera_filter_bar, this, true);
		filterView = (SquareViewSelectorFilter) findViewById(R.id.camera_filter_list);
		filterView.setSourceBitmap(sample);
		filterView.reloadFilters();
		// Picks start reaching onResSelected only from here, after the sample bitmap is set and
		// the filters are reloaded.
		filterView.setSelectListener(this);
		findViewById(R.id.camera_filter_close).setOnClickListener(this);
	}

	public final void setToolListener(MosaicToolListener toolListener) {
		this.toolListener = toolListener;
	}

	public final void setOnFilterSelectedListener(OnFilterSelectedListener listener) {
		this.listener = listener;
	}

	/**
	 * The list position is dropped; only the picked resource is passed on.
	 */
	@Override
	public final void onResSelected(BaseResource res, int pos) {
		if (listener != null) {
			listener.onFilterSelected(res);
		}
	}

	@Override
	public final void onClick(View view) {
		if (onCloseClickListener != null) {
			onCloseClickListener.onClick(view);
		}
	}

	/**
	 * A second call finds filterView null and does nothing, so release may run more than once.
	 */
	public final void release() {
		if (filterView != null) {
			filterView.release();
		}
		filterView = null;
	}
}
