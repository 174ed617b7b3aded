/*
 * Applies each color picked through OnColorSelectedListener as the background color of the owning
 * TemplateView.
 */
package com.miribex.squaremaker.collage.view;

final class BackgroundColorListener implements OnColorSelectedListener {
    final TemplateView owner;

    BackgroundColorListener(TemplateView owner) {
        this.owner = owner;
    }

    @Override
    public final void onColorSelected(int color) {
        owner.setBackgroundColor(color);
    }
}
