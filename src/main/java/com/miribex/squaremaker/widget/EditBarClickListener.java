/*
 * Background click handler whose onClick does nothing, so taps on that view are consumed.
 */
package com.miribex.squaremaker.widget;

import android.view.View;

final class EditBarClickListener
  implements View.OnClickListener
{
	final SquareEditBarView bar;

	EditBarClickListener(SquareEditBarView bar) {
		this.bar = bar;
	}
  
	@Override
	public final void onClick(View view) {
	}
}
