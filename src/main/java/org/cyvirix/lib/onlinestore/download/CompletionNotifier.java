/*
 * Posted by Downloader.run to its handler. It passes the download's boolean outcome to
 * notifyResult on the handler's thread.
 */
package org.cyvirix.lib.onlinestore.download;

final class CompletionNotifier implements Runnable {

  final Downloader downloader;

  private final boolean success;

  CompletionNotifier(final Downloader downloader, final boolean success) {

    this.downloader = downloader;

    this.success = success;

  }

  @Override
  public void run() {

    downloader.notifyResult(success);

  }

}
