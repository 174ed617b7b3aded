/*
 * Item-click listener for the bar view's list. On each click it continues only when both the bar's
 * callback and its adapter are set, and then fetches the adapter item at the clicked position.
 */
package com.miribex.squaremaker.background;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

final class BarItemClickListener implements OnItemClickListener {
    final SquareBgBarView barView;

    BarItemClickListener(SquareBgBarView sbw) {
        this.barView = sbw;
    }

    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        if (this.barView.callback != null && this.barView.adapter != null) {
            SquareBgBarListener bwbc = this.barView.callback;
            this.barView.adapter.getItem(position);
        }
    }
}
