/*
 * Toggles clipping on the shadow view's text view. It keeps the toggle button's selected state and
 * the shadow editor's focusability in step with the new clipped value, then redraws the text.
 */
package org.cyvirix.instatextview.online;

import android.view.View;

final class ShadowToggleClickListener
    implements android.view.View.OnClickListener
{
    final OnlineBasicShadowView shadowView;

ShadowToggleClickListener(OnlineBasicShadowView view)
{
	shadowView = view;
}

    @Override
    public final void onClick(View view)
    {
        // Clipped true means the button is selected and the editor is focusable; clipped false
        // turns both off.
        if (shadowView.textView.isClipped())
        {
        	shadowView.textView.setClipped(false);
            shadowView.shadowToggleButton.setSelected(false);
            shadowView.shadowEditor.setFocusable(false);
        }
        else
        {
        	shadowView.textView.setClipped(true);
            shadowView.shadowToggleButton.setSelected(true);
            shadowView.shadowEditor.setFocusable(true);
        }
        if(shadowView.textView != null)
        {
        	shadowView.textView.invalidate();
        }
    }
}
