/*
 * Builds the underline panel from the stroke layout and wires its three style buttons and two seek
 * bars to listener objects. Each listener receives this panel, whose package-visible fields give
 * it the text view and the buttons. The buttons are kept as fields so their selected state can be
 * cleared together.
 */
package org.cyvirix.instatextview.online;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.miribex.squaremakerrp.R;

import org.cyvirix.instatextview.edit.TextFixedView;
import org.cyvirix.instatextview.textview.BasicShadowView;

/**
 * Underline panel of the online text editor: single, double or dashed underline, and line and
 * letter spacing bars.
 */
public class OnlineBasicStokeView extends FrameLayout {
	TextFixedView strokeStyle;
	View singleButton, doubleButton, dashedButton;

	public OnlineBasicStokeView(Context context, TextFixedView strokeStyle) {
		super(context);
		this.strokeStyle = strokeStyle;
		// With attach set to true, inflate returns this panel itself, so the lookups below search
		// its inflated children.
		View root = LayoutInflater.from(context).inflate(R.layout.text_stroke_panel, this, true);
		singleButton = BasicShadowView.bind(root, R.id.text_underline_single, new StrokeSingleClickListener(this));
		doubleButton = BasicShadowView.bind(root, R.id.text_underline_double, new StrokeDoubleClickListener(this));
		dashedButton = BasicShadowView.bind(root, R.id.text_underline_dashed, new StrokeDashedClickListener(this));
		((SeekBar) root.findViewById(R.id.text_line_spacing)).setOnSeekBarChangeListener(new StrokeGapSeekListener(this));
		((SeekBar) root.findViewById(R.id.text_letter_spacing)).setOnSeekBarChangeListener(new StrokeWidthSeekListener(this));
	}

	/**
	 * Deselects all three underline buttons at once; the spacing bars keep their positions.
	 */
	final void clearSelection() {
		singleButton.setSelected(false);
		doubleButton.setSelected(false);
		dashedButton.setSelected(false);
	}
}
