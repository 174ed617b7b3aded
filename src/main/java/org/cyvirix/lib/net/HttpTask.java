/*
 * Runs a GET of url on a new thread and delivers the result to listener on the thread that called
 * fetch.
 */
package org.cyvirix.lib.net;

import android.os.Handler;

public final class HttpTask
{
	String url;
	ResponseListener listener;
	int connectTimeout = 5000;
	int readTimeout = 5000;
	/**
	 * Handler() binds to the calling thread's Looper, so fetch must run on a thread that has one,
	 * such as the main thread.
	 */
	final Handler mainHandler = new Handler();

	private HttpTask(String url)
	{
		this.url = url;
	}

	public static void fetch(String url, ResponseListener listener)
	{
		HttpTask httpTask = new HttpTask(url);
		httpTask.listener = listener;
		new Thread(new RequestRunnable(httpTask)).start();
	}
}
