package com.miribex.squaremaker.countdowntimer.view;

/**
 * Countdown events; its only implementation, the camera's CountdownListener, handles none.
 */
public interface OnCountdownListener {
}
