package com.miribex.squaremaker.square.sticker;

import org.cyvirix.lib.resource.h;

/**
 * Callback for a sticker chosen from the grid.
 */
public abstract interface OnStickerSelectListener
{
    public abstract void onStickerSelected(h resource);
}
