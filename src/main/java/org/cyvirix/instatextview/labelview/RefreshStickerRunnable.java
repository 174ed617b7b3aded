/*
 * Posted by EditDoneClick after it restores the original text, to refresh the host's stickers on a
 * later message loop pass while ignoring any exception.
 */
package org.cyvirix.instatextview.labelview;

final class RefreshStickerRunnable implements Runnable {
    final EditDoneClick owner;

    RefreshStickerRunnable(EditDoneClick owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            if (this.owner.editLabelView.instaTextView != null) {
                this.owner.editLabelView.instaTextView.refreshStickers();
            }
        } catch (Exception ignored) {

        }
    }
}
