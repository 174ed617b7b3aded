package org.cyvirix.lib.bitmap.output.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

import java.io.File;

import org.cyvirix.lib.app.AppFolder;
import org.cyvirix.lib.io.BitmapSaver;
import org.cyvirix.lib.pkg.PackageUtil;
import org.cyvirix.lib.sysutillib.R;

public final class ShareHelper
{
  /**
   * Sends the picture with ACTION_SEND to the package, or through the system chooser when the
   * package is null; a package that is not installed gets the warning_no_installed toast. The tag
   * is logged as the share event.
   */
  public static void shareImage(Activity activity, String packageName, String tag, String text, Uri uri)
  {
    // Logged before any check, so a missing package or a cancelled chooser still counts as a
    // share.
    FlurryAgent.logEvent(tag);
    Intent intent = new Intent(Intent.ACTION_SEND);
    intent.setType("image/*");
    intent.putExtra(Intent.EXTRA_STREAM, uri);
    intent.putExtra(Intent.EXTRA_TEXT, text);
    // With no package, the system chooser opens, with a null title.
    if (packageName == null)
    {
      activity.startActivity(Intent.createChooser(intent, null));
    }
    else if (PackageUtil.isPackageInstalled(activity, packageName))
    {
      // setPackage limits the send to that one app.
      intent.setPackage(packageName);
      activity.startActivity(intent);
    }
    else
    {
      // The warning toast is the only outcome here; nothing is sent.
      Toast.makeText(activity, activity.getString(R.string.warning_no_installed), Toast.LENGTH_LONG).show();
    }
  }

  /**
   * Saves the bitmap into the app's picture folder, then shares that file.
   */
  public static void shareBitmap(Activity activity, String packageName, String tag, String text, Bitmap bitmap)
  {
    // This BitmapSaver is org.cyvirix.lib.io's and returns the path directly. A null path ends the
    // share quietly, with no toast.
    String path = BitmapSaver.save(AppFolder.getSaveFolder(activity.getPackageName()), bitmap);
    if (path != null)
      shareImage(activity, packageName, tag, text, Uri.fromFile(new File(path)));
  }
}
