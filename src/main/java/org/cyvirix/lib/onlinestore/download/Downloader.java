/*
 * Downloads one URL to one file on a new thread. start takes the URL and the path as its first two
 * varargs and launches run. run calls download, which streams the body in 4096-byte chunks, adds
 * each chunk to bytesRead and posts a ProgressUpdater for it. run then posts a CompletionNotifier
 * with the result. The Handler is bound to the constructing thread's Looper, so the posted
 * progress and result callbacks run there.
 */
package org.cyvirix.lib.onlinestore.download;

import android.os.Handler;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class Downloader implements Runnable
{
	private final Handler handler;

	private String[] urlAndPath;

	private DownloadListener listener;

	private int readCount;

	long bytesRead;

	int totalBytes;

	public Downloader()
	{
		handler = new Handler();
		readCount = 0;
		bytesRead = 0;
		totalBytes = 0;
	}

	private boolean download()
	{
		try
		{
			URL url = new URL(urlAndPath[0]);

			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(5000);
			connection.setRequestMethod("GET");
			connection.setDoInput(true);

			if(connection.getResponseCode() != 200)
			{
				throw new RuntimeException(connection.getResponseCode() + "");
			}

			totalBytes = connection.getContentLength();
			InputStream in = connection.getInputStream();
			FileOutputStream out = new FileOutputStream(urlAndPath[1]);

			byte[] buffer = new byte[4096];

			while((readCount = in.read(buffer)) != -1)
			{
				bytesRead += readCount;
				
				ProgressUpdater publisher = new ProgressUpdater(this);
				handler.post(publisher);

				out.write(buffer, 0, readCount);
			}

			in.close();
			out.close();

		}
		catch(Exception e)
		{
			e.printStackTrace();

			if(listener != null)
			{
				listener.onError();
			}
		}

		// Success needs a path, a nonzero length and every byte read. With a Content-Length of
		// 8192 and two full 4096-byte reads, bytesRead is 8192 and the result is true. A length of
		// -1, which getContentLength gives when the length is unknown, yields false.
		boolean call = (urlAndPath[1] != null) && (totalBytes != 0) && (totalBytes == bytesRead);

		return call;
	}

	public void setListener(DownloadListener listener0)
	{
		listener = listener0;
	}

	protected void notifyResult(boolean result)
	{
		if(listener != null)
		{
			listener.onResult(result);
		}
	}

	protected void publishProgress(Integer... progress)
	{
		if(listener != null)
		{
			listener.onProgress(progress);
		}
	}

	public void start(String... tasks)
	{
		urlAndPath = tasks;
		new Thread(this).start();
	}

	@Override
	public void run()
	{
		boolean result = download();
		CompletionNotifier notifier = new CompletionNotifier(this, result);
		handler.post(notifier);
	}
}
