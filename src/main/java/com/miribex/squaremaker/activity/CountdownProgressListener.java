/*
 * When the circular timer finishes, hides the countdown view, shows the indicator for the next
 * shot and asks the activity to take it.
 */
package com.miribex.squaremaker.activity;

import android.view.View;

import com.miribex.squaremaker.circleProgress.TimerCallback;

final class CountdownProgressListener implements TimerCallback {
   
   final CameraActivity activity;
   
   CountdownProgressListener(CameraActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public final void onTimerFinished() {
      activity.countdownView.setVisibility(View.INVISIBLE);
      // Shot numbers are 1-based: with two pictures taken, the indicator shows shot 3.
      activity.showShotIndicator(activity.borderGrid.getLayoutIndex(), activity.takenShotCount + 1);
      activity.takeNextPicture();
   }
}
