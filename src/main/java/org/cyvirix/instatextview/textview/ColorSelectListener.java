/*
 * Applies a picked color to the text view only when it equals a palette entry. It records that
 * entry's index through setCursorEnd on the text drawer and then notifies the owner's listener if
 * one is set.
 */
package org.cyvirix.instatextview.textview;

import org.cyvirix.instatextview.edit.TextFixedView;
import org.cyvirix.lib.color.ColorPalette;
import org.cyvirix.lib.widget.color.OnColorChangedListener;

final class ColorSelectListener implements OnColorChangedListener
{
	final BasicColorView owner;
	private final TextFixedView textFixedView;
	private boolean initialized;

	ColorSelectListener(BasicColorView view, TextFixedView view1)
	{
		owner = view;
		textFixedView = view1;
		initialized = false;
	}

	@Override
	public final void onColorChanged(int i)
	{
		// Because initialized sits in the loop condition, the first callback skips the search
		// entirely. Colors that are not in the palette also change nothing.
		for (int k = 0; initialized && k < ColorPalette.count; k++)
		{
			if (i != ColorPalette.getColor(k))
				continue;
			textFixedView.setTextColor(i);
			textFixedView.getTextDrawer().setCursorEnd(k);
			if (owner.listener != null)
				owner.listener.onChanged();
			break;
		}

		// the first callback only marks the listener ready
		if (!initialized)
			initialized = true;
	}
}
