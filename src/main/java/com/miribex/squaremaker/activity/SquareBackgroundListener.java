/*
 * Background bar listener that applies a chosen colour, gradient or file material to the collage
 * template view or to sizeView, depending on hasCollageAdjust. onBackClicked slides the bar's
 * container down and lets BackgroundAnimationListener hide and empty it. In single-picture mode,
 * each of the three handled types sets edited and adjustChanged and clears shadowPending and
 * mosaicActive. The resource is then passed to sizeView.setResourceBackground.
 */
package com.miribex.squaremaker.activity;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.animation.TranslateAnimation;

import com.miribex.squaremaker.background.FileBitmapResource;
import com.miribex.squaremaker.background.GradientResource;
import com.miribex.squaremaker.square.bg.BgBarListener;
import com.miribex.squaremaker.view.FillType;
import com.miribex.squaremakerrp.R;

import org.cyvirix.lib.resource.BaseResource;
import org.cyvirix.lib.resource.ColorRes;
import org.cyvirix.lib.resource.DisplayMode;
import org.cyvirix.lib.resource.MaterialRes;
import org.cyvirix.lib.resource.ResourceType;
import org.cyvirix.lib.sysutillib.ScreenInfoUtil;

final class SquareBackgroundListener implements BgBarListener {

    final SquareActivity activity;

    SquareBackgroundListener(SquareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBackClicked() {
        final int height = ScreenInfoUtil.dip2px(activity, 130);
        // The container moves 130 dip down over 200 ms; the listener acts only once this ends.
        TranslateAnimation trans = new TranslateAnimation(0, 0, 0, height);
        trans.setDuration(200);
        trans.setAnimationListener(new BackgroundAnimationListener(this));

        View toolbar = activity.findViewById(R.id.square_bg_container);
        toolbar.startAnimation(trans);
    }

    @Override
    public final void onResourceSelected(BaseResource resource) {
        // The effect is marked as used for any resource, before its type is checked.
        SquareActivity.markEffectUsed(activity, EffectType.COLORFULBACKGROUNDEFFECT);

        if (resource instanceof ColorRes) {
            ColorRes color = (ColorRes) resource;
            if (activity.hasCollageAdjust) {
                activity.templateView.clearSelection();
                activity.templateView.setBackgroundColor(color.getColor());
            } else {
                activity.hideToolPanels();

                ColorDrawable drawable = new ColorDrawable(color.getColor());
                activity.sizeView.bgColor = -1;
                activity.sizeView.setDrawableBackground(drawable,
                        FillType.COLOR);
                activity.edited = true;
                activity.shadowPending = false;
                activity.mosaicActive = false;
                activity.adjustChanged = true;
            }

            activity.refreshBitmapView();
        } else if (resource instanceof GradientResource) {
            GradientResource res = (GradientResource) resource;
            if (activity.hasCollageAdjust) {
                activity.templateView.clearSelection();
                // In collage mode the gradient drawable goes straight to the template view. In
                // single-picture mode this branch only updates flags and leaves drawing to
                // setResourceBackground at the end.
                activity.templateView.setGradientBackground(res.createDrawable());
            } else {
                activity.hideToolPanels();

                activity.edited = true;
                activity.shadowPending = false;
                activity.mosaicActive = false;
                activity.adjustChanged = true;
            }

            activity.refreshBitmapView();
        } else if (resource instanceof FileBitmapResource) {
            MaterialRes mat = (MaterialRes) resource;
            // The copy takes the chosen file name, and takes its kind and display mode only when
            // these are ASSERT or CACHE and TITLE or SCALE.
            MaterialRes fileResource = new FileBitmapResource();
            fileResource.setContext(activity);
            fileResource.setFileName(mat.getFileName());
            if (mat.getKind() == ResourceType.ASSERT) {
                fileResource.setKind(ResourceType.ASSERT);
            } else if (mat.getKind() == ResourceType.CACHE) {
                fileResource.setKind(ResourceType.CACHE);
            }

            if (mat.getMode() == DisplayMode.TITLE) {
                fileResource.setMode(DisplayMode.TITLE);
            } else if (mat.getMode() == DisplayMode.SCALE) {
                fileResource.setMode(DisplayMode.SCALE);
            }

            if (activity.hasCollageAdjust) {
                activity.templateView.setMaterialBackground(fileResource);
            } else {
                activity.edited = true;
                activity.shadowPending = false;
                activity.mosaicActive = false;
                activity.adjustChanged = true;
                activity.refreshBitmapView();
            }
        }

        // This runs after every branch, so in single-picture mode sizeView gets the original
        // resource, not the copy.
        if (!activity.hasCollageAdjust && activity.sizeView != null) {
            activity.sizeView.setResourceBackground(resource);
        }
    }

}
