/*
 * When confirm is tapped, converts the dialog's current hsv to an ARGB color and reports it to the
 * ColorPickListener, if there is one. It then dismisses the dialog either way.
 */
package com.miribex.squaremaker.colorsplash;

import android.graphics.Color;
import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
    final ColorPickerDialog dialog;

    ConfirmClickListener(ColorPickerDialog colorPickerDialog) {
        dialog = colorPickerDialog;
    }
    
    @Override
    public final void onClick(View view) {
        if (dialog.listener != null)
            dialog.listener.onColorPicked(Color.HSVToColor(dialog.hsv));
        dialog.dismiss();
    }
}
