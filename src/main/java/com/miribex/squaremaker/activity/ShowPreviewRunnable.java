/*
 * Task that calls the camera activity's showPreview when run, so it can be posted for later
 * execution.
 */
package com.miribex.squaremaker.activity;

final class ShowPreviewRunnable implements Runnable {
   
   final CameraActivity activity;
   
   ShowPreviewRunnable(CameraActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public final void run() {
      activity.showPreview();
   }
}
