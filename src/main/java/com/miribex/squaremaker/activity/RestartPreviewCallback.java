/*
 * JPEG callback that ignores the picture data and restarts the camera preview after a shot; any
 * failure is only printed.
 */
package com.miribex.squaremaker.activity;

import android.hardware.Camera;

final class RestartPreviewCallback implements Camera.PictureCallback {
   
   final CameraActivity activity;
   
   RestartPreviewCallback(CameraActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public final void onPictureTaken(byte[] data, Camera camera) {
      try {
         activity.cameraHolder.camera.startPreview();
      } catch (Exception e) {
         e.printStackTrace();
      }
      
   }
}
