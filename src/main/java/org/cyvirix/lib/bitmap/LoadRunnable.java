package org.cyvirix.lib.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Decodes on the executor thread, then posts the result to the request's handler.
 */
final class LoadRunnable
  implements Runnable
{
  final BitmapLoadRequest request;
  private final Context context;
  private final Uri uri;
  private final int resourceId;
  private final int size;
  private final int mode;
  final BitmapCallback callback;

  LoadRunnable(BitmapLoadRequest request)
  {
    this.request = request;
    this.context = request.context;
    this.uri = request.uri;
    this.resourceId = request.resourceId;
    this.size = request.size;
    this.mode = request.mode;
    this.callback = request.callback;
  }

  @Override
  public final void run()
  
  {
    Bitmap bitmap;
    // Reads the source taken at submit time, so a later load or release of the shared request
    // does not change this task.
    if (mode == BitmapLoadRequest.MODE_RESOURCE){
      bitmap = BitmapDecoder.decodeResource(context,  resourceId, size);
    }else{
      bitmap = BitmapDecoder.decodeUri(context,  uri, size);
    }
    request.mainHandler.post(new DeliverRunnable(this, bitmap));
  }
}
