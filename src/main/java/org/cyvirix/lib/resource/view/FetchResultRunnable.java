/*
 * Delivers a FetchRunnable result to the fetcher's listener on the thread that runs it. A non-null
 * response means success, null means error, and without a listener the result is dropped.
 */
package org.cyvirix.lib.resource.view;

final class FetchResultRunnable implements Runnable {

	FetchResultRunnable(FetchRunnable runnable, String response) {
		this.runner = runnable;
		this.response = response;
	}

	final FetchRunnable	runner;

	private final String		response;

	public final void run() {
		if (runner.fetcher.listener != null) {
			if (response != null) {
				runner.fetcher.listener.onSuccess(response);
			} else {
				runner.fetcher.listener.onError();
			}
		}
	}
}
