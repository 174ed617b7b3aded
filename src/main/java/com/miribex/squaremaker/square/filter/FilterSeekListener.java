/*
 * Forwards the panel's slider events to its FilterPanelListener: each progress change, and the
 * final value when the touch ends, skipping both when no listener is set.
 */
package com.miribex.squaremaker.square.filter;

import android.widget.SeekBar;

final class FilterSeekListener implements SeekBar.OnSeekBarChangeListener {
	final SquareFilterPanel panel;

	FilterSeekListener(SquareFilterPanel panel) {
		super();
		this.panel = panel;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// fromUser is ignored, so programmatic setProgress calls also reach the listener.
		if (panel.listener != null) {
			panel.listener.onProgressChanged(seekBar.getProgress());
		}
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
		if (panel.listener != null) {
			panel.listener.onSeekStop(seekBar.getProgress());
		}
	}
}
