/*
 * Posted runnable that loads a label sticker's text into the owner's InstaTextView for editing. It
 * then hides the sticker canvas and shows the edit view.
 */
package org.cyvirix.instatextview.textview;

import org.cyvirix.instatextview.labelview.LabelSticker;

final class LabelStickerPoster
implements Runnable
{
private final LabelSticker label;

LabelStickerPoster(ShowTextStickerView view, LabelSticker s)
{
  owner = view;
  label = s;
}

@Override
public final void run() {
  owner.textView.editLabel(label.getText());
  owner.stickerCanvas.onHide();

  owner.textView.showEditView();
}

final ShowTextStickerView owner;

}
