// Stand-in for the launch promotion SDK's start-up call: does nothing here.
package plugin.launch.init;

import android.app.Activity;

public final class LaunchInitializer {
    public static void init(Activity activity) {
    }
}
