/*
 * Takes the control panel out of the bottom bar only when the animation ends, so it stays visible
 * throughout the slide-out. Start and repeat events are ignored.
 */
package com.miribex.squaremaker.activity;

import android.view.animation.Animation;

final class RemoveViewAnimationListener implements Animation.AnimationListener {

	final ColorSplashActivity activity;

	RemoveViewAnimationListener(ColorSplashActivity activity) {
		super();
		this.activity = activity;
	}

	public final void onAnimationStart(Animation animation) {

	}

	public final void onAnimationRepeat(Animation animation) {

	}

	public final void onAnimationEnd(Animation animation) {
		activity.bottomBar.removeView(activity.controlPanel);
	}

}
