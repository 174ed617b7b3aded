package org.cyvirix.instatextview.online;

import org.cyvirix.lib.zip.ZipUtils;

/**
 * Runs off the UI thread: downloads a font archive, unpacks it, then posts success to the
 * downloader's handler.
 */
final class SaveTaskRunnable
    implements Runnable
{
  SaveTaskRunnable(FontDownloader downloader, String downloadUrl, String zipFile, String targetDir, FontLoadListener listener)
  {
    owner = downloader;
    url = downloadUrl;
    zipPath = zipFile;
    dirPath = targetDir;
    callback = listener;
  }

  @Override
  public final void run()
  {
    try
    {
      // download, unpack, then report success on the downloader's handler
      FontDownloader.downloadFile(url, zipPath);
      ZipUtils.unzip(zipPath, dirPath);
      // Success is posted to the handler only after the unzip finishes, so listeners never see a
      // half-extracted directory.
      owner.handler.post(new CallbackRunnable(this, callback, url));
      return;
    }
    catch (Exception exception)
    {
      // The failure is reported through the handler, as success is; a null callback makes it
      // silent.
      if (callback != null)
      {
        exception.toString();
        owner.handler.post(callback::onFailed);
      }
    }
  }

  private final FontLoadListener callback;
  final FontDownloader owner;
  private final String dirPath;
  private final String url;
  private final String zipPath;
}
