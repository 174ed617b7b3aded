/*
 * Collects the inputs for one background render into a new renderer, then either answers at once
 * or hands the work to a worker thread. The static render call copies the bitmap, the three
 * resources, the mix value and the listener onto a fresh instance and prepares an anti-aliased
 * paint with a DST_ATOP transfer mode. If all three resources are null, it reports a null result
 * to the listener synchronously and starts no thread. Otherwise it starts an AsyncSizeProcess
 * thread on that instance.
 */
package com.miribex.squaremaker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;

import org.cyvirix.lib.resource.BaseResource;

public final class BackgroundRenderer {
    /**
     * Created on the thread that calls render, so it binds to that thread's looper and needs one
     * to exist there.
     */
    final Handler handler = new Handler();
    Paint paint;
    Context context;
    BitmapResultListener listener;
    Bitmap resultBitmap = null;
    Bitmap srcBitmap;
    BaseResource gpuFilterRes;
    BaseResource borderRes;
    BaseResource cpuFilterRes;
    float filterMix;

    public static void render(Context context, Bitmap bitmap, BaseResource bgRes, float scale, BaseResource frameRes, BaseResource shadowRes, BitmapResultListener callback) {
        BackgroundRenderer bgRenderer = new BackgroundRenderer();
        bgRenderer.context = context;
        bgRenderer.srcBitmap = bitmap;
        bgRenderer.gpuFilterRes = bgRes;
        bgRenderer.filterMix = scale;
        bgRenderer.borderRes = frameRes;
        bgRenderer.cpuFilterRes = shadowRes;
        bgRenderer.listener = callback;
        bgRenderer.paint = new Paint();
        bgRenderer.paint.setAntiAlias(true);
        bgRenderer.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
        if (bgRenderer.gpuFilterRes == null && bgRenderer.borderRes == null && bgRenderer.cpuFilterRes == null) {
            if (bgRenderer.listener != null)
                bgRenderer.listener.onSuccess(null);
        } else {
            new Thread(new AsyncSizeProcess(bgRenderer)).start();
        }
    }
}
