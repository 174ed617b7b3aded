/*
 * ColorStrawListener bound to a TemplateView; it adds no behavior of its own.
 */
package com.miribex.squaremaker.collage.view;

final class TemplateClickListener implements ColorStrawListener {
    final TemplateView owner;

    TemplateClickListener(TemplateView owner) {
        this.owner = owner;
    }

}
