/*
 * Receives a background bitmap job's outcome; success carries the result bitmap.
 */
package com.miribex.squaremaker.view;

import android.graphics.Bitmap;

public abstract interface BitmapResultListener
{
  public abstract void onFailure();
  
  public abstract void onSuccess(Bitmap result);
}
