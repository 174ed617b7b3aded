package org.cyvirix.instatextview.online;

/**
 * Runs on the downloader's handler and reports that the font download and unpack succeeded.
 */
final class CallbackRunnable
    implements Runnable
{
  CallbackRunnable(SaveTaskRunnable savetaskrunnable, FontLoadListener fontloadlistener, String downloadUrl)
  {
    owner = savetaskrunnable;
    callback = fontloadlistener;
    url = downloadUrl;
  }

  @Override
  public final void run()
  {
    // A null callback skips the success report; the url is read but is not passed on.
    if (callback != null)
    {
      FontLoadListener fontloadlistener = callback;
      String loadedUrl = url;
      fontloadlistener.onLoaded();
    }
  }

  private final FontLoadListener callback;
  final SaveTaskRunnable owner;
  private final String url;
}
