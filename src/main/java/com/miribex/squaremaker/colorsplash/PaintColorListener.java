/*
 * Relays gallery selections to the panel's PaintPanelListener as onColorChosen, but spends one
 * selection clearing the ignoreCallbacks flag.
 */
package com.miribex.squaremaker.colorsplash;

import com.miribex.squaremaker.colorgallery.ColorGalleryListener;

final class PaintColorListener implements ColorGalleryListener
{
    final ColorPaintPanel panel;

    PaintColorListener(ColorPaintPanel colorPaintPanel)
    {
        panel = colorPaintPanel;
    }

    @Override
    public final void onColorSelected(int i)
    {
        // With no listener the flag is left set, so the skipped call is the first one after a
        // listener is attached.
        if (panel.listener != null)
            if (panel.ignoreCallbacks)
                panel.ignoreCallbacks = false;
            else
                panel.listener.onColorChosen(i);
    }
}
