/*
 * GPUImageView subclass that starts with no bitmap, an empty filter list and a GPUImageFilterGroup
 * constructed from that list.
 */
package org.cyvirix.instafilter.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import java.util.LinkedList;
import java.util.List;

import org.cyvirix.lib.filter.gpu.GPUImageView;
import org.cyvirix.lib.filter.gpu.father.GPUImageFilterGroup;

public class GPUFilterView extends GPUImageView {
	public Bitmap bitmap;
	List filters;
	/**
	 * Static, so one value is shared by every instance.
	 */
	static Bitmap placeholderBitmap = null;
	GPUImageFilterGroup filterGroup;

	public GPUFilterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.bitmap = null;
		this.filters = new LinkedList();
		// Must follow the list creation, or the group is built from a null list.
		this.filterGroup = new GPUImageFilterGroup(this.filters);
	}
}
