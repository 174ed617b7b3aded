/*
 * At the shutter moment, makes the activity's flash overlay visible and starts its flash.
 */
package com.miribex.squaremaker.activity;

import android.hardware.Camera;
import android.view.View;

final class ShutterListener implements Camera.ShutterCallback {
   
   final CameraActivity activity;
   
   ShutterListener(CameraActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public final void onShutter() {
      activity.flashView.setVisibility(View.VISIBLE);
      activity.flashView.startFlash();
   }
}
