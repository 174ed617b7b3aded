/*
 * Performs the request on the worker thread with the task's connect and read timeouts. It then
 * posts the body, or null on any failure, to the task's handler.
 */
package org.cyvirix.lib.net;

import android.util.Log;

import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

final class RequestRunnable implements Runnable
{
	final HttpTask owner;

	RequestRunnable(HttpTask task)
	{
		owner = task;
	}

	@Override
	public final void run()
	{
		String result = null;
		try
		{
			HttpClient client = new DefaultHttpClient();
			HttpGet request = new HttpGet(owner.url);
			HttpParams httpParameters = client.getParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters, owner.connectTimeout);
			HttpConnectionParams.setSoTimeout(httpParameters, owner.readTimeout);
			// BasicResponseHandler returns the body as a string and throws for status codes of 300
			// and above, so such responses end as null, the same as network errors.
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			result = (String) client.execute(request, responseHandler);
			Log.d("response", result);

		}
		catch (Exception e)
		{

		}
		ResultRunnable resultRunnable = new ResultRunnable(this, result);
		owner.mainHandler.post(resultRunnable);
	}
}
