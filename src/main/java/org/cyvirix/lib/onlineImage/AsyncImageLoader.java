/*
 * Downloads an image URL to a local file on a fixed pool of five worker threads. load queues a
 * LoadTask, which calls the static downloadFile and reports success through this loader's handler.
 * The Handler is bound to the Looper of the thread that constructs the loader, so results posted
 * through it run on that thread.
 */
package org.cyvirix.lib.onlineImage;

import android.os.Handler;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AsyncImageLoader{

	static String CACHE_PREFIX = "cache_";
	
	static String TAG = "AsyncImageLoader";

	private ExecutorService executor = Executors.newFixedThreadPool(5);

	final Handler handler = new Handler();

	/**
	 * Copies the body of an HTTP GET to localPath in 4096-byte chunks. Any status other than 200
	 * becomes a RuntimeException whose message is the code, and every exception is printed and
	 * then rethrown to the caller.
	 */
	public static void downloadFile(String fileURL, String localPath) throws IOException {
		URL url = new URL(fileURL);

		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		connection.setConnectTimeout(5000);
		connection.setRequestMethod("GET");
		connection.setDoInput(true);
		try {

			if (connection.getResponseCode() == 200) {

				int l = connection.getContentLength();

				InputStream in = connection.getInputStream();
				FileOutputStream out = new FileOutputStream(localPath);

				byte[] buffer = new byte[4096];
				int pos = 0;
				while ((pos = in.read(buffer)) != -1) {
					out.write(buffer, 0, pos);
				}
				in.close();
				out.close();
			} else {
				throw new RuntimeException(connection.getResponseCode()+"");
			}

		}catch(Exception e){
			e.printStackTrace();
			throw e;
		}


	}

	public final void load(final String imageUrl, final String imageLocation, final ImageLoadListener listener) {
		executor.submit(new LoadTask(this, imageUrl, imageLocation, listener));
	}
}
