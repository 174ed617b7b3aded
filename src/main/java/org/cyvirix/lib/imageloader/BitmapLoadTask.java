/*
 * Worker task run on ImageLoader's thread pool. It marks its request as active, adjusts the
 * loader's shared thumbnail size, decodes a thumbnail, caches it under the item's file path and
 * posts it, or null on failure, to its ResultHandler.
 */
package org.cyvirix.lib.imageloader;

import android.graphics.Bitmap;
import android.os.Message;

final class BitmapLoadTask
  implements Runnable
{
  final ImageLoader owner;
  private final ImageRequest request;
  private final ResultHandler resultHandler;

  BitmapLoadTask(ImageLoader owner, ImageRequest request, ResultHandler resultHandler)
  {
    this.owner = owner;
    this.request = request;
    this.resultHandler = resultHandler;
  }

  public final void run()
  {
    try
    {
      // While in activeRequests, this request is skipped by ImageLoader.submitRequest, which
      // matches requests by image id through ImageRequest.equals.
      if (this.owner.activeRequests != null)
        this.owner.activeRequests.add(this.request);
      // These steps write to the loader's shared size: a value below 90 becomes 90, and one above
      // 200 is cut to 80%. Because the result is stored back, runs in sequence shrink it, for
      // example 300 to 240 and then to 192.
      if (this.owner.imageSize < 90)
        this.owner.imageSize = 90;
      if (this.owner.imageSize > 200)
        this.owner.imageSize=(int)(0.8D * this.owner.imageSize);
      Bitmap thumbnail = this.request.getMediaItem().getThumbnail(this.request.getContext(), this.owner.imageSize);
      if ((thumbnail != null) && (!thumbnail.isRecycled()));
      if (this.owner.activeRequests != null)
        this.owner.activeRequests.remove(this.request);
      String str = this.request.getMediaItem().getFilePath();
      // Only a non-null file path serves as the cache key, so items reached through their
      // thumbnail path are not stored here.
      if ((str != null) && (this.owner.getCachedBitmap(str) == null) && (thumbnail != null))
    	  if (this.owner.memoryCache!=null){
    		  synchronized (this.owner.memoryCache)
    		  {
    			  this.owner.memoryCache.put(str, thumbnail);
    			  this.owner.cachedKeys.add(str);
    		  }
    	  }

      // The message is handled on the handler's thread, where ResultHandler continues dispatching
      // and calls the listener.
      Message message = this.resultHandler.obtainMessage();
      message.obj = thumbnail;
      this.resultHandler.sendMessage(message);
    }
    catch (Exception e)
    {
    	e.printStackTrace();
    	// On failure the request is still released, and a null bitmap is posted so the listener is
    	// called anyway.
    	if (this.owner.activeRequests != null)
    		this.owner.activeRequests.remove(this.request);
    	Message message = this.resultHandler.obtainMessage();
    	message.obj = null;
    	this.resultHandler.sendMessage(message);
    }
  }
}
