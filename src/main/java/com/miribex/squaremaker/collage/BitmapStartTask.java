package com.miribex.squaremaker.collage;

/**
 * Posted to the loader's handler so onStart runs on the thread that created the loader (the
 * listener may show progress, which needs the UI thread).
 */
final class BitmapStartTask implements Runnable {

    final MultiBitmapLoader loader;

    BitmapStartTask(final MultiBitmapLoader loader) {
        this.loader = loader;
    }

    public final void run() {
        // The listener must be set before start; if it is null, this throws on the handler's
        // thread.
        loader.listener.onStart();
    }

}
