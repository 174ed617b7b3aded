/*
 * Forwards a tap on the picker's confirm button to the owning activity's choose bar, which submits
 * the current selection.
 */
package org.cyvirix.lib.dropdown;

import android.view.View;

final class ConfirmClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public final void onClick(View v)
    {
        owner.chooseBar.submit();
    }

    final PhotoPickerActivity owner;

    ConfirmClickListener(PhotoPickerActivity activity)
    {
        owner = activity;
    }
}
