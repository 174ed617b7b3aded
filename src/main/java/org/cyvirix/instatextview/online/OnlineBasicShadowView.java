/*
 * Builds the style panel of the online text editor inside this FrameLayout: three alignment
 * buttons, six shadow-position buttons, a toggle and a settings area with an opacity bar and
 * colour strip. Each button gets its own listener object holding this view, so the listeners reach
 * textView and the button fields directly. clearPositions resets the position group while the
 * alignment buttons and the toggle keep their state.
 */
package org.cyvirix.instatextview.online;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.SeekBar;

import com.miribex.squaremakerrp.R;

import org.cyvirix.instatextview.edit.TextFixedView;
import org.cyvirix.instatextview.textview.BasicShadowView;
import org.cyvirix.lib.color.ColorGalleryAdapter;
import org.cyvirix.lib.color.ColorPalette;

/**
 * Style panel of the online text editor: alignment, the six shadow positions, and the outline
 * switch with its opacity bar and palette.
 */
public class OnlineBasicShadowView extends FrameLayout {
	TextFixedView textView;
	View alignLeftButton, alignCenterButton, alignRightButton;
	View topButton, bottomButton, leftTopButton, leftBottomButton, rightTopButton, rightBottomButton;
	View shadowToggleButton;
	View shadowEditor;
	boolean colorInitialized = false;

	public OnlineBasicShadowView(Context context, TextFixedView textView) {
		super(context);
		this.textView = textView;
		// With attachToRoot true the layout is added to this view and inflate returns this, so
		// root lookups search only this panel.
		View root = LayoutInflater.from(context).inflate(R.layout.text_shadow_panel, this, true);
		alignLeftButton = BasicShadowView.bind(root, R.id.text_align_left, new AlignLeftClickListener(this));
		alignCenterButton = BasicShadowView.bind(root, R.id.text_align_center, new AlignCenterClickListener(this));
		alignRightButton = BasicShadowView.bind(root, R.id.text_align_right, new AlignRightClickListener(this));
		topButton = BasicShadowView.bind(root, R.id.text_shadow_top, new PositionTopClickListener(this));
		bottomButton = BasicShadowView.bind(root, R.id.text_shadow_bottom, new PositionBottomClickListener(this));
		leftTopButton = BasicShadowView.bind(root, R.id.text_shadow_left_top, new PositionLeftTopClickListener(this));
		leftBottomButton = BasicShadowView.bind(root, R.id.text_shadow_left_bottom, new PositionLeftBottomClickListener(this));
		rightTopButton = BasicShadowView.bind(root, R.id.text_shadow_right_top, new PositionRightTopClickListener(this));
		rightBottomButton = BasicShadowView.bind(root, R.id.text_shadow_right_bottom, new PositionRightBottomClickListener(this));
		shadowToggleButton = BasicShadowView.bind(root, R.id.text_shadow_toggle, new ShadowToggleClickListener(this));
		// The seek bar and colour strip sit inside this settings view, found by their own ids.
		shadowEditor = root.findViewById(R.id.text_shadow_settings);
		((SeekBar) root.findViewById(R.id.text_shadow_seek)).setOnSeekBarChangeListener(new ShadowSeekListener(this));
		final ShadowColorListener colorListener = new ShadowColorListener(this);
		Gallery colors = (Gallery) root.findViewById(R.id.text_shadow_colors);
		ColorGalleryAdapter adapter = new ColorGalleryAdapter(context);
		// Cells are 30 by 30, smaller than the 36 by 36 cells of the text colour strip.
		adapter.setItemSize(30, 30);
		colors.setAdapter(adapter);
		colors.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Position n maps through ColorPalette to palette entry n, the same mapping the
				// text colour strip uses.
				colorListener.onColorSelected(ColorPalette.getColor(position));
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	/**
	 * Deselects all six shadow-position buttons; the alignment buttons and the toggle are left
	 * unchanged.
	 */
	final void clearPositions() {
		topButton.setSelected(false);
		bottomButton.setSelected(false);
		leftTopButton.setSelected(false);
		leftBottomButton.setSelected(false);
		rightTopButton.setSelected(false);
		rightBottomButton.setSelected(false);
	}
}
