/*
 * Handles the editor's done button. It hides the keyboard and the editor, then takes one of two
 * paths. With saving on, it reopens the style list after a short delay. With saving off, it puts
 * the original text back, shows the canvas and refreshes the stickers on a later message loop
 * pass.
 */
package org.cyvirix.instatextview.labelview;

import android.os.Handler;
import android.view.View;

final class EditDoneClick implements View.OnClickListener {
    final EditLabelView editLabelView;

    EditDoneClick(EditLabelView editLabelView) {
        this.editLabelView = editLabelView;
    }

    @Override
    public final void onClick(final View v) {
        this.editLabelView.inputMethodManager.hideSoftInputFromWindow(this.editLabelView.textView.getWindowToken(), 0);
        this.editLabelView.setVisibility(View.INVISIBLE);

        // With saving on (the default), nothing is committed here, and ShowListRunnable shows the
        // list again 200 ms later.
        if (this.editLabelView.saveOnHide) {
            Handler handler = new Handler();
            ShowListRunnable runnable = new ShowListRunnable(this);

            handler.postDelayed(runnable, 200L);
        } else {
            if (this.editLabelView.textView != null && this.editLabelView.textView.getTextDrawer() != null) {
                // originalText holds the text given to the last showEditText call that received
                // non-null input.
                this.editLabelView.textView.getTextDrawer().setText(editLabelView.originalText);
            }

            if (this.editLabelView.stickerView != null) {
                this.editLabelView.stickerView.showCanvas();
            }

            Handler handler = new Handler();
            RefreshStickerRunnable runnable = new RefreshStickerRunnable(this);
            // new Handler() binds to the calling thread's looper, so the refresh runs after this
            // click has returned.
            handler.post(runnable);
        }
    }
}
