/*
 * Closes the label list: it makes the list invisible, shows the sticker canvas, and then refreshes
 * the main text view when one is set.
 */
package org.cyvirix.instatextview.online;

import android.view.View;

import java.util.HashMap;

final class LabelHideClickListener implements View.OnClickListener
{
    final OnlineListLabelView labelView;

LabelHideClickListener(OnlineListLabelView view)
{
    labelView = view;
}

    @Override
    public final void onClick(View view)
    {
        // Each step has its own try block, so a failure while hiding the list does not stop the
        // canvas from being shown or the refresh from running.
        try
        {
        	labelView.setVisibility(View.INVISIBLE);
        }
        catch (Exception exception) {
				exception.printStackTrace();
	}
        try
        {
        	labelView.textStickerView.showCanvas();
        }
        catch (Exception exception1)
        {
        	HashMap map = new HashMap();
            map.put("showTextStickerSurfaceView", "showTextStickerSurfaceView");
        }
        
        if(labelView.instaTextView != null)
        {
        	labelView.instaTextView.refresh();
        }
        return;
    }
}
