package com.miribex.squaremaker.activity;

import android.view.View;

/**
 * Takes the filter bar off the panel, releases it and restores the preview layout.
 */
final class FilterCloseListener implements View.OnClickListener {
   
   final FilterToggleListener owner;
   
   FilterCloseListener(FilterToggleListener owner) {
      this.owner = owner;
   }
   
   @Override
   public final void onClick(View view) {
      owner.activity.panelContainer.removeAllViews();
      if (owner.activity.filterBar != null) {
         owner.activity.filterBar.release();
      }
      
      owner.activity.filterBar = null;
      owner.activity.restorePreviewLayout();
   }
}
