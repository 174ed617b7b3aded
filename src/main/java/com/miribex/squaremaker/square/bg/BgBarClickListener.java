/*
 * Click handler that forwards a tap to the bar view's listener as onBackClicked, and does nothing
 * while that listener is null.
 */
package com.miribex.squaremaker.square.bg;

import android.view.View;

final class BgBarClickListener
    implements android.view.View.OnClickListener
{

     final SquareBgBarNewView barView;

    BgBarClickListener(SquareBgBarNewView barView)
    {
        this.barView = barView;
    }

    @Override
    public final void onClick(View view)
    {
        if(barView.listener != null)
            barView.listener.onBackClicked();
    }
}
