/*
 * Callback that receives the resource of a sticker picked from a grid.
 */
package com.miribex.squaremaker.square.sticker;

import org.cyvirix.lib.resource.BaseResource;

public abstract interface OnStickerSelectListener
{
    public abstract void onStickerSelected(BaseResource resource);
}
