package com.miribex.squaremaker.activity;

import android.view.View;

/**
 * Position reset; skipped when the splash view is not yet created.
 */
final class ColorSplashPositionResetListener implements View.OnClickListener {
   
   final ColorSplashActivity activity;
   
   /**
    * The listener keeps a reference to the activity for as long as the view holds the listener.
    */
   ColorSplashPositionResetListener(ColorSplashActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public final void onClick(View view) {
      if (activity.colorSplashView != null) {
         activity.colorSplashView.resetTransform();
      }
      
   }
}
