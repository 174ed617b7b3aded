/*
 * Turns touches on the hue strip into a hue. It stores the hue in the dialog's hsv[0], retints the
 * saturation/brightness view, moves the hue cursor and repaints the new-color swatch.
 */
package com.miribex.squaremaker.colorsplash;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

final class HueTouchListener implements View.OnTouchListener {
    final ColorPickerDialog dialog;

    HueTouchListener(ColorPickerDialog colorPickerDialog) {
        dialog = colorPickerDialog;
    }
    
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
    	boolean retorno = false;
        // Down, move and up all update the hue, so a tap alone picks a color. Other actions, such
        // as cancel, return false.
        if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP) {
            float pos = event.getX();
            if (pos < 0){
                pos = 0;
            }
            if (pos > dialog.hueView.getMeasuredWidth()){
                pos = dialog.hueView.getMeasuredWidth() - 0.001f; // to avoid looping from end to start.
            }
            // Maps right to left, the inverse of updateHueCursor. On a 300 px strip, x 75 gives
            // 360 - 90 = 270.
            float hue = 360f - (360f / dialog.hueView.getMeasuredWidth() * pos);
            // x 0 gives 360, which is stored as 0 so the hue stays in 0 up to but excluding 360.
            if (hue == 360f) hue = 0; 
            dialog.hsv[0] = hue;
            dialog.satBriView.setHue(dialog.hsv[0]);
            dialog.updateHueCursor();
            dialog.newColorView.setBackgroundColor(Color.HSVToColor(dialog.hsv));
            retorno = true;
        }
        return retorno;
    }
}
