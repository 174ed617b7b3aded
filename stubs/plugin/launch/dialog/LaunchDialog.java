// Stand-in for a launch-dialog promotion SDK: shows nothing here.
package plugin.launch.dialog;

import android.app.Activity;

public final class LaunchDialog {
    public static void show(Activity activity) {
    }
}
