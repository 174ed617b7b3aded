package org.cyvirix.lib.imageloader;

import android.graphics.Bitmap;

/**
 * LRU cache of bitmaps whose size is measured in kilobytes, matching the budget passed in.
 */
final class BitmapLruCache extends android.support.v4.util.LruCache<String, Bitmap>
{
  final ImageLoader owner;

  BitmapLruCache(ImageLoader paramImageLoader, int paramInt)
  {
    super(paramInt);
    this.owner = paramImageLoader;
  }

  // entry size in kilobytes
  @Override
  protected final int sizeOf(String key, Bitmap localBitmap)
  {
    // For example 400 row bytes times 300 rows gives 117 KB, rounded down.
    return localBitmap.getRowBytes() * localBitmap.getHeight() / 1024;
  }
}
