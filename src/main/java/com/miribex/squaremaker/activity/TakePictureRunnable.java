/*
 * Task that takes a picture with no shutter or raw callback and a JPEG callback that restarts the
 * preview; exceptions are dropped silently.
 */
package com.miribex.squaremaker.activity;

final class TakePictureRunnable implements Runnable {
   
   final CameraActivity activity;
   
   TakePictureRunnable(CameraActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public final void run() {
      try {
         activity.cameraHolder.camera.takePicture(null, null, new PictureRestartCallback(this));
      } catch (Exception e) {
      }
      
   }
}
