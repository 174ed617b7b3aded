/*
 * Opens or closes the border bar in the camera screen's bottom panel. The border bar and the
 * filter bar share panelContainer and panelBackground, so opening first releases any filter bar.
 * It then builds a FrameBorderLayer sized from the timer button and wires it to
 * BorderSelectedListener. A tap while the border bar exists recycles it and restores the preview
 * layout.
 */
package com.miribex.squaremaker.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.miribex.squaremaker.Border.FrameBorderLayer;
import com.miribex.squaremaker.common.util.DensityUtil;
import com.miribex.squaremakerrp.R;

final class BorderToggleListener implements View.OnClickListener {
   
   final CameraActivity activity;
   
   private BorderToggleListener(CameraActivity activity) {
      this.activity = activity;
   }
   
   BorderToggleListener(CameraActivity activity, byte dummy) {
      this(activity);
   }
   
   @Override
   public final void onClick(View view) {
      // Shown up front for both branches; the closing branch hides it again straight away.
      activity.panelBackground.setVisibility(View.VISIBLE);
      if (activity.filterBar != null) {
         activity.panelContainer.removeAllViews();
         activity.filterBar.release();
         activity.filterBar = null;
      }
      
      if (activity.borderBar != null) {
         activity.panelBackground.setVisibility(View.INVISIBLE);
         activity.panelContainer.removeAllViews();
         activity.borderBar.recycle();
         activity.borderBar = null;
         activity.restorePreviewLayout();
      } else {
         activity.findViewById(R.id.timer_set).setVisibility(View.VISIBLE);
         activity.findViewById(R.id.toolbar_spe).setVisibility(View.VISIBLE);
         // Layout index 1 keeps its grid lines hidden, matching BorderSelectedListener, which
         // clears them for that layout.
         if (activity.borderGrid.getLayoutIndex() != 1) {
            activity.gridLinesLayout.setVisibility(View.VISIBLE);
         }
         
         ((FrameLayout.LayoutParams)activity.findViewById(R.id.toolbar).getLayoutParams()).leftMargin = DensityUtil.dip2px(activity, 52.0F);
         activity.borderBar = new FrameBorderLayer(activity.getApplicationContext(), null);
         // bar height in dp, derived from the timer button height
         int barHeight = DensityUtil.px2dip(activity.getApplicationContext(), activity.findViewById(R.id.timer_set).getLayoutParams().height) + 13;
         // Worked values: a 40dp timer button gives 53, which is kept; a 50dp one gives 63, which
         // is over 60 and drops to 50. Exactly 60 is kept.
         if (barHeight > 60) {
            barHeight = 50;
         }
         
         // The three sizes are the bar height, that height less 8 and that height less 4, e.g. 53,
         // 45 and 49.
         activity.borderBar.loadBorders(activity.borderManager, barHeight, barHeight - 8, barHeight - 4);
         activity.borderBar.setOnBorderSelectedListener(new BorderSelectedListener(activity, (byte)0));
         FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, DensityUtil.dip2px(activity.getApplicationContext(), barHeight));
         // 16 is Gravity.CENTER_VERTICAL, so the bar is centred vertically in the container.
         params.gravity = 16;
         ((FrameLayout.LayoutParams)activity.panelContainer.getLayoutParams()).height = DensityUtil.dip2px(activity, 50.0F);
         ((RelativeLayout.LayoutParams)activity.panelBackground.getLayoutParams()).height = DensityUtil.dip2px(activity, 50.0F);
         activity.adjustPanelLayout(0);
         // The bar is added only when it is not already a child, so it is never added twice.
         if (activity.panelContainer.indexOfChild(activity.borderBar) < 0) {
            activity.panelContainer.addView(activity.borderBar, params);
         }
      }
   }
}
