/*
 * Cycles the self-timer on each tap, saves the new value through
 * SquareMakerApplication.setDefaultLevel and shows it in the tip view at 24sp.
 */
package com.miribex.squaremaker.activity;

import android.view.View;

import com.miribex.squaremaker.application.SquareMakerApplication;

final class TimerToggleListener implements View.OnClickListener {
   
   final CameraActivity activity;
   
   private TimerToggleListener(CameraActivity activity) {
      this.activity = activity;
   }
   
   TimerToggleListener(CameraActivity activity, byte dummy) {
      this(activity);
   }
   
   @Override
   public final void onClick(View view) {
      this.activity.timerTipView.setTextSize(24.0F);
      // The cycle runs off, 1s, 3s, 5s and back to off. Any other stored value restarts at 1s,
      // e.g. 2 becomes 1, and tapping at 5 gives 0 and "TIMER OFF".
      if (this.activity.timerSeconds != 0) {
         if (this.activity.timerSeconds == 1) {
            this.activity.timerSeconds = 3;
            this.activity.timerTipView.setText("TIMER 3S");
         } else if (this.activity.timerSeconds == 3) {
            this.activity.timerSeconds = 5;
            this.activity.timerTipView.setText("TIMER 5S");
         } else if (this.activity.timerSeconds == 5) {
            this.activity.timerSeconds = 0;
            this.activity.timerTipView.setText("TIMER OFF");
         } else {
            this.activity.timerSeconds = 1;
            this.activity.timerTipView.setText("TIMER 1S");
         }
      } else {
         this.activity.timerSeconds = 1;
         this.activity.timerTipView.setText("TIMER 1S");
      }
      
      SquareMakerApplication.setDefaultLevel(this.activity.timerSeconds);
      this.activity.timerTipView.show();
   }
}
