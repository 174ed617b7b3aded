package org.cyvirix.lib.app;

import android.os.Environment;

import java.io.File;

public class AppFolder
{
  /**
   * The app's picture folder on external storage: Pictures plus the last part of the package
   * name, e.g. com.example.squaremaker gives Pictures/squaremaker. The folder is made if missing.
   */
  public static String getSaveFolder(String packageName)
  {
    // A name with no dot gives lastIndexOf -1, and -1 + 1 = 0, so the whole name becomes the
    // folder name.
    File folder = new File(Environment.getExternalStorageDirectory(),
        Environment.DIRECTORY_PICTURES + "/" + packageName.substring(packageName.lastIndexOf('.') + 1));
    // The path is returned whether or not mkdirs made the folder; mkdirs also answers false when
    // the folder already exists.
    folder.mkdirs();
    return folder.getAbsolutePath();
  }
}
