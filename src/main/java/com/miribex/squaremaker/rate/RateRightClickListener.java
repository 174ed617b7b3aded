/*
 * Handles the dialog's right button. In Like mode it stores the like. If the dialog is still in
 * its first stage, it switches that dialog to Rate in place; otherwise it closes the dialog. In
 * Rate mode it sends the user to the store through openMarketRate.
 */
package com.miribex.squaremaker.rate;

import android.view.View;

final class RateRightClickListener
        implements View.OnClickListener {
    final RateDialog dialog;

    private RateRightClickListener(RateDialog dialog) {
        this.dialog = dialog;
    }

    RateRightClickListener(RateDialog dialog, byte unused) {
        this(dialog);
    }

    @Override
    public final void onClick(View view) {
        if (dialog.rateType == RateType.Like) {
            if (dialog.firstStage) {
                // The mode changes before updateView so that the refreshed views show the Rate
                // layout.
                dialog.rateType = RateType.Rate;
                dialog.updateView();
                RateHelper.markLiked(dialog.context);
            } else {
                RateHelper.markLiked(dialog.context);
                RateHelper.clearDialog();
            }
        } else if (dialog.rateType == RateType.Rate) {
            RateHelper.openMarketRate(dialog.context);
        }
    }
}
