/*
 * Editor-action listener that commits the label edit when the keyboard reports the done action.
 */
package org.cyvirix.instatextview.online;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class EditorActionListener
    implements android.widget.TextView.OnEditorActionListener
{
    final OnlineEditLabelView editView;

    EditorActionListener(OnlineEditLabelView view)
    {
    	editView = view;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent event)
    {
        if (i == EditorInfo.IME_ACTION_DONE)
        	OnlineEditLabelView.commitEdit(editView);
        // Returning false leaves the action unconsumed, so the text view's default handling still
        // runs, including for done.
        return false;
    }
}
