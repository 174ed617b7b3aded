// Stand-in for an in-app ad message SDK: shows nothing here.
package app.ads.message;

import android.app.Activity;

public final class MessageShower {
    public static void show(Activity activity) {
    }
}
