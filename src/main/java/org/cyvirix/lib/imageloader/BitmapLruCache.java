/*
 * LRU bitmap cache whose capacity and entry sizes are both counted in kilobytes.
 */
package org.cyvirix.lib.imageloader;

import android.graphics.Bitmap;

final class BitmapLruCache extends android.support.v4.util.LruCache<String, Bitmap>
{
  final ImageLoader owner;

  BitmapLruCache(ImageLoader owner, int maxKilobytes)
  {
    super(maxKilobytes);
    this.owner = owner;
  }

  // entry size in kilobytes
  @Override
  protected final int sizeOf(String key, Bitmap bitmap)
  {
    // Integer division counts bitmaps under 1 KB as zero; for example, a 100x100 ARGB_8888 bitmap
    // has 400-byte rows, so 40000 / 1024 = 39.
    return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
  }
}
