/*
 * Opens or closes the filter bar in the camera screen's bottom panel. The filter bar and the
 * border bar share panelContainer and panelBackground, so opening first recycles any border bar
 * and hides the timer controls. It then builds a FilterBarView over a sample bitmap and wires its
 * tool, close and selection listeners. A tap while the filter bar exists hands closing to
 * closeFilterBar.
 */
package com.miribex.squaremaker.activity;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.miribex.squaremaker.colorFilter.view.FilterBarView;
import com.miribex.squaremaker.common.util.DensityUtil;
import com.miribex.squaremakerrp.R;

final class FilterToggleListener implements View.OnClickListener {
   
   final CameraActivity activity;
   
   private FilterToggleListener(CameraActivity activity) {
      this.activity = activity;
   }
   
   FilterToggleListener(CameraActivity activity, byte dummy) {
      this(activity);
   }
   
   @Override
   public final void onClick(View view) {
      activity.panelBackground.setVisibility(View.VISIBLE);
      if (activity.borderBar != null) {
         activity.panelContainer.removeAllViews();
         activity.borderBar.recycle();
         activity.borderBar = null;
      }
      
      if (activity.filterBar != null) {
         activity.closeFilterBar();
      } else {
         activity.findViewById(R.id.timer_set).setVisibility(View.INVISIBLE);
         activity.findViewById(R.id.toolbar_spe).setVisibility(View.INVISIBLE);
         ((FrameLayout.LayoutParams)activity.findViewById(R.id.toolbar).getLayoutParams()).leftMargin = 0;
         activity.panelContainer.removeAllViews();
         // The sample bitmap is kept on the activity and decoded again only when absent or
         // recycled, so reopening the bar reuses it.
         if (activity.filterSampleBitmap == null || activity.filterSampleBitmap.isRecycled()) {
            activity.filterSampleBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.camera_filter_sample);
         }
         
         activity.filterBar = new FilterBarView(activity.getApplicationContext(), activity.filterSampleBitmap);
         activity.filterBar.setToolListener(new FilterPanelCloseListener(this));
         activity.filterBar.onCloseClickListener = new FilterCloseListener(this);
         activity.filterBar.setOnFilterSelectedListener(new FilterSelectedListener(this));
         // Existing layout params are reused; without any, the bar fills the width and wraps its
         // height.
         FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)activity.filterBar.getLayoutParams();
         if (layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
         }
         
         // 80 is Gravity.BOTTOM, which pins the bar to the bottom of the container.
         layoutParams.gravity = 80;
         int childIndex = activity.panelContainer.indexOfChild(activity.filterBar);
         ((FrameLayout.LayoutParams)activity.panelContainer.getLayoutParams()).height = DensityUtil.dip2px(activity, 60.0F);
         ((RelativeLayout.LayoutParams)activity.panelBackground.getLayoutParams()).height = DensityUtil.dip2px(activity, 60.0F);
         // Uses index 1 and a 60dp panel, where the border toggle uses index 0 and 50dp.
         activity.adjustPanelLayout(1);
         // The bar is added only when it is not already in the container.
         if (childIndex < 0) {
            activity.panelContainer.addView(activity.filterBar, layoutParams);
         }
      }
   }
}
