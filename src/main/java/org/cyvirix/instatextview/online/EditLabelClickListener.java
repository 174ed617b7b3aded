/*
 * Click handler that delegates to the static commitEdit, the same commit path that the keyboard's
 * done action uses.
 */
package org.cyvirix.instatextview.online;

import android.view.View;

final class EditLabelClickListener
    implements android.view.View.OnClickListener
{
	final OnlineEditLabelView editView;

	EditLabelClickListener(OnlineEditLabelView view)
	{
		editView = view;
	}

    @Override
    public final void onClick(View view)
    {
    	OnlineEditLabelView.commitEdit(editView);
    }
}
