package org.cyvirix.lib.appname;

public class AppNameHelper
{
  /**
   * Display name for a recommended package: the last part of its id, e.g. "com.example.box"
   * gives "box".
   */
  public static String getAppName(String packageName)
  {
    // No dot gives -1 + 1 = 0, the whole id; a trailing dot gives an empty name.
    return packageName.substring(packageName.lastIndexOf('.') + 1);
  }
}
