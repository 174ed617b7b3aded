/*
 * Posted runnable that loads a text sticker's text into the owner's InstaTextView through
 * editText. It then hides the sticker canvas and shows the edit view.
 */
package org.cyvirix.instatextview.textview;

import org.cyvirix.lib.text.sticker.core.TextSticker;

  final class TextStickerPoster
    implements Runnable
  {
    final ShowTextStickerView owner;
    private final TextSticker sticker;

    TextStickerPoster(ShowTextStickerView textStickerView,TextSticker s)
    {
      this.owner = textStickerView;
      this.sticker = s;
    }

    @Override
    public final void run() {
      this.owner.textView.editText(this.sticker.getText());
      this.owner.stickerCanvas.onHide();
    
      this.owner.textView.showEditView();
    }
}
