package org.cyvirix.lib.bitmap.output.save;

/**
 * Where BitmapSaver writes: PICTURESAPPDIR is the app's folder in the public Pictures folder.
 */
public enum SaveDirectory {
	/**
	 * The only constant, so every save goes to this one place.
	 */
	PICTURESAPPDIR
}
