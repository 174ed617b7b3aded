/*
 * Dismisses the color picker dialog when its cancel button is tapped. It never calls the dialog's
 * ColorPickListener, so no color is reported.
 */
package com.miribex.squaremaker.colorsplash;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final ColorPickerDialog dialog;

    CancelClickListener(ColorPickerDialog colorPickerDialog) {
        dialog = colorPickerDialog;
    }
    
    @Override
    public final void onClick(View view) {
        if (dialog.listener != null)
        {
            ColorPickListener pickListener = dialog.listener;
        }
        dialog.dismiss();
    }
}
