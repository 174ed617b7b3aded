/*
 * Routes a recommendation tap on the share screen: type 0 calls launchComponent with id and url,
 * type 1 calls openMarket with id, and any other type is ignored.
 */
package com.miribex.squaremaker.activity;

import com.miribex.squaremaker.recommend.RecommendClickCallback;

final class ShareResultCallback implements RecommendClickCallback {
    final ShareActivity activity;

    ShareResultCallback(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRecommendClick(int type, String id, String url) {
        if (type == 0) {
            activity.launchComponent(id, url);
        } else if (type == 1) {
            activity.openMarket(id);
        }
    }

}
