/*
 * Worker body for MosaicProcessor.startAsync: it mosaics the source off the UI thread, stores the
 * output in processor.result, and reports through the processor's handler.
 */
package com.miribex.squaremaker.widget;

import android.graphics.Bitmap;
import android.util.Log;

final class AsyncMosaicProcess implements Runnable {
	AsyncMosaicProcess(MosaicProcessor owner) {
		processor = owner;
	}

	@Override
	public final void run() {
		try {
			if ((processor.srcBitmap != null)
					&& (!processor.srcBitmap.isRecycled())) {
				processor.result = processor.addMosaic(processor.srcBitmap,
						processor.mosaicSize);
				// setSource always sets recycleSource, so by default the source is recycled once
				// the mosaic copy exists.
				if (processor.recycleSource) {
					Bitmap srcBitmap = processor.srcBitmap;
					if (srcBitmap != null) {
						if (!srcBitmap.isRecycled()) {
							srcBitmap.recycle();
						}
					}
				}
				processor.handler.post(new MosaicSuccessNotifier(this));
				return;
			}
			processor.handler.post(new MosaicFailureNotifier(this));
			return;
		} catch (Exception e) {
			Log.e("SquareMaker", "AsyncMosaicProcess Exception");
			e.printStackTrace();
			// Errors from an exception are reported through the handler.
			if (processor.callback != null) {
				// With no callback, an exception is only logged.
				final MosaicCallback callback = processor.callback;
				final String message = e.toString();
				processor.handler.post(new Runnable() {
					@Override
					public void run() {
						callback.onError(message);
					}
				});
				return;
			}
		}
	}
    final MosaicProcessor processor;
}
