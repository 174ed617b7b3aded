/*
 * Shares the saved image to one social network with the caption from ShareText.
 * ResourceUrls.isChinaVersion picks the target: Weibo with the tag "sharewb" when set, Facebook
 * with the tag "sharefb" otherwise. As with the other share buttons, an active zoom triggers
 * checkShowPanel first.
 */
package com.miribex.squaremaker.activity;

import android.view.View;

import org.cyvirix.lib.app.SharePackages;
import org.cyvirix.lib.bitmap.output.share.ShareHelper;
import org.cyvirix.lib.bitmap.output.share.ShareText;

final class ShareWbFbClickListener implements View.OnClickListener {
    final ShareActivity activity;

    private ShareWbFbClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    ShareWbFbClickListener(ShareActivity activity, byte marker) {
        this(activity);
    }

    @Override
    public final void onClick(View v) {
        if (activity.animating) {
            activity.checkShowPanel();
        }
        if (ResourceUrls.isChinaVersion) {
            ShareHelper.shareImage(this.activity, SharePackages.weiboPackage, "sharewb", ShareText.getText(this.activity), activity.imageUri);
        } else {
            ShareHelper.shareImage(this.activity, SharePackages.facebookPackage, "sharefb", ShareText.getText(this.activity), activity.imageUri);
        }
    }
}
