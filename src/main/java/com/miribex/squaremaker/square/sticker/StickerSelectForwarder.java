/*
 * Relays a sticker chosen in a grid to the bar's OnStickerBarListener. It looks the listener up on
 * each selection and drops the event while none is set.
 */
package com.miribex.squaremaker.square.sticker;

import org.cyvirix.lib.resource.BaseResource;

public final class StickerSelectForwarder
implements OnStickerSelectListener
{
    final ViewStickerBar bar;

    public StickerSelectForwarder(ViewStickerBar viewStickerBar)
    {
        bar = viewStickerBar;
    }

    @Override
	public final void onStickerSelected(BaseResource resource)
    {
        if (bar.listener != null)
        {
            OnStickerBarListener barListener = bar.listener;
            barListener.onStickerSelected(resource);
        }
    }
}
