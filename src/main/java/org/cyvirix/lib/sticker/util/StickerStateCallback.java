package org.cyvirix.lib.sticker.util;

import org.cyvirix.lib.sticker.core.Sticker;

/**
 * Events of a sticker canvas: edit button, selection, press and double tap.
 */
public interface StickerStateCallback {
    void editButtonClicked();

    void noStickerSelected();

    void stickerSelected(Sticker sticker);

    void onImageDown(Sticker sticker);

    void onDoubleClicked();
}
