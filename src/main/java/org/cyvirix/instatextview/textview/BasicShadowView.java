/*
 * Builds the style panel from its layout and attaches a listener object to each alignment, shadow
 * position and shadow toggle button. An opacity bar and a colour gallery are wired to shadow
 * listeners. Every listener receives this panel, whose package-visible fields give it the text
 * view and the buttons. The static bind helper is shared with the underline and online editor
 * panels.
 */
package org.cyvirix.instatextview.textview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.SeekBar;

import com.miribex.squaremakerrp.R;

import org.cyvirix.instatextview.edit.TextFixedView;
import org.cyvirix.lib.color.ColorGalleryAdapter;
import org.cyvirix.lib.color.ColorPalette;

/**
 * Style panel of the text editor: alignment, the six shadow positions, and the outline switch with
 * its opacity bar and palette.
 */
public class BasicShadowView extends FrameLayout {
	TextFixedView textFixedView;
	View alignLeftButton, alignCenterButton, alignRightButton;
	View topButton, bottomButton, leftTopButton, leftBottomButton, rightTopButton, rightBottomButton;
	View shadowButton;
	View shadowSettingsView;
	boolean colorInitialized = false;

	public BasicShadowView(Context context, TextFixedView textFixedView) {
		super(context);
		this.textFixedView = textFixedView;
		// Attached to this panel, so inflate returns the panel itself and the lookups search its
		// children.
		View root = LayoutInflater.from(context).inflate(R.layout.text_shadow_panel, this, true);
		alignLeftButton = bind(root, R.id.text_align_left, new AlignLeftClickListener(this));
		alignCenterButton = bind(root, R.id.text_align_center, new AlignCenterClickListener(this));
		alignRightButton = bind(root, R.id.text_align_right, new AlignRightClickListener(this));
		topButton = bind(root, R.id.text_shadow_top, new TopPositionClickListener(this));
		bottomButton = bind(root, R.id.text_shadow_bottom, new BottomClickListener(this));
		leftTopButton = bind(root, R.id.text_shadow_left_top, new LeftTopClickListener(this));
		leftBottomButton = bind(root, R.id.text_shadow_left_bottom, new LeftBottomClickListener(this));
		rightTopButton = bind(root, R.id.text_shadow_right_top, new RightTopClickListener(this));
		rightBottomButton = bind(root, R.id.text_shadow_right_bottom, new RightBottomClickListener(this));
		shadowButton = bind(root, R.id.text_shadow_toggle, new ShadowToggleClickListener(this));
		shadowSettingsView = root.findViewById(R.id.text_shadow_settings);
		((SeekBar) root.findViewById(R.id.text_shadow_seek)).setOnSeekBarChangeListener(new ShadowAlphaSeekListener(this));
		final ShadowColorSelectListener colorListener = new ShadowColorSelectListener(this);
		Gallery colors = (Gallery) root.findViewById(R.id.text_shadow_colors);
		ColorGalleryAdapter adapter = new ColorGalleryAdapter(context);
		// Smaller cells than the 36 by 36 text colour strip.
		adapter.setItemSize(30, 30);
		colors.setAdapter(adapter);
		colors.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The position is the palette index, the same mapping the text colour strip uses.
				colorListener.onColorChanged(ColorPalette.getColor(position));
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	/**
	 * Finds the view by id, gives it the click listener and returns it so callers can keep it for
	 * selection state. If the id is missing from root, findViewById returns null and this throws a
	 * NullPointerException.
	 */
	public static View bind(View root, int id, View.OnClickListener listener) {
		View button = root.findViewById(id);
		button.setOnClickListener(listener);
		return button;
	}

	/**
	 * Deselects the six shadow position buttons; the alignment buttons and the shadow toggle keep
	 * their state.
	 */
	final void clearShadowSelection() {
		topButton.setSelected(false);
		bottomButton.setSelected(false);
		leftTopButton.setSelected(false);
		leftBottomButton.setSelected(false);
		rightTopButton.setSelected(false);
		rightBottomButton.setSelected(false);
	}
}
