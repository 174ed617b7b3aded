/*
 * Reacts to the filter panel. A selection stores the chosen GPUFilterResource as the activity's
 * instaFilter and applies it. A finished seek reapplies it at the new strength, and each progress
 * change shows the value as a message. hasCollageAdjust routes the work either to the template
 * view, which keeps its own filter index and progress, or to sizeView, which uses the activity's
 * currentIndex and adjustValue.
 */
package com.miribex.squaremaker.activity;

import org.cyvirix.instafilter.GpuFilters;
import org.cyvirix.instafilter.cache.GPUFilterResource;
import org.cyvirix.lib.filter.gpu.GPUFilterType;
import org.cyvirix.lib.filter.gpu.father.GPUImageFilter;
import org.cyvirix.lib.resource.BaseResource;

import com.miribex.squaremaker.square.filter.FilterPanelListener;

final class FilterItemListener implements FilterPanelListener {
	FilterItemListener(FilterClickListener listener) {
		this.filterListener = listener;
	}

	@Override
	public void onFilterSelected(BaseResource resource, int index) {
		SquareActivity activity = filterListener.activity;
		if (resource != null) {
			// The cast requires the panel to deliver GPUFilterResource items; any other
			// BaseResource would throw ClassCastException.
			GPUFilterResource gpures = (GPUFilterResource) resource;

			GPUFilterType filterType = gpures.getFilterType();
			activity.instaFilter = gpures;
			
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
			
			
			if (gpures != null) {
				
				if(activity.hasCollageAdjust){
					if(activity.templateView != null){
						activity.templateView.setFilterResource(gpures);
						
						activity.templateView.refreshState();
						activity.templateView.getFilterState().setFilterIndex(index);
						// A new collage filter starts at full strength, 100, and that value is
						// then pushed to the panel's seek bar unless the type hides the slider.
						activity.templateView.getFilterState().setFilterProgress(100);
						SquareActivity.markEffectRunning(activity);
					}
					if(filterType == GPUFilterType.NOFILTER
							|| filterType == GPUFilterType.DAT_LANDIAO
							|| filterType == GPUFilterType.ABAO
							|| filterType == GPUFilterType.DAT_XIAOZHEN
							|| filterType == GPUFilterType.DAT_WEIMEI
							|| filterType == GPUFilterType.DAT_QINGXIN
							|| filterType == GPUFilterType.DAT_FENNEN){
					}else{
					activity.filterBar.setSeekProgress(activity.templateView.getFilterState().getFilterProgress());
					}
					
					SquareActivity.ignoreEvent();
					
				}else{
				activity.currentIndex = index;
				// resetAdjustValue runs before the mix is read, so the new filter gets the reset
				// strength divided by 100 rather than the previous filter's strength. NOFILTER
				// passes null to clear the filter.
				SquareActivity.resetAdjustValue(activity);

				if (activity.sizeView != null) {
					if (gpures.getFilterType() == GPUFilterType.NOFILTER) {
						activity.sizeView.setResourceWithScale(null, 0f, null);
					} else {
						activity.sizeView.setResourceWithScale(activity.instaFilter, activity
								.adjustValue / 100f, new FilterApplyCallback(this));
					}
					SquareActivity.markEffectRunning(activity);
					SquareActivity.markEffectUsed(activity, EffectType.FILTEREFFECT);
				}
				}
			}
		}
	}

	@Override
	public void onSeekStop(int value) {
		SquareActivity activity = filterListener.activity;
		// NOFILTER has no strength, so seek stops are ignored for it.
		if(activity.instaFilter.getFilterType() == GPUFilterType.NOFILTER){
			return;
		}
		
		
		if(activity.hasCollageAdjust){
			if(activity.instaFilter != null){
				// In collage mode a new GPUImageFilter is built on each seek stop and its mix set
				// to value / 100, e.g. 60 becomes 0.6. It then replaces the template's filter.
				GPUImageFilter px = GpuFilters.createFilter(activity, activity.instaFilter.getFilterType());
				px.setMix(value / 100f);
				if(activity.templateView != null){
					activity.templateView.setFilter(px);
					
					activity.templateView.refreshState();
					activity.templateView.getFilterState().setFilterProgress(value);
				}
			}
			return;
		}
		
		if (activity.sizeView != null) {
			activity.sizeView.setResourceWithScale(activity.instaFilter, value / 100f,
					new FilterMixCallback(this));
			SquareActivity.markEffectRunning(activity);
			SquareActivity.markEffectUsed(activity, EffectType.FILTEREFFECT);
		}
	}

	@Override
	public void onProgressChanged(int value) {
		SquareActivity activity = filterListener.activity;
		// The message appears only while the seek bar is visible, so filters without a slider show
		// nothing.
		if (activity.filterBar != null && activity.filterBar.isSeekBarVisible()) {
			SquareActivity.showMessage(activity,
					" " + value + " ");
		}
	}

	final FilterClickListener filterListener;
}
