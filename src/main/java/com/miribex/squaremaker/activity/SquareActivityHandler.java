/*
 * Turns save results posted to the square editor into toasts and state. Message 17 carries the
 * saved path in obj; it sets ready, stores savedPath and publishes the path as the application's
 * image uri. Message 19 reports a failure with its text in obj and clears ready. Message 20 shows
 * the stored savedPath again, and other codes only reach the base Handler.
 */
package com.miribex.squaremaker.activity;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.miribex.squaremaker.application.SquareMakerApplication;
import com.miribex.squaremakerrp.R;

final class SquareActivityHandler extends Handler {
    final SquareActivity activity;

    SquareActivityHandler(SquareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 17:
                Toast.makeText(activity, activity.getResources().getString(R.string.share_to) + ((String) message.obj), Toast.LENGTH_LONG).show();
                activity.ready = true;
                activity.savedPath = (String) message.obj;
                // Uri.parse on a plain file path gives a uri with no scheme that holds the path as
                // is.
                SquareMakerApplication.setImageUri(Uri.parse(activity.savedPath));
                break;
            case 19:
                Toast.makeText(activity, activity.getResources().getString(R.string.warning_failed_save) + " " + ((String) message.obj), Toast.LENGTH_SHORT).show();
                activity.ready = false;
                break;
            case 20:
                Toast.makeText(activity, activity.getResources().getString(R.string.warning_has_saved) + " " + activity.savedPath, Toast.LENGTH_SHORT).show();
                break;
        }
        super.handleMessage(message);
    }
}
