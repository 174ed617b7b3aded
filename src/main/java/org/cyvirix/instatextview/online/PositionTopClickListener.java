/*
 * Toggles the top shadow placement. clearPositions runs first. A click while top is already the
 * effect sets the effect to none and deselects the button; otherwise top becomes the effect and
 * its button is selected.
 */
package org.cyvirix.instatextview.online;

import android.view.View;

import org.cyvirix.lib.text.ShadowType;

final class PositionTopClickListener
    implements android.view.View.OnClickListener
{
    final OnlineBasicShadowView shadowView;

	PositionTopClickListener(OnlineBasicShadowView view)
	{
		shadowView = view;
	}

    @Override
    public final void onClick(View view)
    {
    	shadowView.clearPositions();
        if (shadowView.textView.getTextEffect() == ShadowType.TOP)
        {
        	shadowView.textView.setTextEffect(ShadowType.NONE);
            shadowView.topButton.setSelected(false);
        }
        else
        {
        	shadowView.textView.setTextEffect(ShadowType.TOP);
            shadowView.topButton.setSelected(true);
        }
    }
}
