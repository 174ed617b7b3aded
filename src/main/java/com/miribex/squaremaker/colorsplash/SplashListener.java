/*
 * Four callbacks, each taking a boolean, registered on the splash image view through
 * ColorSplashView.setSplashListener.
 */
package com.miribex.squaremaker.colorsplash;

public interface SplashListener {

	void onSplashStart(boolean success);
	
	void onSplashEnd(boolean success);
	
	void onSplashTouch(boolean success);
	
	void onSplashRelease(boolean success);
}
