/*
 * Holds the inputs for one batch load. start() runs a BitmapLoadTask on a new thread each time it
 * is called, and that task reports to whichever listener is set at that moment.
 */
package com.miribex.squaremaker.collage;

import android.content.Context;
import android.os.Handler;

import java.util.List;

public final class MultiBitmapLoader {

    /**
     * new Handler() binds to the looper of the thread that builds the loader, which is where the
     * start and delivery callbacks run.
     */
    final Handler handler = new Handler();
    BitmapLoadListener listener;
    Context context;
    List uris;
    int maxSize;


    public MultiBitmapLoader(Context context, List uris, int maxSize) {
        this.context = context;
        this.uris = uris;
        this.maxSize = maxSize;
    }

    public final void start() {
        new Thread(new BitmapLoadTask(this)).start();
    }

    public final void setListener(BitmapLoadListener listener) {
        this.listener = listener;
    }

}
