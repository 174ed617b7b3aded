/*
 * This click handler does nothing; once set with setOnClickListener, it makes the view clickable
 * so taps stop there.
 */
package com.miribex.squaremaker.activity;

import android.view.View;

final class SquareNoOpClickListener implements View.OnClickListener {
    final SquareActivity activity;

    SquareNoOpClickListener(SquareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
    }
}
