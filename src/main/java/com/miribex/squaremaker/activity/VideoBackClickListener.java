/*
 * Finishes the video prompt activity on tap, returning to the screen below it in the back stack.
 */
package com.miribex.squaremaker.activity;

import android.view.View;

final class VideoBackClickListener implements View.OnClickListener {
   
   final VideoPromptActivity activity;
   
   VideoBackClickListener(VideoPromptActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public final void onClick(View view) {
      activity.finish();
   }
}
