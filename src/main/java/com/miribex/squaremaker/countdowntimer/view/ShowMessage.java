package com.miribex.squaremaker.countdowntimer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A short message over the picture that hides itself a second after show().
 */
public class ShowMessage extends TextView {

	private final Runnable hideMessage = () -> setVisibility(INVISIBLE);

	public ShowMessage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void setMessage(String message) {
		setText(message);
	}

	public final void setMessageTextSize(float size) {
		setTextSize(size);
	}

	public final void show() {
		// Cancelling the pending hide first makes a repeated show restart the one-second timer
		// instead of hiding early.
		removeCallbacks(hideMessage);
		setVisibility(VISIBLE);
		postDelayed(hideMessage, 1000);
	}
}
