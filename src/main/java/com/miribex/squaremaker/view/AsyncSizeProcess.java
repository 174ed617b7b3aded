/*
 * Builds BackgroundRenderer's output bitmap on a worker thread: an optional GPU filter, then an
 * optional CPU filter applied to that output, then an optional border drawn underneath. Each stage
 * reads and writes fields of the shared owner, with resultBitmap holding the newest output, and
 * each replaced intermediate is recycled, while srcBitmap is never recycled here. The outcome is
 * posted to owner.handler as a SuccessNotifier or a FailureNotifier, so the listener runs on the
 * handler's thread.
 */
package com.miribex.squaremaker.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.Log;

import org.cyvirix.instafilter.GpuFilters;
import org.cyvirix.instafilter.InstaFilters;
import org.cyvirix.instafilter.cache.CPUFilterResource;
import org.cyvirix.instafilter.cache.GPUFilterResource;
import org.cyvirix.lib.border.model.BorderSpec;
import org.cyvirix.lib.border.model.BorderStyle;
import org.cyvirix.lib.border.render.BorderRenderer;

final class AsyncSizeProcess
  implements Runnable
{
  final BackgroundRenderer owner;

  AsyncSizeProcess(BackgroundRenderer bgRenderer) {
    owner = bgRenderer;
  }

  @Override
  public final void run()
  {
    try {
      // With no filter and no border, the listener receives srcBitmap itself.
      owner.resultBitmap = owner.srcBitmap;
      if (owner.srcBitmap != null) {
        if (owner.gpuFilterRes != null) {
          GPUFilterResource gpuRes = (GPUFilterResource) owner.gpuFilterRes;
          // Zero or a negative filterMix uses filterBitmap, which takes no mix value.
          if (owner.filterMix > 0.0F) {
            owner.resultBitmap = GpuFilters.filterWithMix(owner.context, owner.srcBitmap, gpuRes.getFilterType(), owner.filterMix);
          } else {
            owner.resultBitmap = GpuFilters.filterBitmap(owner.context, owner.srcBitmap, gpuRes.getFilterType());
          }
        }
        if (owner.cpuFilterRes != null) {
          CPUFilterResource cpuRes = (CPUFilterResource) owner.cpuFilterRes;
          Bitmap filtered = InstaFilters.applyCpuFilter(owner.context, owner.resultBitmap, cpuRes.getFilterType());
          // The GPU output is recycled only if it is neither the source nor the bitmap the CPU
          // filter returned.
          if (owner.resultBitmap != owner.srcBitmap && owner.resultBitmap != filtered) {
            owner.resultBitmap.recycle();
          }
          owner.resultBitmap = filtered;
        }
        if (owner.borderRes != null) {
          BorderSpec border = (BorderSpec) owner.borderRes;
          Bitmap borderBitmap;
          // An IMAGE border keeps its decoded size; other styles are rendered at the source size.
          if (border.getStyle() != null && border.getStyle() == BorderStyle.IMAGE) {
            borderBitmap = border.decodeBitmap();
          } else {
            borderBitmap = BorderRenderer.createBorderBitmap(owner.srcBitmap.getWidth(), owner.srcBitmap.getHeight(), border);
          }
          // scale the border image to the source size, then draw the picture over it
          Matrix matrix = new Matrix();
          // Example: a 1080x1080 source over a 540x360 border image scales by 2.0 horizontally and
          // 3.0 vertically.
          matrix.postScale((float) owner.srcBitmap.getWidth() / borderBitmap.getWidth(),
              (float) owner.srcBitmap.getHeight() / borderBitmap.getHeight());
          // The output takes the source's size, and the filtered result is stretched into that
          // same rect below.
          Bitmap composed = Bitmap.createBitmap(owner.srcBitmap.getWidth(), owner.srcBitmap.getHeight(), Bitmap.Config.ARGB_8888);
          Canvas canvas = new Canvas(composed);
          canvas.drawBitmap(borderBitmap, matrix, null);
          if (borderBitmap != null && !borderBitmap.isRecycled()) {
            borderBitmap.recycle();
          }
          Rect rect = new Rect(0, 0, owner.srcBitmap.getWidth(), owner.srcBitmap.getHeight());
          canvas.drawBitmap(owner.resultBitmap, null, rect, owner.paint);
          if (owner.resultBitmap != owner.srcBitmap) {
            owner.resultBitmap.recycle();
          }
          owner.resultBitmap = composed;
        }
        owner.handler.post(new SuccessNotifier(this));
      } else {
        owner.handler.post(new FailureNotifier(this));
      }
    } catch (Exception e) {
      Log.e("SquareMaker", "AsyncSizeProcess Exception");
      e.printStackTrace();
      // As on the normal paths, a failure from an exception reaches the listener on the handler's
      // thread.
      if (owner.listener != null) {
        owner.handler.post(new FailureNotifier(this));
      }
    }
  }
}
