/*
 * Turns the downloader's byte counts into a percentage; for example, 2048 of 8192 bytes read
 * publishes 25. It reads bytesRead when it runs, not when it was posted.
 */
package org.cyvirix.lib.onlinestore.download;

final class ProgressUpdater implements Runnable {

  final Downloader downloader;

  ProgressUpdater(final Downloader downloader) {

    this.downloader = downloader;

  }

  @Override
  public void run() {

    downloader.publishProgress((int) ((downloader.bytesRead * 100) / downloader.totalBytes));

  }

}
