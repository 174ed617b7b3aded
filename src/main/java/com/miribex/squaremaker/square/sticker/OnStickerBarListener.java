/*
 * Callback for a sticker bar: taps on the bar and chosen stickers.
 */
package com.miribex.squaremaker.square.sticker;

import org.cyvirix.lib.resource.BaseResource;

public abstract interface OnStickerBarListener
{
    public abstract void onBarClick();

    public abstract void onStickerSelected(BaseResource resource);
}
