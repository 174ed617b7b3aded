/*
 * Switches cameras on tap, resizes the preview to the new camera's aspect ratio and decides
 * whether autofocus is used. Whether the front camera is active is stored on the activity and
 * passed to SquareMakerApplication.setEnabled.
 */
package com.miribex.squaremaker.activity;

import android.hardware.Camera;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.miribex.squaremaker.application.SquareMakerApplication;
import com.miribex.squaremaker.common.util.DensityUtil;

import java.util.List;

final class SwitchCameraListener implements View.OnClickListener {
   
   final CameraActivity activity;
   
   private SwitchCameraListener(CameraActivity activity) {
      this.activity = activity;
   }
   
   SwitchCameraListener(CameraActivity activity, byte dummy) {
      this(activity);
   }
   
   @Override
   public final void onClick(View view) {
      Log.i("SquareMaker_Test", "SWITHC CAMERA1");
      activity.cameraHolder.switchCamera();
      if (activity.cameraHolder.isFrontCamera()) {
         activity.usingFrontCamera = true;
         SquareMakerApplication.setEnabled(true);
      } else {
         activity.usingFrontCamera = false;
         SquareMakerApplication.setEnabled(false);
      }
      
      Camera.Size previewSize = activity.cameraHolder.getPreviewSize();
      if (previewSize == null) {
         // Toast duration 1 is LENGTH_LONG; the preview size and focus settings are left as they
         // were.
         Toast.makeText(activity, "Camera Load fail!", 1).show();
      } else {
         // Example: a 1280x720 preview size gives 0.5625, so a 1080-wide screen gets a 1920-tall
         // preview.
         float ratio = (float)previewSize.height / previewSize.width;
         int screenWidth = DensityUtil.getScreenWidth(activity.getApplicationContext());
         activity.previewLayout.getLayoutParams().height = (int)(screenWidth / ratio);
         activity.previewLayout.invalidate();
         List<String> focusModes = activity.cameraHolder.camera.getParameters().getSupportedFocusModes();
         if (focusModes != null) {
            // A single supported mode becomes focusMode and disables autofocus. Several modes
            // enable it and leave focusMode unchanged, and a null list disables it.
            if (focusModes.size() == 1) {
               activity.focusMode = focusModes.get(0);
            }
            
            boolean focusSwitchable;
            if (focusModes.size() == 1) {
               focusSwitchable = false;
            } else {
               focusSwitchable = true;
            }
            
            activity.autoFocusEnabled = focusSwitchable;
         } else {
            activity.autoFocusEnabled = false;
         }
      }
   }
}
