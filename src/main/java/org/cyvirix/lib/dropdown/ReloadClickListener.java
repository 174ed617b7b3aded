/*
 * Calls the DropdownActivity's reload on each click; outside callers use the two-argument
 * constructor, whose byte argument is ignored.
 */
package org.cyvirix.lib.dropdown;

import android.view.View;

final class ReloadClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public final void onClick(View v)
    {
        owner.reload();
    }

    final DropdownActivity owner;

    private ReloadClickListener(DropdownActivity activity)
    {
        owner = activity;
    }

    ReloadClickListener(DropdownActivity activity, byte unused)
    {
        this(activity);
    }
}
