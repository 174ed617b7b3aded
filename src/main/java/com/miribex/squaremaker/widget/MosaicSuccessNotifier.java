/*
 * Runs on the handler's thread and hands processor.result to the callback, if one is set.
 */
package com.miribex.squaremaker.widget;

final class MosaicSuccessNotifier
  implements Runnable
{
	MosaicSuccessNotifier(AsyncMosaicProcess process) {
		task = process;
	}
  
	@Override
	public final void run() {
		if (task.processor.callback != null) {
			task.processor.callback.onSuccess(task.processor.result);
		}
	}
    
	final AsyncMosaicProcess task;
}
