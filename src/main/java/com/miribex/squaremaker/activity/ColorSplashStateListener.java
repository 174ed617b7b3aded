/*
 * Enables or disables pairs of color-splash controls, each a container and its button, as the
 * splash view reports changes. Each callback flips one pair by view id, going by the ids rather
 * than the callback names: start drives the undu/undo paint pair, end the reset pair, touch the
 * redu paint pair and release the position_reset pair.
 */
package com.miribex.squaremaker.activity;

import com.miribex.squaremaker.colorsplash.SplashListener;
import com.miribex.squaremakerrp.R;

final class ColorSplashStateListener implements SplashListener {
   
   final ColorSplashActivity activity;
   
   ColorSplashStateListener(ColorSplashActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public final void onSplashStart(boolean enabled) {
      activity.findViewById(R.id.color_splash_undu_paint_container).setEnabled(enabled);
      activity.findViewById(R.id.color_splash_undo_paint).setEnabled(enabled);
   }
   
   @Override
   public final void onSplashEnd(boolean enabled) {
      activity.findViewById(R.id.color_splash_reset_container).setEnabled(enabled);
      activity.findViewById(R.id.color_splash_reset).setEnabled(enabled);
   }
   
   @Override
   public final void onSplashTouch(boolean enabled) {
      activity.findViewById(R.id.color_splash_redu_paint_container).setEnabled(enabled);
      activity.findViewById(R.id.color_splash_redu_paint).setEnabled(enabled);
   }
   
   @Override
   public final void onSplashRelease(boolean enabled) {
      activity.findViewById(R.id.color_splash_position_reset_container).setEnabled(enabled);
      activity.findViewById(R.id.color_splash_position_reset).setEnabled(enabled);
   }
}
