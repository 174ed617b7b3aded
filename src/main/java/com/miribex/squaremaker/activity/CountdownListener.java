/*
 * Keeps a reference to the camera activity for the countdown view's OnCountdownListener callbacks.
 */
package com.miribex.squaremaker.activity;

import com.miribex.squaremaker.countdowntimer.view.OnCountdownListener;

final class CountdownListener implements OnCountdownListener {
   
   final CameraActivity activity;
   
   CountdownListener(CameraActivity activity) {
      this.activity = activity;
   }
}
