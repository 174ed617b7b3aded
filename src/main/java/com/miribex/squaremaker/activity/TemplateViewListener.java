/*
 * Implements LayoutMarker without adding methods; it only holds the SquareActivity passed in.
 */
package com.miribex.squaremaker.activity;

import com.miribex.squaremaker.collage.view.LayoutMarker;

final class TemplateViewListener implements LayoutMarker {

    final SquareActivity activity;

    TemplateViewListener(SquareActivity activity) {
        this.activity = activity;
    }
}
