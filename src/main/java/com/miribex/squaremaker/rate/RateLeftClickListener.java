/*
 * Handles the dialog's left button. In Like mode it zeroes the use count and closes the dialog,
 * which restarts the wait before the next prompt. In Rate mode it postpones through
 * markRemindLater, which sets the count to 3 and closes the dialog.
 */
package com.miribex.squaremaker.rate;

import android.view.View;

final class RateLeftClickListener
        implements View.OnClickListener {
    final RateDialog dialog;

    private RateLeftClickListener(RateDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * The byte parameter only distinguishes this constructor; its value is ignored.
     */
    RateLeftClickListener(RateDialog dialog, byte unused) {
        this(dialog);
    }

    @Override
    public final void onClick(View view) {
        if (dialog.rateType == RateType.Like) {
            RateHelper.resetUseCount(dialog.context);
            RateHelper.clearDialog();
        } else if (dialog.rateType == RateType.Rate) {
            RateHelper.markRemindLater(dialog.context);
        }
    }
}
