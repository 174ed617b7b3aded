/*
 * On tap, passes a fixed app package name to the video prompt activity's openMarket.
 */
package com.miribex.squaremaker.activity;

import android.view.View;

final class VideoDownloadClickListener implements View.OnClickListener {
   
   final VideoPromptActivity activity;
   
   VideoDownloadClickListener(VideoPromptActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public final void onClick(View view) {
      activity.openMarket("com.miribex.videocreator");
   }
}
