package org.cyvirix.lib.bitmap;

import android.graphics.Bitmap;

/**
 * Decodes on the executor thread, then posts the result to the request's handler.
 */
final class LoadRunnable
  implements Runnable
{
  final BitmapLoadRequest request;

  LoadRunnable(BitmapLoadRequest request)
  {
    this.request = request;
  }

  @Override
  public final void run()
  
  {
    Bitmap bitmap;
    // Reads request fields at run time, not at submit time, so later changes to the shared request
    // affect this task.
    if (request.mode == BitmapLoadRequest.MODE_RESOURCE){
      bitmap = BitmapDecoder.decodeResource(request.context,  request.resourceId, request.size);
    }else{
      bitmap = BitmapDecoder.decodeUri(request.context,  request.uri, request.size);
    }
    request.mainHandler.post(new DeliverRunnable(this, bitmap));
  }
}
