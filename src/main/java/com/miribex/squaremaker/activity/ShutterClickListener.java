/*
 * Starts or continues a capture when the shutter is tapped. The bottom panel is cleared first. A
 * new sequence resets the shot lists and sets the target to the grid's cell count, and multi-shot
 * captures close any open filter or border bar. The next picture is then requested.
 */
package com.miribex.squaremaker.activity;

import android.view.View;

import com.miribex.squaremakerrp.R;
import com.flurry.android.FlurryAgent;

final class ShutterClickListener implements View.OnClickListener {
   
   final CameraActivity activity;
   
   private ShutterClickListener(CameraActivity activity) {
      this.activity = activity;
   }
   
   ShutterClickListener(CameraActivity activity, byte dummy) {
      this(activity);
   }
   
   @Override
   public final void onClick(View view) {
      activity.panelBackground.setVisibility(View.INVISIBLE);
      activity.panelContainer.removeAllViews();
      // Only a tap made outside a capture starts a new sequence; while isCapturing is set, the
      // counters and collected pictures are kept.
      if (!activity.isCapturing) {
         activity.pictureDataList.clear();
         activity.pictureFilterTypes.clear();
         activity.takenShotCount = 0;
         activity.requiredShotCount = activity.borderGrid.getCellCount();
         FlurryAgent.logEvent("ClickCameraShutter");
      }
      
      if (activity.requiredShotCount > 1 && activity.filterBar != null) {
         activity.filterBar.release();
         activity.filterBar = null;
         activity.restorePreviewLayout();
      }
      
      if (activity.requiredShotCount > 1 && activity.borderBar != null) {
         activity.borderBar.recycle();
         activity.borderBar = null;
         activity.restorePreviewLayout();
      }
      
      activity.isCapturing = true;
      // With no timer, the shot indicator is shown at once and the shutter button is disabled
      // before the picture is requested.
      if (activity.timerSeconds != 0) {
         activity.prepareShooting();
         activity.takeNextPicture();
      } else {
         activity.showShotIndicator(activity.borderGrid.getLayoutIndex(), activity.takenShotCount + 1);
         activity.prepareShooting();
         activity.findViewById(R.id.camera_shutter).setEnabled(false);
         activity.takeNextPicture();
      }
   }
}
