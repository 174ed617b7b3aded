/*
 * Toggles the filter panel. A click while a panel exists releases its filter view and drops it.
 * Otherwise the click builds a SquareFilterPanel over a usable bitmap, restores the earlier filter
 * choice and strength, wires a FilterItemListener and adds the panel to the toolbar container. The
 * bitmap comes from a chain of candidates, each skipped when null or recycled, with decoding
 * sourceUri as the last resort. With no candidate and no sourceUri, filterBar stays null and
 * nothing is shown.
 */
package com.miribex.squaremaker.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.miribex.squaremaker.square.filter.SquareFilterPanel;
import com.miribex.squaremakerrp.R;

import org.cyvirix.lib.bitmap.BitmapDecoder;
import org.cyvirix.lib.filter.gpu.GPUFilterType;

final class FilterClickListener implements View.OnClickListener {
	FilterClickListener(SquareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.refreshToolIcons();
		
		if (activity.filterBar != null) {
			activity.filterBar.releaseFilterView();
			activity.filterBar = null;
			activity.releaseViews();
		} else {
			activity.hideToolPanels();
			activity.releaseViews();
			// Collage mode runs prepareCollageFilter first. It then prefers the template view's
			// bitmap, then the first entry of bitmapHistory, then srcBitmap, then decoding
			// sourceUri.
			if(activity.hasCollageAdjust){
				SquareActivity.prepareCollageFilter(activity);
				
				if(activity.templateView != null && activity.templateView.getBitmap() != null && !activity.templateView.getBitmap().isRecycled()){
					activity.filterBar = new SquareFilterPanel(
							activity.getApplicationContext(),
							activity.templateView.getBitmap());
				}else{
					if(activity.bitmapHistory != null && activity.bitmapHistory.size() > 0 && activity.bitmapHistory.get(0) != null && !activity.bitmapHistory.get(0).isRecycled()){
						activity.filterBar = new SquareFilterPanel(
								activity.getApplicationContext(),
								activity.bitmapHistory.get(0));
					}else{
						if(activity.srcBitmap != null && !activity.srcBitmap.isRecycled()){
							activity.filterBar = new SquareFilterPanel(
									activity.getApplicationContext(),
									activity.srcBitmap);
						}else{
							if(activity.sourceUri != null){
								// The decoded bitmap is stored in srcBitmap, so a later opening
								// finds it in the srcBitmap check instead of decoding again.
								activity.srcBitmap = BitmapDecoder.decodeUri(activity, activity.sourceUri, 1200);
								activity.filterBar = new SquareFilterPanel(
										activity.getApplicationContext(),
										activity.srcBitmap);
							}
						}
					}
				}
				
				// In collage mode the filter state lives in the template view, so its stored index
				// and progress re-select the panel.
				if(activity.filterBar != null && activity.templateView != null){
					activity.filterBar.selectFilter(activity.templateView.getFilterState().getFilterIndex());
					activity.filterBar.setSeekProgress(activity.templateView.getFilterState().getFilterProgress());
				}
				
			}else{
				// Single-picture mode checks srcBitmap before bitmapHistory, the reverse of the
				// collage order.
				if(activity.srcBitmap != null && !activity.srcBitmap.isRecycled()){
					activity.filterBar = new SquareFilterPanel(
							activity.getApplicationContext(),
							activity.srcBitmap);
				}else{
					if(activity.bitmapHistory != null && activity.bitmapHistory.size() > 0 && activity.bitmapHistory.get(0) != null && !activity.bitmapHistory.get(0).isRecycled()){
						activity.filterBar = new SquareFilterPanel(
								activity.getApplicationContext(),
								activity.bitmapHistory.get(0));
					}else{
						if(activity.sourceUri != null){
							activity.srcBitmap = BitmapDecoder.decodeUri(activity, activity.sourceUri, 1200);
							activity.filterBar = new SquareFilterPanel(
									activity.getApplicationContext(),
									activity.srcBitmap);
						}
					}
				}
			}
			
			// This restore uses the activity-level currentIndex and adjustValue and runs in either
			// mode whenever templateView and instaFilter are set. It comes after the collage
			// restore, so its values win when both apply.
			if(activity.filterBar != null && activity.templateView != null && activity.instaFilter != null){
				activity.filterBar.selectFilter(activity.currentIndex);
				GPUFilterType filterType = activity.instaFilter.getFilterType();
				// The listed filter types hide the strength seek bar. FilterItemListener uses the
				// same list when a filter is picked.
				if(filterType == GPUFilterType.NOFILTER
						|| filterType == GPUFilterType.DAT_LANDIAO
						|| filterType == GPUFilterType.ABAO
						|| filterType == GPUFilterType.DAT_XIAOZHEN
						|| filterType == GPUFilterType.DAT_WEIMEI
						|| filterType == GPUFilterType.DAT_QINGXIN
						|| filterType == GPUFilterType.DAT_FENNEN){
					activity.filterBar.setSeekBarVisible(false);
				}else{
					activity.filterBar.setSeekBarVisible(true);
				}
				activity.filterBar.setSeekProgress(activity.adjustValue);
			}
			
			// When no bitmap was found, this block is skipped and the filter tool is not marked as
			// pressed.
			if (activity.filterBar != null) {
				activity.filterBar.setListener(new FilterItemListener(this));
				FrameLayout.LayoutParams lps = (FrameLayout.LayoutParams) activity.filterBar
						.getLayoutParams();
				if (lps == null) {
					lps = new FrameLayout.LayoutParams(
							FrameLayout.LayoutParams.MATCH_PARENT,
							FrameLayout.LayoutParams.WRAP_CONTENT);
				}
				lps.gravity = Gravity.CENTER;
				if (activity.toolbarContainer.indexOfChild(activity.filterBar) < 0)
					activity.toolbarContainer.addView(activity.filterBar, lps);
				activity.filterBar
						.startAnimation(activity.createShortSlide(80));
				SquareActivity.ignoreEvent();
				activity.setToolPressed(R.id.square_filter);
			}
		}

	}

	final SquareActivity activity;
}
