// Stand-in for a launch-notice promotion SDK: shows nothing here.
package plugin.launch.notice.core.view;

import android.app.Activity;

public final class LaunchNotice {
    public static void show(Activity activity) {
    }
}
