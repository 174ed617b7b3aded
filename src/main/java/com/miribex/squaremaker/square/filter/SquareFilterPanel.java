/*
 * Hosts the filter strip and a slider in one inflated layout, and is the entry point callers use.
 * The constructor wires the strip to FilterSelectionBridge and the slider to FilterSeekListener.
 * Both read the package-private seekBar and listener fields, so selections and slider moves reach
 * whatever FilterPanelListener was set. setBitmap followed by refreshFilter rebuilds the previews
 * from a new image. releaseFilterView tears the strip down, after which the methods guarded on
 * filterView do nothing.
 */
package com.miribex.squaremaker.square.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.miribex.squaremakerrp.R;

import org.cyvirix.instafilter.cache.GPUFilterResource;
import org.cyvirix.lib.sysutillib.ScreenInfoUtil;

public final class SquareFilterPanel extends RelativeLayout {
	private Context context;
	private SquareViewSelectorFilter filterView;
	protected Bitmap bitmap;
	SeekBar seekBar;
	FilterPanelListener listener;

	public final void setListener(final FilterPanelListener listener) {
		this.listener = listener;
	}

	public final void setBitmap(final Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/**
	 * Order matters: the new thumbnail must exist before reloadFilters hands it to every entry,
	 * and reloading resets the highlight to position 0.
	 */
	public final void refreshFilter() {
		if (filterView != null) {
			filterView.setSourceBitmap(bitmap);
			filterView.detachList();
			filterView.reloadFilters();
			filterView.invalidate();
		}
	}

	public final void selectFilter(final int index) {
		if (filterView != null) {
			filterView.selectFilterAt(index);
		}
	}

	/**
	 * Marks the list item that has the filter type of res, as selectFilter does by position.
	 */
	public final void setSelectedFilter(final GPUFilterResource res) {
		if (filterView != null && res != null) {
			// There is no break, so with duplicate filter types the last match would win; in
			// FilterItemSource each type occurs once.
			for (int i = 0; i < filterView.filterSource.getCount(); i++) {
				if (((GPUFilterResource) filterView.filterSource.getRes(i)).getFilterType() == res.getFilterType()) {
					selectFilter(i);
				}
			}
		}
	}

	public SquareFilterPanel(Context context, Bitmap bitmap) {
		super(context);
		this.context = context;
		this.bitmap = bitmap;
		((LayoutInflater) (this.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)))
				.inflate(R.layout.view_square_filter, this, true);

		if (this.filterView != null) {
			this.filterView.release();
		}

		this.filterView = null;

		this.filterView = ((SquareViewSelectorFilter) this
				.findViewById(R.id.squareViewSelectorFilter));
		this.filterView.setSourceBitmap(this.bitmap);
		filterView.reloadFilters();
		this.filterView.setSelectListener(new FilterSelectionBridge(this));

		// The slider row starts at zero height, so the slider stays hidden until
		// setSeekBarVisible(true).
		this.findViewById(R.id.filter_seekbar_container).getLayoutParams().height = 0;
		seekBar = (SeekBar) findViewById(R.id.filterSeekBar);
		// Range 0..100, starting at the maximum.
		seekBar.setMax(100);
		seekBar.setProgress(100);
		seekBar.setOnSeekBarChangeListener(new FilterSeekListener(this));
	}

	public final void setSeekBarVisible(boolean isVisble) {
		if (seekBar != null) {
			// Every toggle resets progress to 100, which also fires onProgressChanged to the
			// listener when the value actually changes.
			seekBar.setProgress(100);
			if (isVisble) {
				seekBar.setVisibility(View.VISIBLE);
				if (context != null) {
					// Shown gives a 115 dp strip area with a 35 dp slider row; hidden gives 80 dp
					// with the row collapsed to 0, so the difference of 35 dp equals the slider
					// row height.
					this.findViewById(R.id.filter_contianer).getLayoutParams().height = ScreenInfoUtil
							.dip2px(context, 115);
					this.findViewById(R.id.filter_seekbar_container)
							.getLayoutParams().height = ScreenInfoUtil
							.dip2px(context, 35);
					this.requestLayout();
				}
			} else {
				seekBar.setVisibility(View.INVISIBLE);
				if (context != null) {
					this.findViewById(R.id.filter_contianer).getLayoutParams().height = ScreenInfoUtil
							.dip2px(context, 80);
					this.findViewById(R.id.filter_seekbar_container)
							.getLayoutParams().height = 0;
					this.requestLayout();
				}
			}
		}
	}

	public final void setSeekProgress(int progress) {
		if (seekBar != null) {
			seekBar.setProgress(progress);
		}
	}

	public final boolean isSeekBarVisible() {
		if (seekBar != null && seekBar.getVisibility() == View.VISIBLE) {
			return true;
		}
		return false;
	}

	public final void releaseFilterView() {
		if (filterView != null) {
			filterView.release();
		}
		filterView = null;
	}
}
