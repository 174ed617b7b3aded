/*
 * Runs on the loader's handler and hands the finished bitmap list to the loader's listener, or
 * does nothing when no listener is set.
 */
package com.miribex.squaremaker.collage;

import java.util.List;

final class BitmapDeliverTask implements Runnable {

    final BitmapLoadTask task;
    private final List bitmaps;

    BitmapDeliverTask(final BitmapLoadTask task, final List bitmaps) {
        this.task = task;
        this.bitmaps = bitmaps;
    }

    public final void run() {
        if (task.loader.listener != null) {
            task.loader.listener.onLoaded(bitmaps);
        }
    }

}
