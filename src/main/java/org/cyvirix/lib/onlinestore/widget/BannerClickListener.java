/*
 * Passes a banner button click to the adapter's listener with the resource bound to that row; the
 * listener is read at click time, and if none is set the click does nothing.
 */
package org.cyvirix.lib.onlinestore.widget;

import android.view.View;

import org.cyvirix.lib.onlinestore.material.WBMaterialRes;

final class BannerClickListener implements View.OnClickListener {
    final BannerAdapter adapter;
    private final WBMaterialRes resource;

    BannerClickListener(BannerAdapter adapter, WBMaterialRes resource) {
        this.adapter = adapter;
        this.resource = resource;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onSelected(resource);
        }
    }
}
