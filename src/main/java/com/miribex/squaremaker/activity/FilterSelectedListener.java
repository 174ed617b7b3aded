/*
 * Applies a filter chosen in the filter bar to the live GPU preview. The filter type is stored on
 * the activity and saved through SquareMakerApplication, and the resource's tag is shown as the
 * filter name. A new GPU filter of that type is then set on gpuImageView.
 */
package com.miribex.squaremaker.activity;

import com.miribex.squaremaker.application.SquareMakerApplication;
import com.miribex.squaremaker.colorFilter.view.OnFilterSelectedListener;

import org.cyvirix.instafilter.GpuFilters;
import org.cyvirix.instafilter.cache.GPUFilterResource;
import org.cyvirix.lib.resource.BaseResource;

final class FilterSelectedListener implements OnFilterSelectedListener {
   
   final FilterToggleListener owner;
   
   FilterSelectedListener(FilterToggleListener owner) {
      this.owner = owner;
   }
   
   @Override
   public final void onFilterSelected(BaseResource resource) {
      // A null selection changes nothing; any other resource must be a GPUFilterResource or the
      // cast fails.
      if (resource != null && resource != null) {
         GPUFilterResource filterResource = (GPUFilterResource)resource;
         owner.activity.currentFilterType = filterResource.getFilterType();
         SquareMakerApplication.setFilterType(owner.activity.currentFilterType);
         owner.activity.showFilterName(resource.getTag());
         owner.activity.currentFilter = GpuFilters.createFilter(owner.activity.getApplicationContext(), filterResource.getFilterType());
         owner.activity.gpuImageView.setFilter(owner.activity.currentFilter);
      }
      
   }
}
