/*
 * Holds one row's data map; on click it parses type and forwards it, with the package and activity
 * names, to the adapter's listener if one is set.
 */
package com.miribex.squaremaker.recommend;

import android.view.View;

import java.util.Map;

final class RecommendItemClickListener implements View.OnClickListener {
    final RecommendAdapter adapter;
    private final Map itemData;

    RecommendItemClickListener(RecommendAdapter adapter, Map itemData) {
        this.adapter = adapter;
        this.itemData = itemData;
    }

    @Override
    public final void onClick(View view) {
        // Throws NumberFormatException if the map has no numeric type, since a missing key becomes
        // "null".
        int type = Integer.valueOf(String.valueOf(this.itemData.get("type")));
        String packageName = String.valueOf(this.itemData.get("packageName"));
        String startActivity = String.valueOf(this.itemData.get("startActivityName"));
        if (this.adapter.listener != null) {
            this.adapter.listener.onRecommendClick(type, packageName, startActivity);
        }
    }
}
