/*
 * Applies a border picked in the border bar to the camera screen, then closes the bar. The chosen
 * type is stored on the activity and its grid and handed to SquareMakerApplication. The border,
 * grid layout and grid lines are then redrawn before the bar is recycled.
 */
package com.miribex.squaremaker.activity;

import android.view.View;

import com.miribex.squaremaker.Border.BorderGridSize;
import com.miribex.squaremaker.Border.OnBorderSelectedListener;
import com.miribex.squaremaker.Border.res.BorderResource;
import com.miribex.squaremaker.application.SquareMakerApplication;
import org.cyvirix.lib.resource.BaseResource;

final class BorderSelectedListener implements OnBorderSelectedListener {
   
   final CameraActivity activity;
   
   private BorderSelectedListener(CameraActivity activity) {
      this.activity = activity;
   }
   
   BorderSelectedListener(CameraActivity activity, byte dummy) {
      this(activity);
   }
   
   @Override
   public final void onBorderSelected(BaseResource resource) {
      activity.gridLinesLayout.removeAllViews();
      activity.restorePreviewLayout();
      // The resource must be a BorderResource; any other type fails on this cast.
      activity.borderType = ((BorderResource)resource).getBorderType();
      BorderGridSize grid = activity.borderGrid;
      int width = activity.previewWidth;
      int height = activity.previewHeight;
      grid.setBorderType(activity.borderType);
      SquareMakerApplication.setRateDialog(activity.borderType);
      activity.refreshBorder();
      activity.refreshGridLayout();
      activity.updateGridLines(activity.borderGrid.getLayoutIndex());
      // Grid lines were just drawn for the layout index, so layout 1 has them cleared again and
      // shows none.
      if (activity.borderGrid.getLayoutIndex() == 1) {
         activity.gridLinesLayout.removeAllViews();
      }
      
      activity.panelBackground.setVisibility(View.INVISIBLE);
      activity.panelContainer.removeAllViews();
      activity.borderBar.recycle();
      // With the field nulled, the border toggle sees the bar as closed and builds a fresh one on
      // the next tap.
      activity.borderBar = null;
   }
}
