/*
 * Runnable that the save task posts to the downloader's handler after the download and unzip
 * succeed; it calls onLoaded on the handler's thread and does nothing when the listener is null.
 */
package org.cyvirix.instatextview.online;

final class CallbackRunnable
    implements Runnable
{
  CallbackRunnable(SaveTaskRunnable task, FontLoadListener listener, String downloadUrl)
  {
    owner = task;
    callback = listener;
    url = downloadUrl;
  }

  @Override
  public final void run()
  {
    if (callback != null)
    {
      FontLoadListener listener = callback;
      String loadedUrl = url;
      listener.onLoaded();
    }
  }

  private final FontLoadListener callback;
  final SaveTaskRunnable owner;
  private final String url;
}
