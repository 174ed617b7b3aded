/*
 * Turns a tap on a grid cell into a photo selection by handing the adapter's item at the tapped
 * position to the fragment's listener. Taps are ignored while no listener is set.
 */
package org.cyvirix.lib.dropdown;

import android.view.View;
import android.widget.AdapterView;

import org.cyvirix.lib.photo.PhotoItem;

final class GridItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        if (owner.listener != null)
        {
            PhotoItem item = (PhotoItem)owner.gridAdapter.getItem(position);
            owner.listener.onPhotoSelected(item);
        }
    }

    final PhotoGridFragment owner;

    GridItemClickListener(PhotoGridFragment fragment)
    {
        owner = fragment;
    }
}
