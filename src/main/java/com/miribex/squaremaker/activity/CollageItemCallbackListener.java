/*
 * Handles a pick in the collage template list and switches the activity between single-picture and
 * collage modes. It first stores the chosen position in pendingAction and the config in
 * templateRes. A count of zero hides the template view, clears the cached items and bitmap
 * history, and puts the source picture back into sizeView. Any other count lays out bitmapHistory
 * in the template view and frees sizeView's images. Both paths that go on end by calling
 * refreshBitmapView.
 */
package com.miribex.squaremaker.activity;

import android.view.View;

import com.miribex.squaremaker.application.SquareMakerApplication;
import com.miribex.squaremaker.collage.config.CollageConfig;

import org.cyvirix.lib.resource.BaseResource;

final class CollageItemCallbackListener implements com.miribex.squaremaker.collage.TemplateSelectListener {

    final CollageListClickListener clickListener;

    CollageItemCallbackListener(CollageListClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onTemplateSelected(BaseResource resource, int i) {

        clickListener.activity.pendingAction = i;
        CollageConfig config = (CollageConfig) resource;
        clickListener.activity.templateRes = config;
        if (config.getCount() == 0) { /* 单图 */
            // When already in single-picture mode, nothing needs switching, so the method returns
            // before refreshBitmapView.
            if (!clickListener.activity.hasCollageAdjust) {
                return;
            }

            clickListener.activity.templateView
                    .setVisibility(View.INVISIBLE);
            clickListener.activity.hasCollageAdjust = false;
            clickListener.activity.showColorSplashLayout();

            SquareMakerApplication.cachedItems.clear();
            clickListener.activity.templateView.clearImages();
            // The size is read once because each pass removes and releases index 0, so the loop
            // empties the list front to back.
            int len = clickListener.activity.bitmapHistory.size();
            for (int i1 = 0; i1 < len; i1++) {

                SquareActivity
                        .releaseBitmap(clickListener.activity.bitmapHistory
                                .remove(0));
            }
            clickListener.activity.bitmapHistory.clear();
            // The in-memory source bitmap is preferred while it is usable. It is reloaded from
            // sourceUri only when it is gone or recycled. With neither available, sizeView is left
            // unchanged.
            if ((clickListener.activity.srcBitmap != null)
                    && !clickListener.activity.srcBitmap
                    .isRecycled()) {
                if (clickListener.activity.sizeView != null) {
                    clickListener.activity.sizeView.setPictureBitmap(
                            clickListener.activity.srcBitmap,
                            false);
                }
            } else {
                if (clickListener.activity.sourceUri != null) {
                    SquareActivity.loadSourcePicture(clickListener.activity, clickListener.activity.sourceUri);
                }
            }

        } else { /* 拼图 */
            SquareActivity.showCollageAdjustLayout(clickListener.activity);
            clickListener.activity.templateView.setVisibility(View.VISIBLE);
            clickListener.activity.templateView.clearSelection();
            // imageCount is set from the history size before the template and bitmaps are applied.
            clickListener.activity.templateView.imageCount = clickListener.activity.bitmapHistory
                    .size();
            clickListener.activity.templateView.setTemplate(config,
                    clickListener.activity.templateHeight,
                    clickListener.activity.templateWidth);
            clickListener.activity.templateView
                    .setSourceBitmaps(clickListener.activity.bitmapHistory);
            clickListener.activity.templateView
                    .setBitmaps(clickListener.activity.bitmapHistory);
            clickListener.activity.templateView.setRotationDegree(0);
            clickListener.activity.hasCollageAdjust = true;

            if (clickListener.activity.sizeView != null) {
                clickListener.activity.sizeView.releaseImages();
            }
        }

        clickListener.activity.refreshBitmapView();

    }

}
