/*
 * Toggles the double style on strokeStyle through setTextShadow. clearSelection runs in both
 * branches. A click while double is active reverts the style to none and deselects the button;
 * otherwise double is set and its button is selected.
 */
package org.cyvirix.instatextview.online;

import android.view.View;

import org.cyvirix.lib.text.UnderlineStyle;

final class StrokeDoubleClickListener
    implements android.view.View.OnClickListener
{
    final OnlineBasicStokeView strokeView;

	StrokeDoubleClickListener(OnlineBasicStokeView view)
	{
		strokeView = view;
	}

    @Override
    public final void onClick(View view)
    {
        if (strokeView.strokeStyle.getTextShadow() == UnderlineStyle.DOUBLE)
        {
        	strokeView.clearSelection();
        	strokeView.strokeStyle.setTextShadow(UnderlineStyle.NONE);
        	strokeView.doubleButton.setSelected(false);
        }
        else
        {
        	strokeView.clearSelection();
        	strokeView.strokeStyle.setTextShadow(UnderlineStyle.DOUBLE);
        	strokeView.doubleButton.setSelected(true);
        }
    }
}
