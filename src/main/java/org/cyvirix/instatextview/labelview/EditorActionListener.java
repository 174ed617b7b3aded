/*
 * Lets the keyboard's done action end an edit with the same steps as the hide button. For
 * IME_ACTION_DONE it hides the keyboard and either commits the text as a label sticker or shows
 * the prior sticker, depending on saveOnHide. It then detaches the text and notifies the host.
 * Other action ids do nothing here.
 */
package org.cyvirix.instatextview.labelview;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import org.cyvirix.lib.text.StyledText;

final class EditorActionListener implements TextView.OnEditorActionListener {
    final EditLabelView editLabelView;

    EditorActionListener(EditLabelView editLabelView) {
        this.editLabelView = editLabelView;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (this.editLabelView.inputMethodManager != null && this.editLabelView.textView != null) {
                this.editLabelView.inputMethodManager.hideSoftInputFromWindow(this.editLabelView.textView.getWindowToken(), 0);
            }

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

                // Clearing the drawer makes a repeated done action skip the commit block instead
                // of adding the same text twice.
                this.editLabelView.textView.setTextDrawer((StyledText) null);
            }

            // The host is notified on every done action, even when no text was bound.
            if (editLabelView.instaTextView != null)
                editLabelView.instaTextView.onLabelEditFinished();
        }

        // Returning false leaves the action unconsumed, so TextView still applies its own
        // handling.
        return false;
    }
}
