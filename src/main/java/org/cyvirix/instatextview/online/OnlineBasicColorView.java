/*
 * Shows a horizontal palette strip over a TextFixedView and sends each selected palette colour
 * through a ColorPickListener bound to this view and that field.
 */
package org.cyvirix.instatextview.online;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Gallery;

import org.cyvirix.instatextview.edit.TextFixedView;
import org.cyvirix.lib.color.ColorGalleryAdapter;
import org.cyvirix.lib.color.ColorPalette;

/**
 * Palette strip that colours the text; listener hears of each colour applied.
 */
public class OnlineBasicColorView extends FrameLayout {
	/**
	 * Callback for colour changes, held in the package-visible listener field.
	 */
	public interface ChangeListener {
		void onColorChanged();
	}

	ChangeListener listener;

	public OnlineBasicColorView(Context context, TextFixedView textView) {
		super(context);
		final ColorPickListener colorListener = new ColorPickListener(this, textView);
		Gallery colors = new Gallery(context);
		ColorGalleryAdapter adapter = new ColorGalleryAdapter(context);
		// Cells are 36 by 36, larger than the 30 by 30 cells in the shadow panel.
		adapter.setItemSize(36, 36);
		colors.setAdapter(adapter);
		colors.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The Gallery position is turned into a colour by ColorPalette, so position n
				// always gives palette entry n.
				colorListener.onColorSelected(ColorPalette.getColor(position));
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		addView(colors, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
	}
}
