/*
 * Background thread that ticks every 200 ms while timerRunning is set. On the third tick, about
 * 600 ms, if currentEvent is 0 or the cell is not moving and a selection callback is present, it
 * posts message 100 and calls stopTimer.
 */
package org.cyvirix.lib.collagelib;

import android.util.Log;

final class TouchTimer extends Thread
{
	final LibMaskImageViewTouch touchView;

	TouchTimer(LibMaskImageViewTouch view)
	{
		touchView = view;
	}

	@Override
	public final void run()
	{
		while (touchView.timerRunning)
		{
			try
			{
				sleep(200L);
				touchView.timerCount++;
				Log.d("info", (new StringBuilder("timing:timer=")).append(touchView.timerCount).append("  currentEvent").append(touchView.currentEvent).toString());
				if (touchView.currentEvent == 0 || !touchView.moving)
				{
					if (touchView.timerCount > 2 && touchView.selectionCallback != null)
					{
						// sendEmptyMessage goes to timerHandler's own Looper (the UI thread's).
						touchView.timerHandler.sendEmptyMessage(100);
						touchView.stopTimer();
					}
				}
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
			catch (Exception exception)
			{
			}
			catch (Throwable throwable)
			{
			}
		}
	}
}
