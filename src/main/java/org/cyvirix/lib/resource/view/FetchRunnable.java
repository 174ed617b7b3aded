/*
 * Runs a blocking HTTP GET on the fetcher's URL with its connect and socket timeouts. It then
 * posts the body, or null on any failure, through the fetcher's Handler, so FetchResultRunnable
 * calls the listener on that Handler's thread and not on this worker thread.
 */
package org.cyvirix.lib.resource.view;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

final class FetchRunnable implements Runnable {

	FetchRunnable(UrlFetcher fetcher) {
		this.fetcher = fetcher;
	}

	final UrlFetcher fetcher;

	public final void run() {
		String result = null;
		try {
			DefaultHttpClient client = new DefaultHttpClient();
			HttpGet request = new HttpGet(fetcher.url);

			HttpParams httpParams = client.getParams();
			// 设置连接超时
			HttpConnectionParams.setConnectionTimeout(httpParams,
					fetcher.connectTimeout);
			// 设置请求超时
			HttpConnectionParams.setSoTimeout(httpParams, fetcher.socketTimeout);

			// BasicResponseHandler returns the body as a string and throws for a status of 300 or
			// above, which the catch turns into null.
			result = client.execute(request, new BasicResponseHandler());
		} catch (Exception e) {
			result = null;
		}

		// Posting after both paths means each run ends in exactly one posted result.
		fetcher.handler.post(new FetchResultRunnable(this, result));

	}
}
