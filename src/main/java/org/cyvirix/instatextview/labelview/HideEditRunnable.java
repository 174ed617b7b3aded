/*
 * Finishes an edit that EditLabelView.onSizeChanged closed. It hides the editor, tells the host
 * editing ended and then refreshes the stickers, swallowing any exception.
 */
package org.cyvirix.instatextview.labelview;

import android.view.View;

final class HideEditRunnable implements Runnable {
    final EditLabelView editLabelView;

    HideEditRunnable(EditLabelView editLabelView) {
        this.editLabelView = editLabelView;
    }

    @Override
    public final void run() {
        try {
            this.editLabelView.setVisibility(View.INVISIBLE);

            if (this.editLabelView.instaTextView != null) {
                // Here onLabelEditFinished runs before refreshStickers, the reverse of
                // ListCloseClick's order.
                this.editLabelView.instaTextView.onLabelEditFinished();
                this.editLabelView.instaTextView.refreshStickers();
            }
        } catch (Exception ignored) {

        }
    }
}
