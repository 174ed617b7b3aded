package org.cyvirix.instafilter;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.concurrent.Callable;

import org.cyvirix.lib.filter.cpu.CPUFilterType;
import org.cyvirix.lib.filter.listener.OnPostFilteredListener;

/**
 * Runs the CPU filter types over bitmaps; each result is a new bitmap.
 */
public final class InstaFilters {
    /**
     * Static calls only.
     */
    private InstaFilters() {
    }

    /**
     * The project defines the look of none of the CPU types but NOFILTER (the source unchanged),
     * so every type gives a copy of the source.
     */
    public static Bitmap applyCpuFilter(Context context, Bitmap source, CPUFilterType type) {
        // The type is ignored. The copy is always mutable ARGB_8888 whatever the source config,
        // and Bitmap.copy returns null when the copy cannot be made.
        return source.copy(Bitmap.Config.ARGB_8888, true);
    }

    /**
     * Filters on a worker thread and hands the new bitmap to the listener on the main thread.
     */
    public static void filterBitmapAsync(final Context context, final Bitmap source, final CPUFilterType type,
            OnPostFilteredListener listener) {
        // Uses the GpuFilters worker, so CPU and GPU jobs queue one behind the other.
        GpuFilters.runAsync(new Callable<Bitmap>() {
            @Override
            public Bitmap call() {
                return applyCpuFilter(context, source, type);
            }
        }, listener);
    }
}
