/*
 * Receives native ad events for the share screen and logs each one. A loaded ad goes to
 * ShareActivity.loadNativeAd; clicks and errors are only logged.
 */
package com.miribex.squaremaker.activity;

import android.util.Log;

import com.ads.nativead.AdLoadError;
import com.ads.nativead.BaseAd;
import com.ads.nativead.NativeAdCallback;
import com.ads.nativead.NativeAdItem;

final class ShareNativeAdListener implements NativeAdCallback {
    final ShareActivity activity;

    ShareNativeAdListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdClicked() {
        Log.i("SquareMaker", "nativeAdFacebook onAdClicked");
    }

    @Override
    public final void onAdLoaded(BaseAd ad) {
        // The cast requires the loaded BaseAd to be a NativeAdItem; any other subtype throws
        // ClassCastException.
        activity.loadNativeAd((NativeAdItem) ad);
        Log.i("SquareMaker", "nativeAdFacebook onAdLoaded");
    }

    @Override
    public final void onError(AdLoadError error) {
        Log.i("SquareMaker", "nativeAdFacebook onError," + error.getErrorMessage());
    }
}
