/*
 * Callbacks from Downloader: errors, percentage progress, and the final Boolean result passed as
 * an Object.
 */
package org.cyvirix.lib.onlinestore.download;

public interface DownloadListener {

  void onError();

  void onProgress(Integer... values);

  void onResult(Object result);

}
