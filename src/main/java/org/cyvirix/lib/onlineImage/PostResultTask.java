/*
 * Posted by LoadTask to the loader's handler. It calls the listener's onSuccess on the handler's
 * thread and skips the call when the listener is null.
 */
package org.cyvirix.lib.onlineImage;

final class PostResultTask implements Runnable {

  final LoadTask task;

  private final ImageLoadListener listener;

  private final String localPath;

  PostResultTask(final LoadTask task, final ImageLoadListener listener, final String localPath) {

    this.task = task;

    this.listener = listener;

    this.localPath = localPath;

  }

  @Override
  public void run() {

    if (listener != null) {

      listener.onSuccess();

    }

  }

}
