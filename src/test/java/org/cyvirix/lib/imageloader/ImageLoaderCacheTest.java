/*
 * Checks that the image loader's bitmap cache keeps a size budget and evicts the least recently
 * used entry when a new bitmap would exceed it.
 */
package org.cyvirix.lib.imageloader;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderCacheTest {
    @Test
    public void keepsBitmapsWithinItsKilobyteBudgetAndEvictsTheLeastRecentlyUsed() {
        ImageLoader loader = new ImageLoader();
        // A budget of 100. Each 100x100 ARGB_8888 bitmap takes 40,000 bytes, about 39 KB, so two
        // fit (78) and a third (117) does not.
        loader.memoryCache = new BitmapLruCache(loader, 100);
        Bitmap first = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Bitmap second = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        loader.memoryCache.put("first", first);
        loader.memoryCache.put("second", second);

        // Reading first makes it the most recently used entry, which leaves second to be evicted.
        assertSame(first, loader.getCachedBitmap("first"));
        loader.memoryCache.put("third", Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));

        // second was the least recently used when third arrived, so it is the entry that was
        // dropped.
        assertNull(loader.getCachedBitmap("second"));
        assertNotNull(loader.getCachedBitmap("first"));
        assertNotNull(loader.getCachedBitmap("third"));
        assertNull(loader.getCachedBitmap(""));
    }
}
