// Stand-in for the native-ad SDK's ad type.
package com.ads.nativead;

public interface BaseAd {
}
