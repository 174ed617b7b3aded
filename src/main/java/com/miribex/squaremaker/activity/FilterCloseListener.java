package com.miribex.squaremaker.activity;

import android.view.View;

/**
 * Releases the filter bar and clears the reference; the panel views are left in place.
 */
final class FilterCloseListener implements View.OnClickListener {
   
   final FilterToggleListener owner;
   
   FilterCloseListener(FilterToggleListener owner) {
      this.owner = owner;
   }
   
   @Override
   public final void onClick(View view) {
      if (owner.activity.filterBar != null) {
         owner.activity.filterBar.release();
      }
      
      owner.activity.filterBar = null;
   }
}
