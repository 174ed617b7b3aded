/*
 * Fired by TimerHandler after the timer passes max and has stopped.
 */
package com.miribex.squaremaker.circleProgress;

public interface TimerCallback {
    void onTimerFinished();
}
