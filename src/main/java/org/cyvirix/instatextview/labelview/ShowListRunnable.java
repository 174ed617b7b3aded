/*
 * Runs 200 ms after the done button in save mode to show the style list again, which also triggers
 * the adapter's onShow; a missing list view throws and is ignored.
 */
package org.cyvirix.instatextview.labelview;

import android.view.View;

final class ShowListRunnable implements Runnable {
    final EditDoneClick owner;

    ShowListRunnable(EditDoneClick owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            this.owner.editLabelView.listLabelView.setVisibility(View.VISIBLE);
        } catch (Exception ignored) {

        }
    }
}
