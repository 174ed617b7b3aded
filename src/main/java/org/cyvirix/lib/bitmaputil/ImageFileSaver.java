package org.cyvirix.lib.bitmaputil;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

public final class ImageFileSaver
{
  /**
   * Writes the bitmap as JPEG at quality 100 into a hidden folder on external storage and returns
   * the full path, or null on any exception.
   */
  public static String saveBitmap(String paramString, Bitmap paramBitmap)
  {
    String str1 = null;
    try
    {
      // Locking on the bitmap keeps two callers from compressing the same bitmap at once.
      synchronized (paramBitmap)
      {
        String str2 = Environment.getExternalStorageDirectory().getPath();
        StringBuilder localStringBuilder1 = new StringBuilder(String.valueOf(str2)).append("/.tmpb/");
        File localFile = new File(localStringBuilder1.toString());
        if (!localFile.exists())
          localFile.mkdir();
        StringBuilder localStringBuilder2 = new StringBuilder(String.valueOf(localFile.getAbsolutePath()));
        str1 = localStringBuilder2.append("/").append(paramString).toString();
        FileOutputStream localFileOutputStream = new FileOutputStream(str1);
        paramBitmap.compress(Bitmap.CompressFormat.JPEG, 100, localFileOutputStream);
        localFileOutputStream.flush();
        localFileOutputStream.close();
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      str1 = null;
    }
    return str1;
  }
}
