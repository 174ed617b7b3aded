/*
 * Group-bar item-click handler: if an adapter is set, it reports the tapped position to the group
 * listener and then has the list view load that group, skipping each step whose target is null.
 */
package com.miribex.squaremaker.square.bg;

import android.view.View;
import android.widget.AdapterView;

final class BgGroupItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final SquareBgGroupBarNewView groupBarView;

    BgGroupItemClickListener(SquareBgGroupBarNewView barView)
    {
        groupBarView = barView;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int i, long l)
    {
        // With a null adapter the click does nothing at all, even when the listener and list view
        // are set.
        if(groupBarView.bgAdapter != null)
        {
            if(groupBarView.listener != null)
            {
                BgGroupSelectListener selectListener = groupBarView.listener;
                groupBarView.bgAdapter.getItem(i);
                selectListener.onGroupSelected(i);
            }
            if(groupBarView.listView != null)
                groupBarView.listView.loadGroup(i);
        }
    }
}
