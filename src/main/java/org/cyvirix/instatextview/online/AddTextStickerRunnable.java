/*
 * Runnable that copies a text sticker's text into the sticker view's text view with setText, then
 * calls onHide on the canvas view; the sticker is fixed at construction.
 */
package org.cyvirix.instatextview.online;

import org.cyvirix.lib.text.sticker.core.TextSticker;

final class AddTextStickerRunnable
    implements Runnable
{
  AddTextStickerRunnable(OnlineShowTextStickerView view, TextSticker textSticker)
  {
    stickerView = view;
    sticker = textSticker;
  }

  @Override
  public final void run()
  {
    stickerView.textView.setText(sticker.getText());
    stickerView.canvasView.onHide();
  }

  private final TextSticker sticker;
  final OnlineShowTextStickerView stickerView;
}
