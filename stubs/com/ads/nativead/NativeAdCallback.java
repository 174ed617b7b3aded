// Stand-in for the native-ad SDK's ad listener.
package com.ads.nativead;

public interface NativeAdCallback {
    void onAdClicked();

    void onAdLoaded(BaseAd ad);

    void onError(AdLoadError error);
}
