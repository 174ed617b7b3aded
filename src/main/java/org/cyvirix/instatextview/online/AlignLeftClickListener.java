/*
 * Click handler that sets the shadow view's text alignment to left, then selects the left button
 * and deselects the centre and right buttons, so only the left button shows as chosen.
 */
package org.cyvirix.instatextview.online;

import android.view.View;

import org.cyvirix.lib.text.Alignment;

final class AlignLeftClickListener
    implements android.view.View.OnClickListener
{
    final OnlineBasicShadowView shadowView;

AlignLeftClickListener(OnlineBasicShadowView view)
{
	shadowView = view;
}

    @Override
    public final void onClick(View view)
    {
    	shadowView.textView.setTextAlign(Alignment.LEFT);
    	shadowView.alignLeftButton.setSelected(true);
    	shadowView.alignCenterButton.setSelected(false);
    	shadowView.alignRightButton.setSelected(false);
    }
}
