/*
 * Applies new canvas bounds to the sticker view: it rescales each sticker's pan position from the
 * stored previous size to the new size, lays out the canvas, and then stores the new width and
 * height for the next call.
 */
package org.cyvirix.instatextview.online;

import android.graphics.RectF;

import java.util.Iterator;

import org.cyvirix.lib.sticker.core.StickerRenderable;

final class StickerBoundsRunnable
    implements Runnable
{
  StickerBoundsRunnable(OnlineShowTextStickerView view, RectF bounds)
  {
    stickerView = view;
    stickerBounds = bounds;
  }

  @Override
  public final void run()
  {
    if (stickerView.canvasView != null)
    {
      // While both stored sizes are zero, the canvas is laid out without moving any sticker.
      if (stickerView.offsetY != 0.0F || stickerView.offsetX != 0.0F)
      {
        // rescale each sticker's position from the previous bounds to the new ones
        Iterator iterator = stickerView.canvasView.getStickers().iterator();
        do
        {
          if (!iterator.hasNext())
            break;
          StickerRenderable sticker = (StickerRenderable)iterator.next();
          float values[] = new float[9];
          sticker.lastPanTransform().getValues(values);
          // offsetY holds the previous width and offsetX the previous height. For example, a
          // 1000x500 canvas resized to 800x400 moves a sticker at 500,250 to 400,200.
          float x = (values[2] * stickerBounds.width()) / stickerView.offsetY;

          float y = (values[5] * stickerBounds.height()) / stickerView.offsetX;
          if (x < 0.0F)
            x = 0.0F;
          if (y < 0.0F)
            y = 0.0F;
          // A position past the edge is pulled back to six sevenths of the size, not to the edge
          // itself; for a width of 700 that gives 600.
          if (x > stickerBounds.width())
            x = stickerBounds.width() - stickerBounds.width() / 7F;
          if (y > stickerBounds.height())
            y = stickerBounds.height() - stickerBounds.height() / 7F;
          sticker.lastPanTransform().setTranslate(x, y);
        }
        while (true);
      }
      OnlineShowTextStickerView.layoutCanvas(stickerView, stickerBounds);
      stickerView.offsetY = stickerBounds.width();
      stickerView.offsetX = stickerBounds.height();
    }
  }

  private final RectF stickerBounds;
  final OnlineShowTextStickerView stickerView;
}
