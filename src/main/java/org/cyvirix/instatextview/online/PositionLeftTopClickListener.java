/*
 * Toggles the left-top shadow placement. clearPositions runs first. A click while left-top is
 * already the effect sets the effect to none and deselects the button; otherwise left-top becomes
 * the effect and its button is selected.
 */
package org.cyvirix.instatextview.online;

import android.view.View;

import org.cyvirix.lib.text.ShadowType;

final class PositionLeftTopClickListener
    implements android.view.View.OnClickListener
{
    final OnlineBasicShadowView shadowView;

PositionLeftTopClickListener(OnlineBasicShadowView view)
{
	shadowView = view;
}

    @Override
    public final void onClick(View view)
    {
    	shadowView.clearPositions();
        if (shadowView.textView.getTextEffect() == ShadowType.LEFT_TOP)
        {
            shadowView.leftTopButton.setSelected(false);
            shadowView.textView.setTextEffect(ShadowType.NONE);
        }
        else
        {
        	shadowView.textView.setTextEffect(ShadowType.LEFT_TOP);
            shadowView.leftTopButton.setSelected(true);
        }
    }
}
