// Stand-in for a launch-overlay promotion SDK: shows nothing here.
package plugin.launch.overlay.core.view;

import android.app.Activity;

public final class LaunchOverlay {
    public static void show(Activity activity) {
    }
}
