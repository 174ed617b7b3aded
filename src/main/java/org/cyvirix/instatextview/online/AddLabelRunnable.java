/*
 * Runnable that opens a label sticker's text for editing through the sticker view's showEditLabel,
 * then calls onHide on that view's canvas; the sticker is fixed when the runnable is built.
 */
package org.cyvirix.instatextview.online;

import org.cyvirix.instatextview.labelview.LabelSticker;

final class AddLabelRunnable
    implements Runnable
{
  AddLabelRunnable(OnlineShowTextStickerView view, LabelSticker labelSticker)
  {
    stickerView = view;
    sticker = labelSticker;
  }

  @Override
  public final void run()
  {
    stickerView.textView.showEditLabel(sticker.getText());
    stickerView.canvasView.onHide();
  }

  private final LabelSticker sticker;
  final OnlineShowTextStickerView stickerView;
}
