package com.miribex.squaremaker.activity;

import android.hardware.Camera;

/**
 * Flash overlay must be made visible before its animation starts, or the flash is not seen.
 */
final class ShutterListener implements Camera.ShutterCallback {
   
   final CameraActivity activity;
   
   ShutterListener(CameraActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public final void onShutter() {
      activity.flashView.setVisibility(0);
      activity.flashView.startFlash();
   }
}
