/*
 * Asynchronous thumbnail loader with an in-memory LRU cache, usually reached through getInstance.
 * loadImage returns a cached bitmap at once; otherwise it queues an ImageRequest in
 * pendingRequests and starts dispatchRequests, which sends the newest requests to a four-thread
 * pool as BitmapLoadTasks. Each task caches its result and posts it to a ResultHandler, which
 * removes the request and either dispatches more or clears the dispatching flag. pendingRequests
 * is locked on itself, activeRequests is a synchronized list, and memoryCache is locked on itself
 * when it is read or filled.
 */
package org.cyvirix.lib.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

import org.cyvirix.lib.photo.PhotoItem;

public final class ImageLoader
{
  /**
   * destroy sets this to null, and getInstance then builds a new loader.
   */
  private static ImageLoader instance = new ImageLoader();
  android.support.v4.util.LruCache<String, Bitmap> memoryCache = null;
  private boolean destroyed = false;
  /**
   * dispatchRequests uses the core pool size, here 4, as the limit on concurrent tasks.
   */
  private ThreadPoolExecutor executor = (ThreadPoolExecutor)Executors.newFixedThreadPool(4);
  ArrayList pendingRequests = new ArrayList();
  List activeRequests = Collections.synchronizedList(new ArrayList());
  /**
   * This flag is true while a dispatch chain is running; loadImage starts a new chain only when it
   * is false.
   */
  boolean dispatching = false;
  int imageSize = 0;
  private int maxPending = 0;
  HashSet cachedKeys;

  public ImageLoader()
  {
    // A quarter of the maximum heap, in kilobytes; for example, a 256 MB heap gives 262144 / 4 =
    // 65536 KB.
    int i = (int)(Runtime.getRuntime().maxMemory() / 1024L) / 4;
    try
    {
      // If construction fails, memoryCache stays null; getCachedBitmap and BitmapLoadTask both
      // check for that, so the loader keeps working without a cache.
      this.memoryCache = new BitmapLruCache(this, i);
      this.cachedKeys = new HashSet();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    catch (Throwable t)
    {
      t.printStackTrace();
    }
  }

  Bitmap getCachedBitmap(String path)
  {
    Bitmap bitmap = null;
    if ((path == null) || (path.equalsIgnoreCase("")) || (this.memoryCache == null))
      return null;
    synchronized (this.memoryCache)
    {
      bitmap = this.memoryCache.get(path);
      if (bitmap != null)
      {
        // Removing the entry and putting it back places it at the most recently used end.
        this.memoryCache.remove(path);
        this.memoryCache.put(path, bitmap);
      }
      else
      {
        bitmap=null;
      }
    }
    return bitmap;
  }

  private void submitRequest(ImageRequest request)
  {
    // A request whose image id is already being decoded is not submitted again, but it stays in
    // pendingRequests.
    if (this.activeRequests.contains(request))
      return;
    try
    {
      ResultHandler handler = new ResultHandler(this, request);
      // Each task gets its own ResultHandler, created on the calling thread, so that thread's
      // Looper receives the result.
      this.executor.execute(new BitmapLoadTask(this, request, handler));
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public static ImageLoader getInstance()
  {
    if (instance == null)
      instance = new ImageLoader();
    return instance;
  }

  final void dispatchRequests()
  {
    this.dispatching = true;
    // Free slots are the core size minus the active count; for example, 4 - 1 = 3.
    if (this.executor.getActiveCount() < this.executor.getCorePoolSize())
    {
      int i = this.executor.getCorePoolSize() - this.executor.getActiveCount();
      Iterator it;
      synchronized (this.pendingRequests)
      {
        // With no thread active, any entries left in activeRequests are stale and are dropped.
        if (this.executor.getActiveCount() == 0)
          this.activeRequests.clear();
        // If fewer requests wait than there are free slots, all are submitted; otherwise the
        // newest ones are taken from the tail. For example, 10 pending with 3 free slots submits
        // indexes 9, 8 and 7.
        if (this.pendingRequests.size() < i)
        {
          it = this.pendingRequests.iterator();
          while (it.hasNext())
          {
            ImageRequest request = (ImageRequest)it.next();
            submitRequest(request);
          }
        }
        else
        {
          int j = -1 + this.pendingRequests.size();
          while (j >= this.pendingRequests.size() - i)
          {
            ImageRequest request = (ImageRequest)this.pendingRequests.get(j);
            submitRequest(request);
            j--;
          }
        }
      }
    }
  }

  /**
   * Returns the cached bitmap or null; a null result means the bitmap comes later through the
   * listener. thumbSize and pendingLimit overwrite values shared by all requests.
   */
  public final Bitmap loadImage(Context context, PhotoItem photoItem, int thumbSize, int pendingLimit, ImageLoadListener listener)
  {
    Bitmap cached = null;
    ImageRequest request = new ImageRequest(context, photoItem, listener);
    String str = photoItem.getFilePath();
    // The MediaStore thumbnail path is the fallback key, and this query runs on the caller's
    // thread.
    if (str == null)
      str = request.loadThumbnailPath();
    if (str == null)
      cached = null;
    else
    {
      this.imageSize = thumbSize;
      this.maxPending = pendingLimit;
      if (str != null)
        cached = getCachedBitmap(str);
      if (cached == null)
      {
        String str2 = request.getMediaItem().getFilePath();
        if (str2 == null)
          str2 = request.loadThumbnailPath();
        if ((str2 != null) && (!TextUtils.isEmpty(str2)))
        {
          synchronized (this.pendingRequests)
          {
            // A limit of zero or less becomes 50. With limit 50 and 51 queued, the head is
            // dropped, leaving 50, and the append brings it back to 51.
            if (this.maxPending <= 0)
              this.maxPending = 50;
            if (this.pendingRequests.size() > this.maxPending)
              this.pendingRequests.remove(0);
            // Removing and then adding moves a request for an image already queued to the tail,
            // where dispatch serves it first; the newest listener replaces the old one.
            this.pendingRequests.remove(request);
            this.pendingRequests.add(request);
          }
          if (!this.dispatching)
            dispatchRequests();
        }
      }
    }
    return cached;
  }

  /**
   * Empties the queues and the cache, but running tasks keep going and still post their results.
   */
  public final void clear()
  {
    if (this.pendingRequests != null)
      this.pendingRequests.clear();
    if (this.activeRequests != null)
      this.activeRequests.clear();
    if (this.memoryCache != null)
      this.memoryCache.evictAll();
    // Resetting the flag lets the next loadImage start a new dispatch chain.
    this.dispatching = false;
  }

  /**
   * After this call, the fields are null and this object must not be used; getInstance supplies a
   * new one.
   */
  public final void destroy()
  {
    if (!this.destroyed)
    {
      this.destroyed = true;
      if (this.executor != null)
      {
    	  try
    	  {
    		  // shutdownNow interrupts running tasks; a handler that receives a late result finds
    		  // pendingRequests null and skips the queue bookkeeping.
    		  this.executor.shutdownNow();
    	  }
    	  catch (Exception e)
    	  {
    		  e.printStackTrace();
    	  }
    	  finally
    	  {
    		  this.executor = null;
    	  }
      }
      if (this.memoryCache != null)
      {
    	  this.memoryCache.evictAll();
    	  this.memoryCache = null;
      }
      if (this.pendingRequests != null)
      {
    	  this.pendingRequests.clear();
    	  this.pendingRequests = null;
      }
      if (this.activeRequests != null)
      {
    	  this.activeRequests.clear();
    	  this.activeRequests = null;
      }
      instance = null;
    }
  }
}
