/*
 * Shows a download failure on the tile at the given position by hiding its progress bar, showing
 * both overlays and posting a short toast. A message with what 1 carries that position as its obj.
 * Positions with no view in itemViews, and any other code, are ignored.
 */
package org.cyvirix.lib.resource.widget;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

final class DownloadHandler extends Handler {
    final ResourceListAdapter adapter;

    DownloadHandler(ResourceListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 0)
            return;
        if (msg.what == 1) {
            int position = Integer.parseInt(msg.obj.toString());
            View view = (View) this.adapter.itemViews.get(position);
            if (view != null) {
                ViewHolder holder = (ViewHolder) view.getTag();
                holder.progressBar.setVisibility(View.INVISIBLE);
                holder.secondaryOverlay.setVisibility(View.VISIBLE);
                holder.primaryOverlay.setVisibility(View.VISIBLE);
                Toast.makeText(this.adapter.context,
                        "Download failed!", 0).show();
            }
        }
    }
}
