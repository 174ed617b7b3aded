/*
 * Dispatches on the fetch caller's thread: a non-null body, even an empty one, goes to onResult,
 * and null goes to onError. Nothing happens when there is no listener.
 */
package org.cyvirix.lib.net;

final class ResultRunnable implements Runnable
{
	final RequestRunnable owner;
	private final String result;

	ResultRunnable(RequestRunnable request, String result)
	{
		owner = request;
		this.result = result;
	}

	@Override
	public final void run()
	{
		if (owner.owner.listener != null)
		{
			if (result != null)
				owner.owner.listener.onResult(result);
			else
				owner.owner.listener.onError();
		}
	}
}
