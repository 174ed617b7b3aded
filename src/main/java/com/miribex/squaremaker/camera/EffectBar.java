package com.miribex.squaremaker.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The camera's tool bar; selectEffect marks the child at an index as the selected one.
 */
public class EffectBar extends LinearLayout {

	public EffectBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * An index outside the child range, such as -1, leaves no child selected.
	 */
	public final void selectEffect(int index) {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setSelected(i == index);
		}
	}
}
