package com.miribex.squaremaker.view;

/**
 * Posted to the handler when the source bitmap is null or a processing step throws.
 */
final class FailureNotifier
  implements Runnable
{
	final AsyncSizeProcess sizeTask;

	FailureNotifier(AsyncSizeProcess process) {
		sizeTask = process;
	}
  
	@Override
	public final void run() {
		// With no listener set, the failure is ignored.
		if (sizeTask.owner.listener != null) {
			sizeTask.owner.listener.onFailure();
		}
	}
}
