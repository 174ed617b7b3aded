/*
 * Save listener for CameraActivity that turns save results into handler messages sent after 100
 * ms. A failure sends 24929. Success stores the Uri through SquareMakerApplication.setImageUri,
 * then sends 25186.
 */
package com.miribex.squaremaker.activity;

import android.net.Uri;

import com.miribex.squaremaker.application.SquareMakerApplication;

import org.cyvirix.lib.bitmap.output.save.SaveDoneListener;

final class ImageSaveListener implements SaveDoneListener {

    final CameraActivity activity;

    ImageSaveListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSavingException(Exception error) {
        activity.handler.sendEmptyMessageDelayed(24929, 100);
    }

    @Override
    public final void onSaveDone(String str, Uri uri) {
        SquareMakerApplication.setImageUri(uri);
        activity.handler.sendEmptyMessageDelayed(25186, 100);
    }
}
