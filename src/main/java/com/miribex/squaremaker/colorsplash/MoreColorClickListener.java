/*
 * Forwards taps on the panel's "more color" button to its PaintPanelListener. It does nothing
 * while no listener is set.
 */
package com.miribex.squaremaker.colorsplash;

import android.view.View;

final class MoreColorClickListener implements View.OnClickListener {
    final ColorPaintPanel panel;

    MoreColorClickListener(ColorPaintPanel colorPaintPanel) {
        panel = colorPaintPanel;
    }
    
    @Override
    public final void onClick(View view) {
        if (panel.listener != null)
            panel.listener.onMoreColorClicked();
    }
}
