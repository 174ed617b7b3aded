/*
 * Runs on the handler's thread and passes the owner's resultBitmap to the listener, if one is set.
 */
package com.miribex.squaremaker.view;

final class SuccessNotifier
  implements Runnable
{
	final AsyncSizeProcess sizeTask;

	SuccessNotifier(AsyncSizeProcess process) {
		sizeTask = process;
	}
  
	@Override
	public final void run() {
		if (sizeTask.owner.listener != null) {
			sizeTask.owner.listener.onSuccess(sizeTask.owner.resultBitmap);
		}
	}
}
