/*
 * Clears all color-splash strokes when the view exists. It then runs the click handler of
 * color_splash_original_linear through performClick, as if the user had tapped it.
 */
package com.miribex.squaremaker.activity;

import android.view.View;

import com.miribex.squaremakerrp.R;

final class ColorSplashResetListener implements View.OnClickListener {
   
   final ColorSplashActivity activity;
   
   ColorSplashResetListener(ColorSplashActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public final void onClick(View view) {
      if (activity.colorSplashView != null) {
         activity.colorSplashView.clearStrokes();
      }
      
      activity.findViewById(R.id.color_splash_original_linear).performClick();
   }
}
