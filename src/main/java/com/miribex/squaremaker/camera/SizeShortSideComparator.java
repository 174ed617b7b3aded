/*
 * Comparator for Camera.Size that puts the size with the larger short side first. Sizes with equal
 * short sides compare as equal, and Collections.sort keeps them in their existing order.
 */
package com.miribex.squaremaker.camera;

import android.hardware.Camera;

import java.util.Comparator;

public final class SizeShortSideComparator implements Comparator {

	final CameraSizeChooser chooser;

	public SizeShortSideComparator(CameraSizeChooser chooser) {
		this.chooser = chooser;
	}

	@Override
	public int compare(Object o1, Object o2){
		Camera.Size a = (Camera.Size)o1;
		Camera.Size b = (Camera.Size)o2;

		int shortSide1 = -1;
		int shortSide2 = -1;

		if(a.width > a.height)
			shortSide1 = a.height;
		else
			shortSide1 = a.width;

		if(b.width > b.height)
			shortSide2 = b.height;
		else
			shortSide2 = b.width;

		// Example: for 1280x720 against 640x480, 720 > 480 gives -1, so 1280x720 sorts first.
		return shortSide1 == shortSide2 ? 0 : shortSide1 > shortSide2 ? -1 : 1;
	}
}
