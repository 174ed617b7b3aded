/*
 * Continues after the square editor saves its image. A finished save with a uri opens
 * ShareActivity for a result with request code 272, passing the uri string as the extra "uri".
 * saveBitmap is then released and the progress hidden. A save exception only hides the progress.
 */
package com.miribex.squaremaker.activity;

import android.content.Intent;
import android.net.Uri;

import org.cyvirix.lib.bitmap.output.save.SaveDoneListener;

final class SquareShareResultCallback implements SaveDoneListener {
    final SquareActivity activity;

    SquareShareResultCallback(SquareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSavingException(Exception exception) {
        activity.hideProgress();
    }

    @Override
    public final void onSaveDone(String path, Uri uri) {
        if (uri != null) {
            Intent intent = new Intent(activity, ShareActivity.class);
            intent.putExtra("uri", uri.toString());
            activity.startActivityForResult(intent, 272);
        }
        SquareActivity.releaseBitmap(activity.saveBitmap);
        activity.hideProgress();
    }
}
