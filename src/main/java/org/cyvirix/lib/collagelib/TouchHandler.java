/*
 * Handles touch timing messages on the Looper of the thread that created it. Message 0 starts the
 * long-press timer and reports the press with the cell index. Message 1 clears the timer flag and
 * reports a release only for a press that did not become a long press. Message 100, sent by
 * TouchTimer, reports a selection and turns on swap mode when long press is enabled.
 */
package org.cyvirix.lib.collagelib;

import android.os.Handler;
import android.os.Message;

final class TouchHandler extends Handler
{
	final LibMaskImageViewTouch touchView;

	TouchHandler(LibMaskImageViewTouch view)
	{
		touchView = view;
	}

	@Override
	public final void handleMessage(Message message)
	{
		if (message.what == 0)
		{
			touchView.timerRunning = true;
			touchView.timerCount = 0;
			touchView.startTimer();
			touchView.touchCallback.onPress(touchView.index);
		}
		else if (message.what == 1)
		{
			touchView.timerRunning = false;
			touchView.timerCount = 0;
			if (touchView.pressed && !touchView.longPressed)
			{
				TouchCallback touchCallback = touchView.touchCallback;
				touchCallback.onRelease();
			}
		}
		else if (message.what == 100)
		{
			if (touchView.selectionCallback != null && touchView.longPressEnabled)
			{
				touchView.selectionCallback.onSelect(touchView.index);
				touchView.setSwapMode(Boolean.valueOf(true));
			}
			touchView.timerCount = 0;
		}
	}
}
