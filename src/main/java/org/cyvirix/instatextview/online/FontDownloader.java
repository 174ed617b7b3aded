/*
 * Downloads a file over HTTP GET. downloadFile does the work on the calling thread;
 * downloadFileAsync hands it to a pool of five threads as a SaveTaskRunnable, together with an
 * extract path and a load listener.
 */
package org.cyvirix.instatextview.online;

import android.os.Handler;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FontDownloader {
   static String CACHE_PREFIX = "cache_";
   static String LOG_TAG = "AsyncFontLoader";
   private ExecutorService executor;
   /**
    * new Handler() binds to the constructing thread's Looper, so a FontDownloader must be built on
    * a thread that has one, such as the main thread.
    */
   final Handler handler;

   public FontDownloader() {
      this.handler = new Handler();
      this.executor = Executors.newFixedThreadPool(5);
   }

   public static void downloadFile(String url, String saveToFile) throws IOException {
      URL u = new URL(url);
      HttpURLConnection c = (HttpURLConnection)u.openConnection();
      c.setConnectTimeout(5000);
      c.setRequestMethod("GET");
      c.setDoInput(true);

      try {
         // Only status 200 is streamed to the file in 4096-byte chunks. Any other status becomes a
         // RuntimeException whose message is the status code.
         if(c.getResponseCode() == 200) {
            c.getContentLength();
            InputStream input = c.getInputStream();
            FileOutputStream fos = new FileOutputStream(saveToFile);
            byte[] buffer = new byte[4096];

            while(true) {
               int len1 = input.read(buffer);
               if(len1 == -1) {
                  input.close();
                  fos.close();
                  return;
               }

               fos.write(buffer, 0, len1);
            }
         } else {
            throw new RuntimeException(String.valueOf(c.getResponseCode()));
         }
      } catch (Exception ex) {
         ex.printStackTrace();
         throw ex;
      }
   }

   public final void downloadFileAsync(String downloadUrl, String savePath, String extractPath, FontLoadListener callback) {
      Runnable task = new SaveTaskRunnable(this, downloadUrl, savePath, extractPath, callback);
      this.executor.submit(task);
   }
}
