/*
 * Hosts the inflated choose bar and its PhotoChooseScrollView, and limits how many photos the bar
 * holds. addPhoto refuses new photos once the count reaches maxSelection. Removals made in the
 * scroll view come back through onPhotoRemoved and are forwarded as onChanged. submit hands the
 * Uri list and the PhotoItem list to the listener. release recycles the thumbnails and nulls the
 * scroll view, so it must be the last call.
 */
package org.cyvirix.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.util.List;

import org.cyvirix.lib.dropdown.LayoutIds;
import org.cyvirix.lib.dropdown.ViewIds;
import org.cyvirix.lib.photo.PhotoItem;

public class PhotoChooseBarView extends FrameLayout implements
		PhotoRemoveListener {
	String title;
	PhotoChooseScrollView scrollView;
	int minSelection;
	int maxSelection;
	PhotoChooseListener listener;

	public PhotoChooseBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		minSelection = 1;
		// With these defaults the bar holds up to nine photos until setMaxSelection changes the
		// limit.
		maxSelection = 9;
		((LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutIds.chooseBar, this,
				true);
		// The layout must contain this view id, or the cast result is null and the next line
		// throws.
		scrollView = (PhotoChooseScrollView) findViewById(ViewIds.chooseScrollView);
		// This bar registers itself to hear removals made inside the strip.
		scrollView.setScrollListener(this);
	}

	public final void submit() {
		if (listener != null) {
			List photoPaths = scrollView.getPhotoPaths();
			List selectedPhotos = scrollView.getSelectedPhotos();
			// An empty selection is not submitted, and the listener hears nothing.
			if (photoPaths.size() > 0) {
				listener.onSubmit(photoPaths, selectedPhotos);
			}
		}
	}

	public final void setMaxSelection(int i) {
		maxSelection = i;
		// Counter label text is built but not used
		(new StringBuilder(String.valueOf(title))).append("\n0/")
				.append(String.valueOf(i)).toString();
	}

	public final void addPhoto(PhotoItem photoItem) {
		// With the limit of 9, a photo is accepted at count 8, and one added at count 9 is dropped
		// without notice.
		if (scrollView.getPhotoCount() < maxSelection) {
			scrollView.addPhoto(photoItem);
		}
	}

	public final void setListener(PhotoChooseListener listener) {
		this.listener = listener;
	}

	public final int getPhotoCount() {
		return scrollView.getPhotoCount();
	}

	@Override
	public final void onPhotoRemoved() {
		if (listener != null) {
			listener.onChanged();
		}
	}

	public final void release() {
		if (scrollView != null) {
			scrollView.recycleBitmaps();
		}
		// Nulling the field makes every later call that uses scrollView throw.
		scrollView = null;
	}

}
