package org.cyvirix.lib.imageloader;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

/**
 * Delivers a load result and starts the next batch of pending requests.
 */
final class ResultHandler extends Handler
{
  /**
   * Weak reference so a pending message does not keep the loader alive.
   */
  private final WeakReference ownerRef;
  private ImageRequest request;

  public ResultHandler(ImageLoader paramImageLoader, ImageRequest paramImageRequest)
  {
    this.ownerRef = new WeakReference(paramImageLoader);
    this.request = paramImageRequest;
  }

  public final void handleMessage(Message paramMessage)
  {
	  if(request==null)
		  return;
	  ImageLoader localImageLoader = (ImageLoader)this.ownerRef.get();
	  if (localImageLoader!=null){
		  String str = this.request.getMediaItem().getFilePath();
		  if (str == null)
		        str = this.request.loadThumbnailPath();
		  if ((str != null) && (this.request != null) && (!TextUtils.isEmpty(str)) && (localImageLoader.pendingRequests != null))
		      synchronized (localImageLoader.pendingRequests){
		        if (this.request != null)
		          localImageLoader.pendingRequests.remove(this.request);
		        // More work left triggers another dispatch; otherwise the dispatching flag is
		        // cleared so the next loadImage starts one.
		        if (localImageLoader.pendingRequests.size() > 0)
			          localImageLoader.dispatchRequests();
		        else
			          localImageLoader.dispatching = false;
		      }
	  }
	  Bitmap localBitmap = (Bitmap)paramMessage.obj;
	  // The listener is called even when the loader is gone; a null listener throws here.
	  this.request.getListener().onImageLoaded(localBitmap, this.request.getImageId());
  }
}
