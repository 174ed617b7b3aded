/*
 * Start and stop state for CircleTimer. start shows the view, stashes max, replaces it with the
 * tick count for the requested seconds and schedules a TimerTickTask every period milliseconds.
 * stop restores max, zeroes progress, hides the view and cancels the task. running turns repeated
 * start or stop calls into no-ops.
 */
package com.miribex.squaremaker.circleProgress;

import android.os.Handler;
import android.view.View;

import java.util.Timer;

final class TimerState {
    public Timer timer;
    public Handler handler;
    public boolean running;
    public float tickCount;
    public TimerTickTask tickTask;

    /**
     * duration of the tasks in ms
     */
    public int period;

    /**
     * used to save  max value.
     */
    public int savedMax;

    final CircleTimer circleTimer;

    public TimerState(CircleTimer timer) {
        this.circleTimer = timer;
        /**
         * the handler object used to respond to message
         */
        this.handler = new TimerHandler(this);
        this.running = false;
        /**
         * the timer object
         */
        this.timer = new Timer();
        this.savedMax = 0;
        this.period = 50;
        this.tickCount = 0;
    }
    public final synchronized void stop() {
        if (running) {
            this.running = false;
            this.circleTimer.max = savedMax;
            this.circleTimer.setProgress(0);
            this.circleTimer.setVisibleState(View.INVISIBLE);
            if (tickTask != null) {
                tickTask.cancel();
                tickTask = null;
            }
        }
    }

    public final synchronized void start(int period) {
        // A non-positive period, or a timer that is already running, leaves everything unchanged.
        if (period > 0 && !this.running) {
            this.running = true;
            this.circleTimer.setVisibleState(View.VISIBLE);
            this.circleTimer.setProgress(0);
            this.savedMax = this.circleTimer.max;
            // Ticks needed for the requested seconds, e.g. a period field of 50 gives 1000 / 50 =
            // 20 ticks per second, so start(3) sets max to 60.
            this.circleTimer.max = 1000 / this.period * period;
            this.tickCount = 0;

            tickTask = new TimerTickTask(this);

            this.timer.schedule(tickTask, this.period, this.period);
        }
    }
}
