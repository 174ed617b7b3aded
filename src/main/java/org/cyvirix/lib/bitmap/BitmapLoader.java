/*
 * Starts an asynchronous decode of a Uri capped at size pixels on its longer side, delivering the
 * bitmap, or null, to callback through the shared BitmapLoadRequest.
 */
package org.cyvirix.lib.bitmap;

import android.content.Context;
import android.net.Uri;

public final class BitmapLoader
{
  public static void loadBitmap(Context context, Uri uri, int size, BitmapCallback callback)
  {
	  BitmapLoadRequest.prepare();

	  BitmapLoadRequest request = BitmapLoadRequest.getInstance();
      request.setSource(context, uri, size); 
      request.setCallback(new ClearingCallback(callback));
      request.execute();
  }
}
