/*
 * Builds the underline panel of the non-online editor from the same stroke layout the online panel
 * uses, but with its own listener classes. Each listener is handed this panel so it can reach the
 * text view and the buttons.
 */
package org.cyvirix.instatextview.textview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.miribex.squaremakerrp.R;

import org.cyvirix.instatextview.edit.TextFixedView;

/**
 * Underline panel of the text editor: single, double or dashed underline, and line and letter
 * spacing bars.
 */
public class BasicStokeView extends FrameLayout {
	TextFixedView textFixedView;
	View singleButton, doubleButton, dashedButton;

	public BasicStokeView(Context context, TextFixedView textFixedView) {
		super(context);
		this.textFixedView = textFixedView;
		// With attach set to true, inflate returns this panel, so findViewById searches its
		// children.
		View root = LayoutInflater.from(context).inflate(R.layout.text_stroke_panel, this, true);
		singleButton = BasicShadowView.bind(root, R.id.text_underline_single, new SingleStrokeClickListener(this));
		doubleButton = BasicShadowView.bind(root, R.id.text_underline_double, new DoubleStrokeClickListener(this));
		dashedButton = BasicShadowView.bind(root, R.id.text_underline_dashed, new DashedStrokeClickListener(this));
		((SeekBar) root.findViewById(R.id.text_line_spacing)).setOnSeekBarChangeListener(new StrokeOffsetSeekListener(this));
		((SeekBar) root.findViewById(R.id.text_letter_spacing)).setOnSeekBarChangeListener(new StrokeWidthSeekListener(this));
	}

	/**
	 * Clears all three underline buttons together; the spacing bars keep their positions.
	 */
	final void clearStrokeSelection() {
		singleButton.setSelected(false);
		doubleButton.setSelected(false);
		dashedButton.setSelected(false);
	}
}
