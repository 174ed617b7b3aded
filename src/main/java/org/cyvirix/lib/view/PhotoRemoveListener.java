/*
 * Called after a chosen photo's view leaves the strip.
 */
package org.cyvirix.lib.view;

public interface PhotoRemoveListener {

	void onPhotoRemoved();

}
