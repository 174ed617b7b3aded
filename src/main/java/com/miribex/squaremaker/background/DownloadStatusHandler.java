/*
 * Turns download-status messages into visibility changes on the adapter's row views. The message's
 * what code picks the state: 2 shows the progress bar, 3 hides the progress bar and the download
 * icon, 1 shows the download icon at full opacity, and 0 changes nothing. The string form of the
 * message object is parsed as a list position and looked up in the adapter's viewsByPosition, so
 * only a row that getView last returned for that position is changed. A position with no mapped
 * row is ignored. The adapter creates this handler in its constructor, so messages run on the
 * looper of the thread that built the adapter.
 */
package com.miribex.squaremaker.background;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.miribex.squaremakerrp.R;

final class DownloadStatusHandler extends Handler {
    final SquareBgAdapter adapter;

    DownloadStatusHandler(SquareBgAdapter adapter) {
        this.adapter = adapter;
    }

    public final void handleMessage(Message message) {
        if (message.what == 0) {
            ;
        } else if (message.what == 2) {
            // The object's toString must parse as an int; otherwise NumberFormatException leaves
            // handleMessage.
            int pos = Integer.parseInt(message.obj.toString());
            Log.i("SquareMaker", "setViewInDownloading pos:" + pos);
            // The int key is boxed to an Integer here, matching the boxed keys that getView puts.
            View view = (View) this.adapter.viewsByPosition.get(pos);
            if (view != null) {
                ItemViewHolder holder = (ItemViewHolder) view.getTag();
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.backgroundImage.setVisibility(View.VISIBLE);
                holder.downloadImage.setVisibility(View.INVISIBLE);
            }
        } else if (message.what == 3) {
            int pos = Integer.parseInt(message.obj.toString());
            View view = (View) this.adapter.viewsByPosition.get(pos);
            Log.i("SquareMaker", "setViewInDownloadOk pos:" + pos);
            if (view != null) {
                view.findViewById(R.id.DownloadImage).setVisibility(View.INVISIBLE);
                ItemViewHolder holder = (ItemViewHolder) view.getTag();
                holder.progressBar.setVisibility(View.INVISIBLE);
                holder.backgroundImage.setVisibility(View.VISIBLE);
                holder.downloadImage.setVisibility(View.INVISIBLE);
            }
        } else if (message.what == 1) {
            int pos = Integer.parseInt(message.obj.toString());
            Log.i("SquareMaker", "setViewInDownloadFail pos:" + pos);
            View view = (View) this.adapter.viewsByPosition.get(pos);
            if (view != null) {
                ItemViewHolder holder = (ItemViewHolder) view.getTag();
                holder.progressBar.setVisibility(View.INVISIBLE);
                holder.backgroundImage.setVisibility(View.VISIBLE);
                holder.downloadImage.setVisibility(View.VISIBLE);
                ImageView downloadImage = holder.downloadImage;
                if (downloadImage != null) {
                    // Restores full opacity over the 0.0 or 0.5 alpha animation that getView left
                    // on the download icon.
                    SquareBgAdapter.setViewAlpha(downloadImage, 1.0F);
                }
            }
        }
    }
}
