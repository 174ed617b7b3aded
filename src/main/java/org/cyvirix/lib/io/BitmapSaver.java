package org.cyvirix.lib.io;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

public final class BitmapSaver
{
  /**
   * Writes the bitmap as a JPEG with a time-based name into the folder (made if missing) and
   * returns its absolute path, or null on any exception.
   */
  public static String save(String folder, Bitmap bitmap)
  {
    try
    {
      File dir = new File(folder);
      dir.mkdirs();
      // Two saves in the same millisecond get the same name, and the second one overwrites the
      // first.
      File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
      FileOutputStream out = new FileOutputStream(file);
      // Quality 100 keeps the most detail and gives the largest file.
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
      out.close();
      return file.getAbsolutePath();
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return null;
    }
  }
}
