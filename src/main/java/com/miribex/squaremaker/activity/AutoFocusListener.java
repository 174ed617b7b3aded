/*
 * Passes the end of each camera autofocus run to the camera activity's onFocusFinished, whether or
 * not focusing succeeded.
 */
package com.miribex.squaremaker.activity;

import android.hardware.Camera;

final class AutoFocusListener implements Camera.AutoFocusCallback {
   
   final CameraActivity activity;
   
   AutoFocusListener(CameraActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public final void onAutoFocus(boolean success, Camera camera) {
      activity.onFocusFinished();
   }
}
