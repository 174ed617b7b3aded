/*
 * Empties the photo selector's squaremaker_index frame and hides it with GONE, so the frame stops
 * taking layout space; the hide animator listener does the same teardown.
 */
package com.miribex.squaremaker.activity;

import android.view.View;
import android.widget.FrameLayout;

import com.miribex.squaremakerrp.R;

final class PhotoSelectorClearRunnable implements Runnable {
    final PhotoSelectorActivity activity;

    PhotoSelectorClearRunnable(PhotoSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ((FrameLayout) activity.findViewById(R.id.squaremaker_index)).removeAllViews();
        activity.findViewById(R.id.squaremaker_index).setVisibility(View.GONE);
    }
}
