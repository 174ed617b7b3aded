/*
 * Takes the bitmap stored under the "data" extra of an Intent, saves it through ImageFileSaver
 * under a fixed name and returns a file Uri for it, or null when saving fails.
 */
package org.cyvirix.lib.bitmaputil;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

public final class ResultImageHelper
{
  public static Uri getResultUri(Intent intent)
  {
    Bitmap photo = (Bitmap)intent.getExtras().get("data");
    // The same fixed name is used on every call, so each result overwrites the previous file.
    String str = ImageFileSaver.saveBitmap("ResultPic", photo);
    Uri uri = null;
    if ((str != null) && (str != ""))
    {
      uri = Uri.fromFile(new File(str));
      // The bitmap is recycled once its file Uri exists, so callers must not draw or reuse it
      // after this call.
      if ((uri != null) && (photo != null) && (!photo.isRecycled()))
        photo.recycle();
    }
    return uri;
  }
}
