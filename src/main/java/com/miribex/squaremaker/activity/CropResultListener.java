/*
 * Takes the bitmaps from a load step and makes them the activity's collage sources. onStart shows
 * progress and onError only hides it. onLoaded releases sizeView's images, the old srcBitmap and
 * every bitmap in bitmapHistory. It then refills the history with the output and applies the
 * collage template.
 */
package com.miribex.squaremaker.activity;

import android.graphics.Bitmap;

import com.miribex.squaremaker.collage.BitmapLoadListener;
import com.miribex.squaremaker.collage.config.CollageLayoutTemplate;

import java.util.ArrayList;
import java.util.List;

final class CropResultListener implements BitmapLoadListener {

    final SquareActivity activity;

    CropResultListener(SquareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        activity.showProgress();
    }

    @Override
    public final void onLoaded(List<Bitmap> output) {
        if (activity.bitmapHistory == null) {
            activity.bitmapHistory = new ArrayList<Bitmap>();
        }
        // The length is taken before the loop, which removes and releases index 0 on each pass.
        int lenth = activity.bitmapHistory.size();

        if (activity.sizeView != null) {
            activity.sizeView.releaseImages();
        }

        SquareActivity.releaseBitmap(activity.srcBitmap);

        for (int j = 0; j < lenth; j++) {

            SquareActivity.releaseBitmap(activity.bitmapHistory.remove(0));
        }
        activity.bitmapHistory.clear();
        activity.bitmapHistory.addAll(output);

        // An empty output logs TemplateBitmapCropError and returns without applying a template.
        if ((activity.bitmapHistory == null)
                || (activity.bitmapHistory.size() <= 0)) {
            com.flurry.android.FlurryAgent.logEvent("TemplateBitmapCropError");
            activity.hideProgress();
            return;
        }

        // With one bitmap, the loader is rebuilt for that bitmap's width and height. The default
        // constructor is used when the bitmap is null or zero-width.
        if (activity.bitmapHistory.size() == 1) {
            if ((output.get(0) != null) && (output.get(0).getWidth() > 0)) {
                activity.templateLoader = new CollageLayoutTemplate(activity,
                        activity.bitmapHistory.size(), output.get(0).getWidth(),
                        output.get(0).getHeight());
            } else {
                activity.bitmapHistory.size();
                activity.templateLoader = new CollageLayoutTemplate(activity);
            }

            if (activity.templateList != null) {
                activity.templateList.setTemplates(activity.templateLoader);
            }
        }
        SquareActivity.applyCollageTemplate(activity);
        activity.hideProgress();

    }

    @Override
    public final void onError() {
        activity.hideProgress();
    }

}
