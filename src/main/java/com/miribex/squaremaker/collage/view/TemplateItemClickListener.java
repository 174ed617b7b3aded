/*
 * Click listener created for one template item position, holding a TemplateView reference and that
 * position.
 */
package com.miribex.squaremaker.collage.view;

import android.view.View;
import android.widget.FrameLayout;

final class TemplateItemClickListener implements View.OnClickListener {
    final TemplateView owner;
    int position;

    public TemplateItemClickListener(final TemplateView owner,
                                   int position) {
        this.owner = owner;
        // Construction itself writes position into owner.selectedPosition, so the most recently
        // created listener sets that value, not the most recent click.
        this.owner.selectedPosition = position;
        this.position = position;
    }


    @Override
    public final void onClick(View v) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) v
                .getLayoutParams();
        if (params != null && owner.frameMarker != null) {
            int height = params.height;
            int width = params.width;
            int marginLeft = params.leftMargin;
            int marginTop = params.topMargin;
        }

    }
}
