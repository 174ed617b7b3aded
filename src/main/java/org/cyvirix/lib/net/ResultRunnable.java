package org.cyvirix.lib.net;

final class ResultRunnable implements Runnable
{
	final RequestRunnable owner;
	private final String result;

	ResultRunnable(RequestRunnable requestrunnable, String result)
	{
		owner = requestrunnable;
		this.result = result;
	}

	@Override
	public final void run()
	{
		// A null result means the request failed; a missing listener drops the outcome silently.
		if (owner.owner.listener != null)
		{
			if (result != null)
				owner.owner.listener.onResult(result);
			else
				owner.owner.listener.onError();
		}
	}
}
