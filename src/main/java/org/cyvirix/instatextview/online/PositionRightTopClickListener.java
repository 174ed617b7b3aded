/*
 * Toggles the right-top shadow placement. clearPositions runs first. A click while right-top is
 * already the effect sets the effect to none and deselects the button; otherwise right-top becomes
 * the effect and its button is selected.
 */
package org.cyvirix.instatextview.online;

import android.view.View;

import org.cyvirix.lib.text.ShadowType;

final class PositionRightTopClickListener
    implements android.view.View.OnClickListener
{
    final OnlineBasicShadowView shadowView;

	PositionRightTopClickListener(OnlineBasicShadowView view)
	{
		shadowView = view;
	}

    @Override
    public final void onClick(View view)
    {
    	shadowView.clearPositions();
        if (shadowView.textView.getTextEffect() == ShadowType.RIGHT_TOP)
        {
        	shadowView.textView.setTextEffect(ShadowType.NONE);
            shadowView.rightTopButton.setSelected(false);
        }
        else
        {
        	shadowView.textView.setTextEffect(ShadowType.RIGHT_TOP);
            shadowView.rightTopButton.setSelected(true);
        }
    }
}
