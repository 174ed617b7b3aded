/*
 * Click handler that sets the shadow view's text alignment to right, then selects the right button
 * and deselects the left and centre buttons, so only the right button shows as chosen.
 */
package org.cyvirix.instatextview.online;

import android.view.View;

import org.cyvirix.lib.text.Alignment;

final class AlignRightClickListener
    implements android.view.View.OnClickListener
{
    final OnlineBasicShadowView shadowView;

AlignRightClickListener(OnlineBasicShadowView view)
{
	shadowView = view;
}

    @Override
    public final void onClick(View view)
    {
    	shadowView.textView.setTextAlign(Alignment.RIGHT);
    	shadowView.alignLeftButton.setSelected(false);
    	shadowView.alignCenterButton.setSelected(false);
    	shadowView.alignRightButton.setSelected(true);
    }
}
