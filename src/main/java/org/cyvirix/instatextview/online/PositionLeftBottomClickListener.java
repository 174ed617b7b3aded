/*
 * Toggles the left-bottom shadow placement. clearPositions runs first. A click while left-bottom
 * is already the effect sets the effect to none and deselects the button; otherwise left-bottom
 * becomes the effect and its button is selected.
 */
package org.cyvirix.instatextview.online;

import android.view.View;

import org.cyvirix.lib.text.ShadowType;

final class PositionLeftBottomClickListener
    implements android.view.View.OnClickListener
{
    final OnlineBasicShadowView shadowView;

PositionLeftBottomClickListener(OnlineBasicShadowView view)
{
	shadowView = view;
}

    @Override
    public final void onClick(View view)
    {
    	shadowView.clearPositions();
        if (shadowView.textView.getTextEffect() == ShadowType.LEFT_BOTTOM)
        {
            shadowView.textView.setTextEffect(ShadowType.NONE);
            shadowView.leftBottomButton.setSelected(false);
        }
        else
        {
            shadowView.textView.setTextEffect(ShadowType.LEFT_BOTTOM);
            shadowView.leftBottomButton.setSelected(true);
        }
    }
}
