package com.miribex.squaremaker.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * White overlay over the preview that fades out when the shutter fires.
 */
public class FlashView extends View {

	public FlashView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void startFlash() {
		setVisibility(VISIBLE);
		// Full alpha is set on every call, so a flash during a running fade starts fully white
		// again.
		setAlpha(1.0F);
		// Fades over 300 ms, then hides the view so it is not drawn at alpha 0.
		animate().alpha(0.0F).setDuration(300L).withEndAction(() -> setVisibility(INVISIBLE));
	}
}
