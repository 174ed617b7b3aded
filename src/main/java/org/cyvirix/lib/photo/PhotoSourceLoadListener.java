/*
 * Callback for a finished photo load; implementations here treat a null source as no pictures
 * found.
 */
package org.cyvirix.lib.photo;

public interface PhotoSourceLoadListener {
	void onPhotosLoaded(PhotoSource source);
}
