/*
 * Advances ProgressState on the handler's thread: each 0x10 message while running adds one to
 * angle and shows it as the view's progress.
 */
package com.miribex.squaremaker.circleProgress;

import android.os.Handler;
import android.os.Message;

final class ProgressHandler extends Handler {
    final ProgressState state;
    ProgressHandler(ProgressState state) {
        this.state = state;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0x10: {
                if (state.running) {
                    state.angle = state.angle + 1.f;
                    this.state.progress.setProgress((int)this.state.angle);
                    state.lastTickTime = System.currentTimeMillis();

                    // Past max the angle wraps to 0, so with max 100 a full circle shows once
                    // before the next tick restarts at 1.
                    if (this.state.angle > this.state.progress.max) {
                        this.state.angle = 0;
                    }
                }
                break;
            }
        }
    }
}
