/*
 * Builds preset looks as chains of adjust filters and applies them to bitmaps, either on the
 * caller's thread or on a shared worker. createFilter maps a type to a filter group. filterBitmap
 * and filterWithMix build one and pass it to applyFilter. filterAsync wraps filterBitmap in a job
 * for runAsync, which InstaFilters also uses, so every async job here and there shares one worker
 * thread and they finish in the order they were submitted.
 */
package org.cyvirix.instafilter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.cyvirix.lib.filter.gpu.GPUFilterType;
import org.cyvirix.lib.filter.gpu.adjust.GPUImageBrightnessFilter;
import org.cyvirix.lib.filter.gpu.adjust.GPUImageContrastFilter;
import org.cyvirix.lib.filter.gpu.adjust.GPUImageExposureFilter;
import org.cyvirix.lib.filter.gpu.adjust.GPUImageGammaFilter;
import org.cyvirix.lib.filter.gpu.adjust.GPUImageRGBFilter;
import org.cyvirix.lib.filter.gpu.adjust.GPUImageSaturationFilter;
import org.cyvirix.lib.filter.gpu.adjust.GPUImageSharpenFilter;
import org.cyvirix.lib.filter.gpu.adjust.GPUImageWhiteBalanceFilter;
import org.cyvirix.lib.filter.gpu.father.GPUImageFilter;
import org.cyvirix.lib.filter.gpu.father.GPUImageFilterGroup;
import org.cyvirix.lib.filter.gpu.vignette.GPUImageVignetteFilter;
import org.cyvirix.lib.filter.listener.OnPostFilteredListener;

/**
 * The preset looks and the calls that run filters over bitmaps. Every result is a new bitmap;
 * the source is never changed.
 */
