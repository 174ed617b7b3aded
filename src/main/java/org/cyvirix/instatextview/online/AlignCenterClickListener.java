/*
 * Click handler that sets the shadow view's text alignment to centre, then selects the centre
 * button and deselects the left and right buttons, so only the centre button shows as chosen.
 */
package org.cyvirix.instatextview.online;

import android.view.View;

import org.cyvirix.lib.text.Alignment;

final class AlignCenterClickListener
    implements android.view.View.OnClickListener
{
    final OnlineBasicShadowView shadowView;

AlignCenterClickListener(OnlineBasicShadowView view)
{
	shadowView = view;
}

    @Override
    public final void onClick(View view)
    {
    	shadowView.textView.setTextAlign(Alignment.CENTER);
    	shadowView.alignLeftButton.setSelected(false);
    	shadowView.alignCenterButton.setSelected(true);
    	shadowView.alignRightButton.setSelected(false);
    }
}
