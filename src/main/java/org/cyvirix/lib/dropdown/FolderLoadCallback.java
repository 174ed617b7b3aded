/*
 * Receives the loaded photo source for the picker activity. A non-null source is wrapped in a
 * folder adapter and bound to the activity's folder list, while a null source shows a "No
 * picture!" toast. The progress indicator is hidden in both cases.
 */
package org.cyvirix.lib.dropdown;

import android.util.Log;
import android.widget.Toast;

import org.cyvirix.lib.photo.PhotoSourceLoadListener;
import org.cyvirix.lib.photo.PhotoSource;
import org.cyvirix.lib.view.PhotoFolderAdapter;

final class FolderLoadCallback
    implements PhotoSourceLoadListener
{

    @Override
    public final void onPhotosLoaded(PhotoSource source)
    {
        if (source != null){
        	
            Log.v("lb", String.valueOf(source.getItems().size()));
            // Each load builds a fresh adapter that replaces any earlier one.
            owner.photoAdapter = new PhotoFolderAdapter(owner);
            if (owner.photoList != null)
                owner.photoAdapter.setListView(owner.photoList);
            owner.photoAdapter.setSource(source);
            owner.photoList.setAdapter(owner.photoAdapter);
        } else {
            
            Toast toast1 = Toast.makeText(owner, "No picture!", Toast.LENGTH_LONG);
            toast1.show();
        }
        owner.hideProgress();
    }

    final PhotoPickerActivity owner;

    FolderLoadCallback(PhotoPickerActivity activity)
    {
        owner = activity;
    }
}
