package com.miribex.squaremaker.circleProgress;

import android.os.Handler;

import java.util.Timer;

/**
 * Tick state for CircleProgress; period is in ms and angle is the running tick counter.
 */
final class ProgressState {
    public Timer timer;
    public Handler handler;
    public boolean running;
    public float angle;
    public long lastTickTime;
    /**
     * duration of the tasks in ms
     */
    public int period;
    public int value;
    final CircleProgress progress;
    public ProgressState(CircleProgress progress) {
        this.progress = progress;
        /**
         * the handler object used to respond to message
         */
        this.handler = new ProgressHandler(this);
        this.running = false;
        /**
         * the timer object
         */
        this.timer = new Timer();
        this.value = 0;
        this.period = 50;
        this.angle = 0;
    }
}
