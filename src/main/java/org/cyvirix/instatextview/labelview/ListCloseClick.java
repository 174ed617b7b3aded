/*
 * Closes the label list. It hides the list, shows the sticker canvas again, then refreshes
 * stickers and tells the host editing has finished. The first two steps each catch their own
 * exceptions, so the later steps still run.
 */
package org.cyvirix.instatextview.labelview;

import android.view.View;

import java.util.HashMap;

final class ListCloseClick implements View.OnClickListener {
    final ListLabelView listLabelView;

    ListCloseClick(ListLabelView listLabelView) {
        this.listLabelView = listLabelView;
    }

    @Override
    public final void onClick(View v) {
        try {
            // Goes through ListLabelView.setVisibility, which also tells the page adapter to hide.
            this.listLabelView.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            this.listLabelView.stickerView.showCanvas();
        } catch (Exception e) {
           HashMap map = new HashMap();
            map.put("showTextStickerSurfaceView", "showTextStickerSurfaceView");
        }

        if (this.listLabelView.instaTextView != null) {
            // Skipped entirely when no host is linked.
            this.listLabelView.instaTextView.refreshStickers();
            listLabelView.instaTextView.onLabelEditFinished();
        }
    }
}
