/*
 * Opens PhotoSelectorActivity with isShowIndex set to false and finishes the camera activity, so
 * going back does not return to the camera.
 */
package com.miribex.squaremaker.activity;

import android.content.Intent;
import android.view.View;

final class OpenGalleryListener implements View.OnClickListener {
   
   final CameraActivity activity;
   
   OpenGalleryListener(CameraActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public final void onClick(View view) {
      Intent intent = new Intent(activity, PhotoSelectorActivity.class);
      intent.putExtra("isShowIndex", false);
      activity.startActivity(intent);
      activity.finish();
   }
}
