/*
 * Click handler for the collage tool button that toggles the horizontal template list in
 * toolbarContainer. Opening adds the usable source bitmap to bitmapHistory if it is absent, and
 * may reserve slot 0 of the shared cachedItems list with null. It then creates a 60 dip
 * ViewTemplateHorizonList and builds the template loader if it is missing. Finally it restores the
 * last position from pendingAction and registers a CollageItemCallbackListener. A second click
 * releases the list and nulls the field.
 */
package com.miribex.squaremaker.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.miribex.squaremaker.application.SquareMakerApplication;
import com.miribex.squaremaker.collage.ViewTemplateHorizonList;
import com.miribex.squaremaker.collage.config.CollageLayoutTemplate;
import com.miribex.squaremakerrp.R;

import java.io.File;
import java.util.ArrayList;

import org.cyvirix.lib.photo.PhotoItem;
import org.cyvirix.lib.sysutillib.ScreenInfoUtil;

final class CollageListClickListener implements View.OnClickListener {

    final SquareActivity activity;

    CollageListClickListener(SquareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.refreshToolIcons();
        if (activity.templateList != null) {
            activity.templateList.release();
            activity.templateList = null;
            activity.releaseViews();
        } else {
            activity.releaseViews();

            // bitmapHistory is created lazily here and also in CropResultListener, so either may
            // run first.
            if (activity.bitmapHistory == null) {
                activity.bitmapHistory = new ArrayList<Bitmap>();
            }

            if (activity.srcBitmap != null
                    && !activity.srcBitmap.isRecycled()
                    && !activity.bitmapHistory
                    .contains(activity.srcBitmap)) {
                activity.bitmapHistory.add(activity.srcBitmap);

                // A null item, or an item whose file path gives the same file Uri as sourceUri,
                // sets returnFlag and stops the loop, leaving cachedItems as it is.
                boolean returnFlag = false;
                int fromIndex = -1;
                for (int i1 = 0; i1 < SquareMakerApplication.cachedItems
                        .size(); i1++) {
                    PhotoItem item = (PhotoItem) SquareMakerApplication.cachedItems
                            .get(i1);
                    if (item == null) {
                        returnFlag = true;
                        break;
                    } else {
                        Uri uri = Uri.fromFile(new File(item.getFilePath()));
                        if (uri.equals(activity.sourceUri)) {
                            fromIndex = -1;
                            returnFlag = true;
                            break;
                        }
                    }

                }

                if (returnFlag == false) {
                    if (fromIndex != -1) {
                        if (fromIndex != 0) {
                            PhotoItem item1 = (PhotoItem) SquareMakerApplication.cachedItems
                                    .get(fromIndex);
                            SquareMakerApplication.cachedItems.set(
                                    fromIndex, item1);
                            SquareMakerApplication.cachedItems.set(0,
                                    null);
                        }

                    } else {
                        // The item at index 0 is appended and its slot is set to null, so the list
                        // grows by one; for example, [A, B] becomes [null, B, A]. An empty list
                        // just gets a single null.
                        if (SquareMakerApplication.cachedItems.size() > 0) {
                            PhotoItem item2 = (PhotoItem) SquareMakerApplication.cachedItems
                                    .get(0);
                            SquareMakerApplication.cachedItems.add(item2);
                            SquareMakerApplication.cachedItems
                                    .set(0, null);
                        } else {
                            SquareMakerApplication.cachedItems.add(0,
                                    null);
                        }

                    }
                }
            }
            activity.templateList = new ViewTemplateHorizonList(
                    activity, null);
            // The same 60 dip value sets both the list height and how far below its place the
            // slide-in starts.
            final int h = ScreenInfoUtil.dip2px(activity, 60);
            TranslateAnimation trans = new TranslateAnimation(0, 0, h, 0);
            trans.setDuration(200);
            FrameLayout
                    .LayoutParams listParam = (FrameLayout.LayoutParams) activity.templateList
                    .getLayoutParams();
            if (listParam == null) {
                listParam = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, h);
            }
            listParam.gravity = Gravity.CENTER;
            if (activity.toolbarContainer
                    .indexOfChild(activity.templateList) < 0) {
                activity.toolbarContainer
                        .addView(activity.templateList, listParam);
            }

            // The loader is built once, for 2 pictures at 960 by 960, and reused on later opens.
            // CropResultListener may replace it with one sized to a loaded bitmap.
            if (activity.templateLoader == null) {
                activity.templateLoader = new CollageLayoutTemplate(
                        activity, 2, 960, 960);
            }
            // pendingAction holds the position last chosen in CollageItemCallbackListener, so
            // reopening shows that selection.
            activity.templateList
                    .setSelectedPosition(activity.pendingAction);
            activity.templateList.setTemplates(activity.templateLoader);
            activity.templateList
                    .setSelectListener(new CollageItemCallbackListener(this));
            activity.templateList.startAnimation(trans);
            SquareActivity.ignoreEvent();
            activity.setToolPressed(R.id.square_collage);
        }
    }
}
