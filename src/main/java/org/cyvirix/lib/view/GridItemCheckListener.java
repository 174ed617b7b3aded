/*
 * Checked-state listener set on each grid cell's CheckBox; the callback body is empty.
 */
package org.cyvirix.lib.view;

import android.widget.CompoundButton;

final class GridItemCheckListener implements CompoundButton.OnCheckedChangeListener {
	final PhotoGridItemView owner;

	GridItemCheckListener(PhotoGridItemView griditemview) {
		owner = griditemview;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean flag) {
	}
}
