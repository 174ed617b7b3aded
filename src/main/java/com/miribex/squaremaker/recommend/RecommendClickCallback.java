/*
 * Receives the clicked app; type is 0 when installed, 1 otherwise.
 */
package com.miribex.squaremaker.recommend;

public interface RecommendClickCallback {
    void onRecommendClick(int type, String packageName, String startActivityName);
}
