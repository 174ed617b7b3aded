/*
 * Collects each captured JPEG of a multi-shot sequence and moves the sequence on through the
 * activity's handler.
 */
package com.miribex.squaremaker.activity;

import android.hardware.Camera;
import android.util.Log;

final class PictureSaveCallback implements Camera.PictureCallback {
   
   final CameraActivity activity;
   
   PictureSaveCallback(CameraActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public final void onPictureTaken(byte[] data, Camera camera) {
      if (data != null) {
         // Bytes and filter type go into parallel lists, so entry i of each belongs to the same
         // shot.
         activity.pictureDataList.add(data);
         activity.pictureFilterTypes.add(activity.currentFilterType);
         activity.takenShotCount += 1;
         // schedule the next shot, or finish once every cell has a picture
         if (activity.takenShotCount < activity.requiredShotCount) {
            activity.handler.sendEmptyMessageDelayed(22616, 100L);
         } else {
            activity.handler.sendEmptyMessageDelayed(22359, 50L);
         }
         Log.i("SquareMaker", "preTakePicture_over");
      }
      
   }
}
