/*
 * Static helpers for app packages: one builds a view intent for a package's Play Store web page,
 * the other reports whether a package is installed on the device.
 */
package org.cyvirix.lib.app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

public final class AppUtils
{
    public static Intent getPlayStoreIntent(String packageName) {
        Uri marketUri = Uri.parse("http://play.google.com/store/apps/details?id="+packageName);
        return new Intent(Intent.ACTION_VIEW, marketUri);
    }

    public static Boolean isPackageInstalled(Context context, String packageName) {
        PackageInfo pInfo = null;
        if(packageName == null){
            return false;
        }
        try {
            pInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        }catch(PackageManager.NameNotFoundException ex){
            // not installed
        }
        // pInfo stays null when the lookup throws NameNotFoundException, so an unknown package
        // gives false and any found package gives true.
        return (pInfo != null);
    }
}
