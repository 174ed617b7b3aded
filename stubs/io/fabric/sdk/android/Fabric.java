// Stand-in for the Fabric SDK host: the crash-report service can't be had here, so the kits
// handed to it are accepted and not started.
package io.fabric.sdk.android;

import android.content.Context;

public final class Fabric {
    private Fabric() {
    }

    public static void with(Context context, Object... kits) {
    }
}
