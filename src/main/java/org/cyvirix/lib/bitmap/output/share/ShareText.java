package org.cyvirix.lib.bitmap.output.share;

import android.content.Context;

import org.cyvirix.lib.sysutillib.R;

public final class ShareText
{
  /**
   * The caption sent with a shared picture, "Made with" and the app's label.
   */
  public static String getText(Context context)
  {
    // The resource text and the app's label are joined by one space.
    return context.getString(R.string.tag_made_with) + " " + context.getApplicationInfo().loadLabel(context.getPackageManager());
  }
}
