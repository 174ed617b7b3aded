/*
 * Passes a click on the sticker bar's view to the bar's OnStickerBarListener, reading the listener
 * at click time and ignoring the click while it is null.
 */
package com.miribex.squaremaker.square.sticker;

import android.view.View;

final class StickerBarClickListener
implements View.OnClickListener
{
    final ViewStickerBar bar;

    StickerBarClickListener(ViewStickerBar viewStickerBar)
    {
        bar = viewStickerBar;
    }

    @Override
	public final void onClick(View view)
    {
        if (bar.listener != null)
        {
            OnStickerBarListener barListener = bar.listener;
            barListener.onBarClick();
        }
    }
}
