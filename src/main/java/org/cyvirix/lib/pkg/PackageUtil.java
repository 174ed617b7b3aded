/*
 * Reports whether a package is installed by asking the package manager for its info. A null name
 * or a NameNotFoundException gives false, and any returned info gives true.
 */
package org.cyvirix.lib.pkg;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class PackageUtil
{
    static String defaultValue = "";
    public static boolean isPackageInstalled(Context context, String packageName)
    {
        if (null == packageName)
        {
            return false;
        }
        
        PackageInfo info = null;
        try
        {
            // Flags 0 asks for basic info only; the thrown exception is the not-installed signal.
            info = context.getPackageManager().getPackageInfo(packageName, 0);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // not installed
        }
        
        if (null == info)
        {
            return false;
        }
        return true;
    }
}
