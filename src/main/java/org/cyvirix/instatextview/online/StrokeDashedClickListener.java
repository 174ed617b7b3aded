/*
 * Toggles the dashed style on strokeStyle through setTextShadow. clearSelection runs in both
 * branches. A click while dashed is active reverts the style to none and deselects the button;
 * otherwise dashed is set and its button is selected.
 */
package org.cyvirix.instatextview.online;

import android.view.View;

import org.cyvirix.lib.text.UnderlineStyle;

final class StrokeDashedClickListener
    implements android.view.View.OnClickListener
{
    final OnlineBasicStokeView strokeView;

	StrokeDashedClickListener(OnlineBasicStokeView view)
	{
		strokeView = view;
	}

    @Override
    public final void onClick(View view)
    {
        if (strokeView.strokeStyle.getTextShadow() == UnderlineStyle.DASHED)
        {
        	strokeView.clearSelection();
            strokeView.strokeStyle.setTextShadow(UnderlineStyle.NONE);
            strokeView.dashedButton.setSelected(false);
        }
        else
        {
        	strokeView.clearSelection();
            strokeView.strokeStyle.setTextShadow(UnderlineStyle.DASHED);
            strokeView.dashedButton.setSelected(true);
        }
    }
}
