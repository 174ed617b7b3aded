/*
 * Runs on the Timer's background thread and only posts a 0x10 message, leaving view updates to
 * TimerHandler.
 */
package com.miribex.squaremaker.circleProgress;

import java.util.TimerTask;

final class TimerTickTask extends TimerTask {
    final TimerState state;

    TimerTickTask(TimerState timerState) {
        super();
        this.state = timerState;
    }

    @Override
    public final void run() {
        state.handler.obtainMessage(0x10).sendToTarget();
    }
}
