/*
 * Holds a single shared load request and a one-thread executor that decodes its Uri off the
 * calling thread. prepare creates or reuses the instance with a fresh executor, setSource and
 * setCallback fill it, and execute submits a LoadRunnable that copies those fields at once. The
 * result is posted back through mainHandler, and release drops the instance.
 */
package org.cyvirix.lib.bitmap;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BitmapLoadRequest
{
  private static BitmapLoadRequest instance;

  private static int MODE_URI = 1;
  static int MODE_RESOURCE = 2;
  BitmapCallback callback;
  Context context;
  Uri uri;
  int resourceId;
  int size;
  int mode;
  private ExecutorService executor;
  /**
   * new Handler() binds to the Looper of the thread that constructs it, so the first prepare()
   * must run on the thread that is meant to receive callbacks.
   */
  final Handler mainHandler;

  public BitmapLoadRequest()
  {
    this.mode = MODE_URI;
    this.mainHandler = new Handler();
  }

  public static BitmapLoadRequest getInstance()
  {
    return instance;
  }

  /**
   * Shutting down an old executor lets its queued task still run, with the source it was given.
   */
  public static void prepare()
  {
    if (instance == null)
      instance = new BitmapLoadRequest();
    if (instance.executor != null)
      instance.shutdownExecutor();
    instance.executor = Executors.newFixedThreadPool(1);
  }

  public static void release()
  {
    if (instance != null)
      instance.shutdownExecutor();
    instance = null;
  }

  private void shutdownExecutor()
  {
    if (this.executor != null)
      this.executor.shutdown();
    this.context = null;
  }

  public final void setSource(Context context, Uri uri, int size)
  {
    this.context = context;
    this.uri = uri;
    this.size = size;
    this.mode = MODE_URI;
  }

  public final void setCallback(BitmapCallback callback)
  {
    this.callback = callback;
  }

  public final void execute()
  {
    this.executor.submit(new LoadRunnable(this));
  }
}
