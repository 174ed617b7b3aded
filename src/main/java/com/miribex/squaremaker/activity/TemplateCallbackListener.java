/*
 * Implements ViewMarker without adding methods; it only holds the SquareActivity passed in.
 */
package com.miribex.squaremaker.activity;

import com.miribex.squaremaker.collage.view.ViewMarker;

final class TemplateCallbackListener implements ViewMarker {

    final SquareActivity activity;

    TemplateCallbackListener(SquareActivity activity) {
        this.activity = activity;
    }
}
