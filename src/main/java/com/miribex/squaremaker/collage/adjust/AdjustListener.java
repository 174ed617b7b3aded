/*
 * Callback reporting a seek bar change as a type code and its progress value.
 */
package com.miribex.squaremaker.collage.adjust;

public interface AdjustListener {
    void onValuesChanged(int type, int percent);
}
