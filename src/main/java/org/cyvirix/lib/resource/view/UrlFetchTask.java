/*
 * An AsyncTask form of the URL fetch. doInBackground runs a blocking GET with connect and socket
 * timeouts and returns the body, or null on any exception. onPostExecute runs on the UI thread and
 * hands a non-null body to the listener's onSuccess and null to onError. The listener is read only
 * when the result arrives, and without one the result is dropped.
 */
package org.cyvirix.lib.resource.view;

import android.os.AsyncTask;
import android.util.Log;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public final class UrlFetchTask extends AsyncTask {
	/**
	 * Both timeouts are in milliseconds and are package-private, so same-package code can change
	 * them before execute.
	 */
	int	connectTimeout	= 5000;
	int	socketTimeout	= 5000;
	private String	url;
	private DownloadListener	listener;
	
	public UrlFetchTask(String url) {
		this.url = url;
	}
	
	private String fetchUrl() {
		String result;
		try {
			DefaultHttpClient client = new DefaultHttpClient();
			HttpGet request = new HttpGet(url);
			
			HttpParams httpParams = client.getParams();
			// 设置连接超时 
			HttpConnectionParams.setConnectionTimeout(httpParams, this.connectTimeout);
			// 设置请求超时 
			HttpConnectionParams.setSoTimeout(httpParams, this.socketTimeout);
	
			// BasicResponseHandler throws for a status of 300 or above, so such responses end as
			// null like network errors.
			result = client.execute(request, new BasicResponseHandler());
			// Logs the whole response body under the tag "response".
			Log.d("response", result);
		} catch (Exception e) {
			result = null;
		}
		return result;
	}
	
	public final void setListener(DownloadListener listener) {
		this.listener = listener;
	}
	
	@Override
	protected final Object doInBackground(Object... params) {
		return fetchUrl();
	}

	@Override
	protected final void onPostExecute(Object result) {
		// The task is a raw AsyncTask, so the String result arrives as Object and is cast back.
		String res = (String)result;
		super.onPostExecute(res);
		if (this.listener != null) {
			if (res != null) {
				this.listener.onSuccess(res);
			} else {
				this.listener.onError();
			}
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}
	
}
