package org.cyvirix.lib.bitmap.output.save;

import android.net.Uri;

/**
 * Told on the main thread how a BitmapSaver.saveBitmap call ended.
 */
public interface SaveDoneListener {

	/**
	 * Called instead of onSaveDone, once for a save that threw.
	 */
	public void onSavingException(Exception exception);

	/**
	 * uri is the file: uri of the same file that path names.
	 */
	public void onSaveDone(String path, Uri uri);
}
