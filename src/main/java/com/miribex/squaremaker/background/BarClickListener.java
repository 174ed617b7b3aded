/*
 * Click listener that keeps its bar view and, on each click, reads the bar's callback only when it
 * is non-null.
 */
package com.miribex.squaremaker.background;

import android.view.View;
import android.view.View.OnClickListener;

final class BarClickListener implements OnClickListener {
    final SquareBgBarView barView;

    BarClickListener(SquareBgBarView sbw) {
        this.barView = sbw;
    }

    public final void onClick(View view) {
        if (this.barView.callback != null) {
            SquareBgBarListener bwbc = this.barView.callback;
        }

    }
}
