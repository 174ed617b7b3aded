/*
 * Reports live slider progress and, after release, the updated filter group.
 */
package com.miribex.squaremaker.square.adjust;

import org.cyvirix.lib.filter.gpu.father.GPUImageFilterGroup;

public interface AdjustCallback{
	public void onValueChanged(int progress);
	public void onFilterGroupChanged(GPUImageFilterGroup group);
}
