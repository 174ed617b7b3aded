/*
 * Item-click handler that fetches the tapped position from the bar view's adapter and passes that
 * item, cast to BaseResource, to the bar's listener.
 */
package com.miribex.squaremaker.square.bg;

import android.view.View;
import android.widget.AdapterView;

import org.cyvirix.lib.resource.BaseResource;

final class BgBarItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final SquareBgBarNewView barView;

    BgBarItemClickListener(SquareBgBarNewView barView)
    {
        this.barView = barView;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int i, long l)
    {
        // Both fields are read when the click happens; if either is null, the click is dropped.
        if(barView.listener != null && barView.adapter != null)
        {
            barView.listener.onResourceSelected((BaseResource)barView.adapter.getItem(i));
            return;
        } else
        {
            return;
        }
    }
}
