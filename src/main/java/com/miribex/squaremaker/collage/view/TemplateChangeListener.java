package com.miribex.squaremaker.collage.view;

import org.cyvirix.lib.collagelib.SelectionCallback;

final class TemplateChangeListener implements SelectionCallback {
    final TemplateView owner;

    TemplateChangeListener(TemplateView owner) {
        this.owner = owner;
    }

    @Override
    public final void onSelect(int index) {
        // The dialog closes on every select, even when callbackListener is null.
        if (owner.dialog != null && owner.dialog.isShowing()) {
            owner.dialog.dismiss();
        }
        // Selection only changes while callbackListener is set; otherwise the index is ignored.
        if (owner.callbackListener != null) {
            owner.selectedTemplate = owner.templates[index];
            owner.selectedTemplate.setSuperTouchEnabled(Boolean.valueOf(true));
            owner.refresh();
        }
    }
}
