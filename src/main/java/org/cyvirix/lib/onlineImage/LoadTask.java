/*
 * Runs one download on a loader thread, saving imageUrl to localPath. It then posts a
 * PostResultTask so that onSuccess runs on the handler's thread. On any exception, onFailure is
 * called directly on the worker thread, and only if a listener was given.
 */
package org.cyvirix.lib.onlineImage;

final class LoadTask implements Runnable {

  final AsyncImageLoader loader;

  private final String imageUrl;

  private final String localPath;

  private final ImageLoadListener listener;

  LoadTask(final AsyncImageLoader loader, final String imageUrl, final String imageLocation,
      final ImageLoadListener listener) {

    this.loader = loader;

    this.imageUrl = imageUrl;

    localPath = imageLocation;

    this.listener = listener;

  }

  @Override
  public void run() {

    try {

      AsyncImageLoader.downloadFile(imageUrl, localPath);

      loader.handler.post(new PostResultTask(this, listener, localPath));

    } catch (Exception e) {

      if (listener != null) {

        listener.onFailure();

      }

    }

  }

}
