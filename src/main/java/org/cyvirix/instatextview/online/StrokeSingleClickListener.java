/*
 * Toggles the single style on strokeStyle through setTextShadow. clearSelection runs in both
 * branches. A click while single is active reverts the style to none and deselects the button;
 * otherwise single is set and its button is selected.
 */
package org.cyvirix.instatextview.online;

import android.view.View;

import org.cyvirix.lib.text.UnderlineStyle;

final class StrokeSingleClickListener
    implements android.view.View.OnClickListener
{
    final OnlineBasicStokeView strokeView;

	StrokeSingleClickListener(OnlineBasicStokeView view)
	{
		strokeView = view;
	}

    @Override
    public final void onClick(View view)
    {
        if (strokeView.strokeStyle.getTextShadow() == UnderlineStyle.SINGLE)
        {
        	strokeView.clearSelection();
        	strokeView.strokeStyle.setTextShadow(UnderlineStyle.NONE);
        	strokeView.singleButton.setSelected(false);
        }
        else
        {
        	strokeView.clearSelection();
        	strokeView.strokeStyle.setTextShadow(UnderlineStyle.SINGLE);
        	strokeView.singleButton.setSelected(true);
        }
    }
}
