/*
 * Seek bar listener that applies the background effect only when the user lets go of the thumb;
 * changes during dragging are ignored. shadowPending chooses blur, or else mosaic.
 * hasCollageAdjust sends the effect to the template view, followed by refreshBitmapView, or
 * otherwise to sizeView.
 */
package com.miribex.squaremaker.activity;

import android.widget.SeekBar;

final class SizeSeekBarListener implements
        SeekBar.OnSeekBarChangeListener {

    final SquareActivity activity;

    SizeSeekBarListener(SquareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress,
            boolean fromUser) {

    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

        int percent = seekBar.getProgress();
        if (activity.shadowPending) {
            if (activity.hasCollageAdjust) {
                if (activity.templateView != null) {
                    // Blur takes the progress as a fraction, so 50 becomes 0.5f.
                    activity.templateView.setBlurBackground(percent / 100f);
                    activity.refreshBitmapView();
                }
            } else {
                float outPercent = percent / 100f;
                if (activity.sizeView != null) {
                    activity.sizeView.setBlurBackground(outPercent);
                }
            }
        } else {
            if (activity.hasCollageAdjust) {
                if (activity.templateView != null) {
                    // Mosaic size is (progress + 1) * 2, so progress 0 gives 2 and progress 50
                    // gives 102.
                    activity.templateView.setMosaicBackground((percent + 1) * 2);
                    activity.refreshBitmapView();
                }
            } else {
                if (activity.sizeView != null) {
                    activity.sizeView
                            .setMosaicBackground((percent + 1) * 2);
                }
            }
        }
    }
}
