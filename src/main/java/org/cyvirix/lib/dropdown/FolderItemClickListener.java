/*
 * Opens a photo folder when its row in the activity's folder list is tapped. The adapter's item at
 * that position becomes the photo list of a grid fragment, the title shows that row's path, and
 * the folder list is hidden. The fragment is created and added on the first tap, then reused and
 * shown again on later taps.
 */
package org.cyvirix.lib.dropdown;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

final class FolderItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        List photos = (List) owner.photoAdapter.getItem(position);
        // One fragment instance is kept in the activity, so later taps swap its photos instead of
        // adding another fragment.
        if (owner.folderFragment == null)
        {
            owner.folderFragment = new PhotoGridFragment();
            owner.folderFragment.setContext(owner);
            owner.folderFragment.setListener(owner);
            owner.folderFragment.setPhotos(photos);
            owner.getSupportFragmentManager().beginTransaction().add(ViewIds.fragmentContainer, owner.folderFragment).commit();
        } else
        {
            owner.folderFragment.stopAdapter();
            owner.folderFragment.setContext(owner);
            owner.folderFragment.setPhotos(photos);
            FragmentTransaction ft = owner.getSupportFragmentManager().beginTransaction();
            ft.show(owner.folderFragment);
            ft.commit();
        }
        String str = owner.photoAdapter.getPhotoPath(position);
        owner.titleText.setText(str);
        owner.photoList.setVisibility(View.INVISIBLE);
    }

    final PhotoPickerActivity owner;

    FolderItemClickListener(PhotoPickerActivity activity)
    {
        owner = activity;
    }
}
