/*
 * Handles the label editor's done button. It hides the soft keyboard and the editor, then either
 * shows the label list again after 200 ms or writes the edited text back, shows the sticker canvas
 * and posts a refresh.
 */
package org.cyvirix.instatextview.online;

import android.os.Handler;
import android.view.View;

final class EditDoneClickListener
    implements android.view.View.OnClickListener
{
	final OnlineEditLabelView editView;

EditDoneClickListener(OnlineEditLabelView view)
{
	editView = view;
}

    @Override
    public final void onClick(View view)
    {
    	editView.inputMethodManager.hideSoftInputFromWindow(editView.fixedTextView.getWindowToken(), 0);
    	editView.setVisibility(View.INVISIBLE);
        // Each new Handler binds to the looper of the thread that delivers the click.
        if (editView.hideAfterEdit)
            (new Handler()).postDelayed(new ShowLabelListRunnable(this), 200L);
        else
        {
            if (editView.fixedTextView != null && editView.fixedTextView.getTextDrawer() != null)
            	editView.fixedTextView.getTextDrawer().setText(editView.currentText);
            if(editView.textStickerView != null)
            	editView.textStickerView.showCanvas();
            (new Handler()).post(new RefreshRunnable(this));
        }
    }
}
