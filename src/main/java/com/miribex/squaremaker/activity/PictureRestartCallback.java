/*
 * JPEG callback for TakePictureRunnable. It ignores the picture data and restarts the camera
 * preview, which stops after a picture is taken; failures are only printed.
 */
package com.miribex.squaremaker.activity;

import android.hardware.Camera;

final class PictureRestartCallback implements Camera.PictureCallback {
   
   final TakePictureRunnable owner;
   
   PictureRestartCallback(TakePictureRunnable owner) {
      this.owner = owner;
   }
   
   @Override
   public final void onPictureTaken(byte[] data, Camera camera) {
      try {
         owner.activity.cameraHolder.camera.startPreview();
      } catch (Exception e) {
         e.printStackTrace();
      }
      
   }
}
