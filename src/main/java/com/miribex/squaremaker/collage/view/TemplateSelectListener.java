/*
 * Handles a press on a collage cell. It makes that cell the owner's selected template, applies it,
 * closes any open dialog, recomputes state and notifies the select listener.
 */
package com.miribex.squaremaker.collage.view;

import com.miribex.squaremaker.collage.CollageLibMaskImageViewTouch;

import org.cyvirix.lib.collagelib.TouchCallback;

final class TemplateSelectListener implements TouchCallback {
    final TemplateView owner;

    TemplateSelectListener(TemplateView owner) {
        this.owner = owner;
    }

    @Override
    public final void onRelease() {
    }

    @Override
    public final void onPress(int index) {

        owner.selectedTemplate = owner.templates[index];
        Boolean selected = owner.selectedTemplate.isSuperTouchEnabled();

        // Every template loses super touch first. The pressed one regains it only if it lacked it
        // before, so pressing an already enabled cell leaves no cell enabled.
        for (int count = owner.templateCount, i = 0; i < count; i++) {
            CollageLibMaskImageViewTouch item = owner.templates[i];
            item.setSuperTouchEnabled(Boolean.valueOf(false));
        }

        owner.applyTemplate(owner.selectedTemplate);

        if (!selected) {
            owner.selectedTemplate.setSuperTouchEnabled(Boolean.valueOf(true));
        }

        // An open dialog is dismissed and the owner is told through onDialogDismissed.
        if (owner.dialog != null && owner.dialog.isShowing()) {
            owner.dialog.dismiss();
            owner.onDialogDismissed();
        }

        owner.state = owner.computeState();

        if (owner.selectListener != null) {
            owner.selectListener.onViewSelected(owner.selectedTemplate);
        }
    }
}
