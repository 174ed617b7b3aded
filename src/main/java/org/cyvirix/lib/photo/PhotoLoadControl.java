package org.cyvirix.lib.photo;

/**
 * Process-wide switch: thumbnail loads run only while a picker screen is alive, so no decode draws
 * into bitmaps that the screen recycles when it goes away.
 */
public final class PhotoLoadControl {
	/**
	 * Volatile so that a stop called on the UI thread is seen at once by the thumbnail thread.
	 */
	static volatile boolean running = true;

	public static void start() {
		running = true;
	}

	public static void stop() {
		running = false;
	}
}
