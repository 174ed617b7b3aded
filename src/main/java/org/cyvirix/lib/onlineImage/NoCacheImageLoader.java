/*
 * Creates a fixed pool of two threads and a Handler bound to the Looper of the thread that
 * constructs the loader; both are private to it.
 */
package org.cyvirix.lib.onlineImage;

import android.os.Handler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class NoCacheImageLoader {

  static String CACHE_PREFIX = "cache_";

  static String TAG = "AsyncImageLoader";

  private ExecutorService executor = Executors.newFixedThreadPool(2);

  private final Handler handler = new Handler();

}
