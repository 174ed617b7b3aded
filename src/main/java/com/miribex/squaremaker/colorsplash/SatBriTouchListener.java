/*
 * Turns touches on the saturation/brightness area into hsv[1] and hsv[2] of the dialog. It then
 * moves the target cursor and repaints the new-color swatch.
 */
package com.miribex.squaremaker.colorsplash;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

final class SatBriTouchListener implements View.OnTouchListener {
    final ColorPickerDialog dialog;

    SatBriTouchListener(ColorPickerDialog colorPickerDialog) {
        dialog = colorPickerDialog;
    }
    
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
    	boolean retorno = false;
        // Down, move and up all update the color. Other actions return false.
        if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP) {
            float x = event.getX();
            float y = event.getY();
            
            // Clamps the touch to the view's bounds, so dragging outside it pins saturation and
            // value to 0 or 1.
            if (x < 0.0f) {
            	x = 0.0f;
            }
            if (x > dialog.satBriView.getMeasuredWidth()) {
            	x = dialog.satBriView.getMeasuredWidth();
            }
            if (y < 0.0f) {
            	y = 0.0f;
            }
            if (y > dialog.satBriView.getMeasuredHeight()) {
            	y = dialog.satBriView.getMeasuredHeight();
            }
            // Saturation is x over the width and value is 1 minus y over the height. On a 200x200
            // view, a touch at (50,150) gives s 0.25 and v 0.25.
            dialog.hsv[1] = x * (1.f / dialog.satBriView.getMeasuredWidth());
            dialog.hsv[2] = 1.f - (y * (1.f / dialog.satBriView.getMeasuredHeight()));
            dialog.updateSatBriCursor();
            dialog.newColorView.setBackgroundColor(Color.HSVToColor(dialog.hsv));
            retorno = true;
        }
        return retorno;
    }
}
