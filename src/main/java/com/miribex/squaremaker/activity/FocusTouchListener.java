/*
 * Turns a finger lift that ends far enough from the last recorded point into a call to the
 * activity's handleSwipe.
 */
package com.miribex.squaremaker.activity;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

final class FocusTouchListener implements View.OnTouchListener {
   
   final CameraActivity activity;
   
   int touchState = 0;
   PointF lastPoint = new PointF();
   PointF startPoint = new PointF();
   float scaleX = 1.0F;
   float scaleY = 1.0F;
   
   FocusTouchListener(CameraActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      switch(event.getActionMasked()) {
      case 0:
         touchState = 1;
         lastPoint.set(event.getX(), event.getY());
         break;
      // 1 is ACTION_UP. Squared values avoid a square root: a slop of 8 gives 64, so a 6-by-6 move
      // (72) counts and a 5-by-5 move (50) does not.
      case 1:
         float dx = event.getX() - lastPoint.x;
         float dy = event.getY() - lastPoint.y;
         // only react when the finger moved farther than the touch slop
         if (dx * dx + dy * dy > activity.touchSlop * activity.touchSlop) {
            activity.handleSwipe();
            lastPoint.set(event.getX(), event.getY());
         }
         break;
      default:
         break;
      }
      // Returning true consumes ACTION_DOWN, which is what lets the later ACTION_UP reach this
      // listener.
      return true;
   }
}