public final class GpuFilters {
    /**
     * One daemon thread runs the queued jobs one after another, so a slow filter delays those
     * behind it, and the thread does not keep the process alive by itself.
     */
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "GpuFilters");
            thread.setDaemon(true);
            return thread;
        }
    });

    private GpuFilters() {
    }

    /**
     * NOFILTER is the identity; every other type is a group of the adjust filters.
     */
    public static GPUImageFilter createFilter(Context context, GPUFilterType type) {
        // A new filter object is built on each call, so setting its mix affects only that caller.
        // A null type throws NullPointerException from the switch.
        switch (type) {
            // Each group keeps its filters in the order written. For example, DAT_LANDIAO first
            // sets white balance to 4000 with tint 0, then scales red by 0.9 and blue by 1.15,
            // then applies contrast 1.1.
            case DAT_LANDIAO: return group(whiteBalance(4000f, 0f), rgb(0.9f, 1f, 1.15f), contrast(1.1f));
            case ABAO: return group(brightness(0.06f), saturation(1.25f), contrast(0.95f));
            case DAT_XIAOZHEN: return group(whiteBalance(6500f, 0f), saturation(0.8f), contrast(0.9f), rgb(1.05f, 1f, 0.9f));
            case DAT_WEIMEI: return group(brightness(0.08f), saturation(0.9f), rgb(1.05f, 0.98f, 1.05f), contrast(0.9f));
            case DAT_QINGXIN: return group(exposure(0.2f), saturation(1.1f), rgb(0.95f, 1.05f, 1.05f), whiteBalance(5000f, -40f));
            case DAT_FENNEN: return group(rgb(1.1f, 0.95f, 1.05f), brightness(0.05f), saturation(0.9f), whiteBalance(5000f, 40f));
            case DAT_LOMO: return group(contrast(1.3f), saturation(1.2f), vignette(0.3f));
            case RIXI: return group(exposure(0.25f), contrast(0.85f), saturation(0.8f), whiteBalance(4500f, 0f));
            // Saturation 0 turns the picture grey. CHARMES through DOGPATCH also start with
            // saturation 0 and differ only in the steps after it.
            case DAT_HEIBAI: return group(saturation(0f));
            case AMARO: return group(exposure(0.15f), contrast(1.1f), saturation(1.15f), vignette(0.5f));
            case HUDSON: return group(rgb(0.95f, 1f, 1.12f), contrast(1.2f), brightness(0.05f));
            case BRANNAN: return group(contrast(1.4f), saturation(0.7f), rgb(1.1f, 1.05f, 0.9f));
            case KELVIN: return group(whiteBalance(8000f, 0f), saturation(1.2f), contrast(1.05f));
            case LOFI: return group(contrast(1.5f), saturation(1.3f), vignette(0.4f));
            case Y1970: return group(saturation(0.5f), whiteBalance(7000f, 0f), gamma(1.2f), contrast(0.9f));
            case TOASTER: return group(whiteBalance(7500f, 0f), contrast(1.2f), rgb(1.1f, 1f, 0.85f), vignette(0.35f));
            case HEFE: return group(contrast(1.3f), saturation(1.3f), whiteBalance(6000f, 0f), vignette(0.45f));
            case XPRO2: return group(contrast(1.35f), rgb(1.05f, 1.05f, 0.85f), saturation(1.1f), vignette(0.4f));
            case EARLYBIRD: return group(whiteBalance(7000f, 0f), saturation(0.75f), contrast(0.95f), gamma(1.1f), vignette(0.5f));
            case CHARMES: return group(saturation(0f), contrast(1.2f), brightness(0.04f));
            case GINGHAM: return group(saturation(0f), contrast(0.8f), brightness(0.08f));
            case INKWELL: return group(saturation(0f), contrast(1.4f), gamma(0.9f));
            // The only preset with a sharpen step; it has no helper, so it is built directly.
            case CLARENDON: return group(saturation(0f), contrast(1.2f), exposure(-0.1f), new GPUImageSharpenFilter(0.5f));
            case DOGPATCH: return group(saturation(0f), contrast(1.6f), exposure(0.1f));
            // NOFILTER and any type without a case get a plain GPUImageFilter.
            default: return new GPUImageFilter();
        }
    }

    /**
     * Builds a fresh filter and runs it on the calling thread, so on the main thread the caller
     * waits for the whole pass.
     */
    public static Bitmap filterBitmap(Context context, Bitmap source, GPUFilterType type) {
        return applyFilter(source, createFilter(context, type));
    }

    /**
     * mix 0 keeps the source look, 1 gives the full filter.
     */
    public static Bitmap filterWithMix(Context context, Bitmap source, GPUFilterType type, float mix) {
        GPUImageFilter filter = createFilter(context, type);
        // The mix is set on the object that createFilter returned, which is the group itself for
        // every type except the default.
        filter.setMix(mix);
        return applyFilter(source, filter);
    }

    public static Bitmap applyFilter(Bitmap source, GPUImageFilter filter) {
        return filter.apply(source);
    }

    /**
     * Filters on a worker thread and hands the new bitmap to the listener on the main thread.
     */
    public static void filterAsync(final Context context, final Bitmap source, final GPUFilterType type,
            OnPostFilteredListener listener) {
        runAsync(new Callable<Bitmap>() {
            @Override
            public Bitmap call() {
                // Runs on the worker thread, so the filter is also built there.
                return filterBitmap(context, source, type);
            }
        }, listener);
    }

    static void runAsync(final Callable<Bitmap> job, final OnPostFilteredListener listener) {
        // Bound to the main looper, so the listener is called on the main thread whatever thread
        // called runAsync.
        final Handler main = new Handler(Looper.getMainLooper());
        WORKER.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The result is posted to the main thread only when call returns without
                    // throwing.
                    final Bitmap result = job.call();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.postFiltered(result);
                        }
                    });
                } catch (Exception e) {
                    // The exception is printed and swallowed, and the listener is then never
                    // called, so a caller waiting for a result gets no signal that the job failed.
                    e.printStackTrace();
                }
            }
        });
    }

    private static GPUImageFilterGroup group(GPUImageFilter... filters) {
        // The varargs array is copied into a new ArrayList, so the group holds a list of its own.
        return new GPUImageFilterGroup(new ArrayList<GPUImageFilter>(Arrays.asList(filters)));
    }

    private static GPUImageFilter brightness(float value) {
        return new GPUImageBrightnessFilter(value);
    }

    private static GPUImageFilter contrast(float value) {
        return new GPUImageContrastFilter(value);
    }

    private static GPUImageFilter exposure(float value) {
        return new GPUImageExposureFilter(value);
    }

    private static GPUImageFilter gamma(float value) {
        return new GPUImageGammaFilter(value);
    }

    private static GPUImageFilter saturation(float value) {
        return new GPUImageSaturationFilter(value);
    }

    private static GPUImageFilter rgb(float red, float green, float blue) {
        return new GPUImageRGBFilter(red, green, blue);
    }

    private static GPUImageFilter whiteBalance(float temperature, float tint) {
        return new GPUImageWhiteBalanceFilter(temperature, tint);
    }

    private static GPUImageFilter vignette(float start) {
        // Only the start of the fade is set; the other vignette settings stay as the constructor
        // left them.
        GPUImageVignetteFilter filter = new GPUImageVignetteFilter();
        filter.setVignetteStart(start);
        return filter;
    }
}
