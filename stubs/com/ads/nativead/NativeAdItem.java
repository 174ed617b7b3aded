// Stand-in for the native-ad SDK's native ad (seen as com.a.a.j/n/q and com.ads.nativead): it never
// loads an ad and reports the error to its listener, so no ad is shown.
package com.ads.nativead;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public class NativeAdItem implements BaseAd {
    private NativeAdCallback listener;

    public NativeAdItem(Context context, String placementId) {
    }

    public void setAdListener(NativeAdCallback listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) listener.onError(new AdLoadError("No fill"));
    }

    public void destroy() {
    }

    public String getAdSocialContext() { return null; }

    public String getAdCallToAction() { return null; }

    public String getAdTitle() { return null; }

    public String getAdBody() { return null; }

    public Image getAdIcon() { return null; }

    public Image getAdCoverImage() { return null; }

    public Rating getAdStarRating() { return null; }

    public void registerViewForInteraction(View view) {
    }

    public static void downloadAndDisplayImage(Image image, ImageView view) {
    }

    public static class Image {
        public int getWidth() { return 0; }

        public int getHeight() { return 0; }
    }

    public static class Rating {
        public double getValue() { return 0; }

        public double getScale() { return 0; }
    }
}
