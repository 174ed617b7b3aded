/*
 * Callback told which view became selected, as TemplateSelectListener does after a press.
 */
package com.miribex.squaremaker.collage.view;

import android.view.View;

public interface ViewSelectListener {
    void onViewSelected(View view);
}
