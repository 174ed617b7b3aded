package org.cyvirix.lib.filter.listener;

import android.graphics.Bitmap;

/**
 * Receives the result of an asynchronous filter job on the main thread.
 */
public interface OnPostFilteredListener {
    /**
     * Runs on the main thread, so heavy work here blocks the UI.
     */
    void postFiltered(Bitmap bitmap);
}
