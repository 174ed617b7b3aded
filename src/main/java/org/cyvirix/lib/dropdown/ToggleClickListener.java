/*
 * Back button handler for the picker. With the folder list showing, it finishes the activity.
 * Otherwise, if the grid fragment is not hidden, it stops the grid adapter, hides the fragment,
 * restores the list title and shows the folder list again.
 */
package org.cyvirix.lib.dropdown;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

final class ToggleClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public final void onClick(View v)
    {
        if (owner.photoList.getVisibility() == View.VISIBLE){
        	owner.finish();
        } else {
        	if (!owner.folderFragment.isHidden()){

        		owner.titleText.setText(owner.getResources().getString(StringIds.listTitle));
        		FragmentTransaction ft = owner.getSupportFragmentManager().beginTransaction();
        		owner.folderFragment.stopAdapter();
        		owner.folderFragment.setContext(owner);
        		ft.hide(owner.folderFragment);
        		
        		ft.commit();
        		owner.photoList.setVisibility(View.VISIBLE);
        	}
        }
    }

    final PhotoPickerActivity owner;

    ToggleClickListener(PhotoPickerActivity activity)
    {
        owner = activity;
    }
}
