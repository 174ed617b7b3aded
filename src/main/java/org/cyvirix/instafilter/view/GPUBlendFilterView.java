/*
 * GPUImageView subclass that creates an empty filter list and a GPUImageFilterGroup constructed
 * from it.
 */
package org.cyvirix.instafilter.view;

import android.content.Context;
import android.util.AttributeSet;

import java.util.LinkedList;
import java.util.List;

import org.cyvirix.lib.filter.gpu.GPUImageView;
import org.cyvirix.lib.filter.gpu.father.GPUImageFilterGroup;

public class GPUBlendFilterView extends GPUImageView {

	 List filters = new LinkedList();;
	 /**
	  * Declared after filters because field initializers run in order; reversed, the group would
	  * receive null.
	  */
	 GPUImageFilterGroup filterGroup = new GPUImageFilterGroup(this.filters);;

	public GPUBlendFilterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
