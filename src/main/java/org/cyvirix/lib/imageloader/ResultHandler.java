/*
 * Handler that receives a BitmapLoadTask result on the thread that queued the task. If the loader
 * still exists and the request has a usable path, it removes the request from pendingRequests and
 * then dispatches the next batch or ends the chain. It then hands the bitmap, possibly null, to
 * the request's listener.
 */
package org.cyvirix.lib.imageloader;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

final class ResultHandler extends Handler
{
  /**
   * The weak reference means queued messages do not keep the loader alive.
   */
  private final WeakReference ownerRef;
  private ImageRequest request;

  public ResultHandler(ImageLoader owner, ImageRequest request)
  {
    this.ownerRef = new WeakReference(owner);
    this.request = request;
  }

  public final void handleMessage(Message msg)
  {
	  if(request==null)
		  return;
	  ImageLoader loader = (ImageLoader)this.ownerRef.get();
	  if (loader!=null){
		  // The key is looked up the same way loadImage does; if none is found, pendingRequests is
		  // left unchanged.
		  String str = this.request.getMediaItem().getFilePath();
		  if (str == null)
		        str = this.request.loadThumbnailPath();
		  if ((str != null) && (this.request != null) && (!TextUtils.isEmpty(str)) && (loader.pendingRequests != null))
		      synchronized (loader.pendingRequests){
		        if (this.request != null)
		          loader.pendingRequests.remove(this.request);
		        // While requests remain, the dispatch chain continues from here; once the queue is
		        // empty, the flag is cleared so loadImage can start a new chain.
		        if (loader.pendingRequests.size() > 0)
			          loader.dispatchRequests();
		        else
			          loader.dispatching = false;
		      }
	  }
	  // The listener is called even if the loader is gone or destroyed, so it must be non-null and
	  // must accept a null bitmap.
	  Bitmap bitmap = (Bitmap)msg.obj;
	  this.request.getListener().onImageLoaded(bitmap, this.request.getImageId());
  }
}
