/*
 * Toggles the right-bottom shadow placement. clearPositions runs first. A click while right-bottom
 * is already the effect sets the effect to none and deselects the button; otherwise right-bottom
 * becomes the effect and its button is selected.
 */
package org.cyvirix.instatextview.online;

import android.view.View;

import org.cyvirix.lib.text.ShadowType;

final class PositionRightBottomClickListener
    implements android.view.View.OnClickListener
{
    final OnlineBasicShadowView shadowView;

PositionRightBottomClickListener(OnlineBasicShadowView view)
{
	shadowView = view;
}

    @Override
    public final void onClick(View view)
    {
    	shadowView.clearPositions();
        if (shadowView.textView.getTextEffect() == ShadowType.RIGHT_BOTTOM)
        {
        	shadowView.textView.setTextEffect(ShadowType.NONE);
            shadowView.rightBottomButton.setSelected(false);
        }
        else
        {
        	shadowView.textView.setTextEffect(ShadowType.RIGHT_BOTTOM);
            shadowView.rightBottomButton.setSelected(true);
        }
    }
}
