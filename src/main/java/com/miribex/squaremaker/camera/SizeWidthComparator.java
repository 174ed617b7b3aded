/*
 * Comparator for Camera.Size that orders by width ascending; heights are ignored.
 */
package com.miribex.squaremaker.camera;

import android.hardware.Camera;

import java.util.Comparator;

public final class SizeWidthComparator implements Comparator {

	final CameraSizeChooser chooser;

	public SizeWidthComparator(CameraSizeChooser chooser) {
		this.chooser = chooser;
	}

	@Override
	public int compare(Object o1, Object o2) {
		Camera.Size a = (Camera.Size)o1;
		Camera.Size b = (Camera.Size)o2;

		// Example: 640x480 against 640x360 gives 0, because the widths are equal.
		return a.width == b.width ? 0 : a.width > b.width ? 1 : -1;
	}
}
