// Stand-in for the native-ad SDK's load error.
package com.ads.nativead;

public class AdLoadError {
    private final String message;

    public AdLoadError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
