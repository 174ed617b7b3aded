/*
 * Builds the URLs for downloadable material and border frames, optionally moved onto a configured
 * base. It also maps a quality setting to an image size by the device's memory class. Its fields
 * are public, static and mutable.
 */
package com.miribex.squaremaker.activity;

import com.miribex.squaremaker.application.SquareMakerApplication;

import java.util.ArrayList;
import java.util.Random;

public final class ResourceUrls
{
  // Base URL of the content server the URLs below go to, e.g. "http://127.0.0.1:8080/" (the
  // stand-in org.cyvirix.lib.net.MaterialServer, see README); null keeps the hosts written below.
  public static String serverBase = System.getProperty("squaremaker.server");

  private static String onServer(String url)
  {
    return serverBase == null ? url : serverBase + url.substring(url.indexOf('/', "http://".length()) + 1);
  }

  // Picks one of the material servers at random
  public static String getRandomMaterialUrl()
  {
    ArrayList urls = new ArrayList();
    urls.add("http://material.example/InstaShape/index.php?m=Material&a=materialOfName");
    urls.add("http://material1.example/InstaShape/index.php?m=Material&a=materialOfName");
    urls.add("http://material2.example/InstaShape/index.php?m=Material&a=materialOfName");
    urls.add("http://material3.example/InstaShape/index.php?m=Material&a=materialOfName");
    urls.add("http://material4.example/InstaShape/index.php?m=Material&a=materialOfName");
    // nextInt yields 0 to 4 here, so each of the five hosts is equally likely.
    int index = new Random().nextInt(urls.size());
    if (index >= urls.size())
      index = 0;
    return onServer((String)urls.get(index));
  }

  public static String getBorderFrameUrl(int borderIndex)
  {
    // The index goes into the file name as is, between "border" and "_1.png".
    return onServer(new StringBuilder().append("http://frames.example/material_pics/mirrorpics/frame/border").append(borderIndex).append("_1.png").toString());
  }

  public static int getSizeForQuality(String quality)
  {
    int size;
    // Quality words are tested in the order high, middle, lower, and low memory is tested before
    // large memory. High gives 800, 1280 or 960 for low, large or other memory; middle gives 600,
    // 960 or 800; lower gives 480, 800 or 612; anything else gives 960.
    if (quality.contains("high"))
      if (SquareMakerApplication.lowMemory)
      {
        size = 800;
        return size;
      }
    else if (SquareMakerApplication.largeMemory)
    {
      size = 1280;
      return size;
    }
      else
        size = 960;
    else if (quality.contains("middle"))
      if (SquareMakerApplication.lowMemory)
        size = 600;
      else if (SquareMakerApplication.largeMemory)
        size = 960;
      else
        size = 800;
    else if (quality.contains("lower"))
      if (SquareMakerApplication.lowMemory)
        size = 480;
      else if (SquareMakerApplication.largeMemory)
        size = 800;
      else
        size = 612;
    else
      size = 960;
    return size;
  }

  public static boolean isChinaVersion = false;
  public static boolean adBannerEnabled = false;
  
  
}
