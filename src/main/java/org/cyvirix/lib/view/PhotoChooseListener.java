/*
 * Receives selection changes and the submitted Uri and PhotoItem lists.
 */
package org.cyvirix.lib.view;

import java.util.List;

public interface PhotoChooseListener {

	void onChanged();

	void onSubmit(List photoPaths, List selectedPhotos);

}
