/*
 * Callbacks run on the thread that called HttpTask.fetch.
 */
package org.cyvirix.lib.net;

public interface ResponseListener
{
	void onError();

	void onResult(String s);
}
