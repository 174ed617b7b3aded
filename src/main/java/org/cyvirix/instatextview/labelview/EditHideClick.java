/*
 * Ends an edit when the hide button is tapped. With saving on, the edited StyledText is handed to
 * the sticker view as a new label sticker. With saving off, the existing sticker is shown again.
 * In both cases the stickers are refreshed, the text is detached from the field and the host is
 * told editing finished.
 */
package org.cyvirix.instatextview.labelview;

import android.view.View;

import org.cyvirix.lib.text.StyledText;

final class EditHideClick implements View.OnClickListener {
    final EditLabelView editLabelView;

    EditHideClick(EditLabelView editLabelView) {
        this.editLabelView = editLabelView;
    }

    @Override
    public final void onClick(View v) {
        if (this.editLabelView.inputMethodManager != null && this.editLabelView.textView != null) {
            this.editLabelView.inputMethodManager.hideSoftInputFromWindow(this.editLabelView.textView.getWindowToken(), 0);
        }

        // Nothing is committed or restored when no sticker view is linked or no text is bound, but
        // the host is still notified below.
        if (this.editLabelView.stickerView != null && this.editLabelView.textView.getTextDrawer() != null) {
            if (this.editLabelView.saveOnHide) {
                this.editLabelView.setVisibility(View.INVISIBLE);
                this.editLabelView.textView.getTextDrawer().clearChanged();
                this.editLabelView.stickerView.addLabelSticker(this.editLabelView.textView.getTextDrawer());

                if (this.editLabelView.instaTextView != null) {
                    this.editLabelView.instaTextView.refreshStickers();
                }
            } else {
                this.editLabelView.stickerView.showSticker();

                if (this.editLabelView.instaTextView != null) {
                    this.editLabelView.instaTextView.refreshStickers();
                }
            }

            // Detaching the text means a second tap finds getTextDrawer() null and skips this
            // block, so the same text is not added twice.
            this.editLabelView.textView.setTextDrawer((StyledText) null);
        }

        // Runs even when nothing was committed.
        if (editLabelView.instaTextView != null)
            editLabelView.instaTextView.onLabelEditFinished();
    }
}
