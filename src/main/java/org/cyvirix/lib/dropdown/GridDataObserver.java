/*
 * Observer registered on the grid fragment's adapter; both notification callbacks return without
 * acting, and the owning fragment is only stored.
 */
package org.cyvirix.lib.dropdown;

import android.database.DataSetObserver;

final class GridDataObserver extends DataSetObserver
{

    @Override
    public final void onChanged()
    {
    }

    @Override
    public final void onInvalidated()
    {
    }

    final PhotoGridFragment owner;

    GridDataObserver(PhotoGridFragment fragment)
    {
        super();
        owner = fragment;
    }
}
