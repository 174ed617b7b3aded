package org.cyvirix.lib.app;

/**
 * Package ids of the apps the share buttons send pictures to.
 */
public final class SharePackages
{
  /**
   * Static but not final, so these ids can be reassigned at run time.
   */
  public static String instagramPackage = "com.instagram.android";
  public static String facebookPackage = "com.facebook.katana";
  public static String weiboPackage = "com.sina.weibo";
  public static String chinaPhotoPackage = "com.tencent.mobileqq";
}
