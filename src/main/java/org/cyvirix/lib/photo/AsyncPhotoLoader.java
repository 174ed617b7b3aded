/*
 * Holds one process-wide instance built by init; load runs PhotoLoader.query on a new thread and
 * posts the result through a main-looper Handler, so the listener is called on the UI thread.
 */
package org.cyvirix.lib.photo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Shared loader that reads the media store on a background thread and reports the photos (or
 * null) on the UI thread.
 */
public class AsyncPhotoLoader {
	private static AsyncPhotoLoader instance;
	private final Context context;
	private PhotoSourceLoadListener listener;

	private AsyncPhotoLoader(Context context) {
		// The application context outlives the activity that may have been passed, so the static
		// instance keeps no screen alive.
		this.context = context.getApplicationContext();
	}

	public static void init(Context context, PhotoLoadConfig config) {
		instance = new AsyncPhotoLoader(context);
	}

	/**
	 * Null before init and after release.
	 */
	public static AsyncPhotoLoader getInstance() {
		return instance;
	}

	public static void release() {
		instance = null;
	}

	public void setListener(PhotoSourceLoadListener listener) {
		this.listener = listener;
	}

	public void load() {
		// Captured before the thread starts, so a later setListener does not redirect this load's
		// result.
		final PhotoSourceLoadListener target = listener;
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			public void run() {
				final PhotoSource source = PhotoLoader.query(context);
				handler.post(new Runnable() {
					public void run() {
						if (target != null) {
							target.onPhotosLoaded(source);
						}
					}
				});
			}
		}).start();
	}
}
