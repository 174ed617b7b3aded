package com.miribex.squaremaker.activity;

import android.view.View;

/**
 * Closes the filter bar as a second tap on the filter button does.
 */
final class FilterCloseListener implements View.OnClickListener {
   
   final FilterToggleListener owner;
   
   FilterCloseListener(FilterToggleListener owner) {
      this.owner = owner;
   }
   
   @Override
   public final void onClick(View view) {
      owner.activity.closeFilterBar();
   }
}
