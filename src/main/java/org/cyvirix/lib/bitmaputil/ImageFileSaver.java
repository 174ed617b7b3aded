/*
 * Writes a bitmap as a JPEG file into a fixed directory under external storage and returns the
 * file's full path, or null if any step fails.
 */
package org.cyvirix.lib.bitmaputil;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

public final class ImageFileSaver
{
  public static String saveBitmap(String fileName, Bitmap bitmap)
  {
    String str1 = null;
    try
    {
      // Holding the bitmap's monitor keeps out any other code that also locks this bitmap while it
      // is compressed; a null bitmap throws NullPointerException here, which the catch turns into
      // a null result.
      synchronized (bitmap)
      {
        String str2 = Environment.getExternalStorageDirectory().getPath();
        StringBuilder dirPath = new StringBuilder(String.valueOf(str2)).append("/.tmpb/");
        File dir = new File(dirPath.toString());
        // mkdir creates only the last directory level; if that fails, the FileOutputStream
        // constructor throws and the method returns null.
        if (!dir.exists())
          dir.mkdir();
        StringBuilder filePath = new StringBuilder(String.valueOf(dir.getAbsolutePath()));
        str1 = filePath.append("/").append(fileName).toString();
        FileOutputStream out = new FileOutputStream(str1);
        // The output is always JPEG at quality 100, whatever extension the file name carries.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.flush();
        out.close();
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      str1 = null;
    }
    return str1;
  }
}
