/*
 * Handles the 0x10 messages from TimerTickTask: while running, it counts one tick, shows the count
 * as progress, and once the count passes max it finishes the timer.
 */
package com.miribex.squaremaker.circleProgress;

import android.os.Handler;
import android.os.Message;

final class TimerHandler extends Handler {
    final TimerState state;

    TimerHandler(TimerState timerState) {
        this.state = timerState;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0x10: {
                if (state.running) {
                    state.tickCount = state.tickCount + 1.0f;
                    state.circleTimer.setProgress((int)state.tickCount);
                    if (state.tickCount > (float) (state.circleTimer.max)) {
                        // Stopping first restores max, resets progress and hides the view, all
                        // before the listener runs.
                        state.stop();

                        state.circleTimer.callback.onTimerFinished();
                    }
                }
            }
        }
    }
}
