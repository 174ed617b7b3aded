/*
 * Forwards a selected item's view, id and text to AdjustModeBar's current listener, and does
 * nothing when none is set.
 */
package com.miribex.squaremaker.widget;

import android.view.View;

import org.cyvirix.lib.resource.view.ItemClickListener;

final class AdjustModeListener
  implements ItemClickListener
{
	final AdjustModeBar adjustBar;

	AdjustModeListener(AdjustModeBar bar) {
		adjustBar = bar;
	}
  
	@Override
	public final void onItemSelected(View view, int id, String text) {
		if (adjustBar.listener != null) {
			adjustBar.listener.onItemSelected(view, id, text);
		}
	}
}
