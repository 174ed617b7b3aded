/*
 * Tells the callback on the handler's thread why the source was rejected, checking null first and
 * then recycled; with no callback nothing happens.
 */
package com.miribex.squaremaker.widget;

final class MosaicFailureNotifier
  implements Runnable
{
	MosaicFailureNotifier(AsyncMosaicProcess process) {
		task = process;
	}
  
	@Override
	public final void run() {
		if (task.processor.callback != null) {
			if (task.processor.srcBitmap == null) {
				task.processor.callback.onError("Src Bitmap is null");
				return;
			}
			if (task.processor.srcBitmap.isRecycled()) {
				task.processor.callback.onError("Src Bitmap has recycled");
			}
		}
	}
    
	final AsyncMosaicProcess task;
}
