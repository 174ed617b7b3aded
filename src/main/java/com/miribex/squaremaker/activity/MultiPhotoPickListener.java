/*
 * On touch-up, reads the template view's getRequestAddPictureCount and starts
 * CollageMultiPhotoSelectorActivity for a result with request code 514. It passes that count as
 * RequestAddPictureCount and sourceUri as firstBitmapPath.
 */
package com.miribex.squaremaker.activity;

import android.content.Intent;

import com.miribex.squaremaker.collage.CollageMultiPhotoSelectorActivity;
import com.miribex.squaremaker.collage.TouchUpListener;

final class MultiPhotoPickListener implements TouchUpListener {

    final SquareActivity activity;

    MultiPhotoPickListener(SquareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTouchUp() {
        int count = activity.templateView.getRequestAddPictureCount();
        Intent intent = new Intent(activity,
                CollageMultiPhotoSelectorActivity.class);
        intent.putExtra("RequestAddPictureCount", count);
        intent.putExtra("firstBitmapPath", activity.sourceUri);
        activity.startActivityForResult(intent, 514);
    }
}
