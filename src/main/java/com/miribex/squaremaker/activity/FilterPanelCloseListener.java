/*
 * Gives the filter bar's mosaic tool callback a route back to the camera activity through
 * FilterToggleListener.
 */
package com.miribex.squaremaker.activity;

import com.miribex.squaremaker.widget.MosaicToolListener;

final class FilterPanelCloseListener implements MosaicToolListener {
   
   final FilterToggleListener owner;
   
   FilterPanelCloseListener(FilterToggleListener owner) {
      this.owner = owner;
   }
}
