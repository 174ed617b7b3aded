/*
 * Receives the photo source from the asynchronous loader. A non-null source gets a new folder
 * adapter bound to the picker's folder list, while null shows a "No picture!" toast. Either way
 * the AsyncPhotoLoader singleton is released and the progress indicator hidden.
 */
package org.cyvirix.lib.dropdown;

import android.util.Log;
import android.widget.Toast;

import org.cyvirix.lib.photo.AsyncPhotoLoader;
import org.cyvirix.lib.photo.PhotoSourceLoadListener;
import org.cyvirix.lib.photo.PhotoSource;
import org.cyvirix.lib.view.PhotoFolderAdapter;

final class SingleLoadCallback
    implements PhotoSourceLoadListener
{

    @Override
    public final void onPhotosLoaded(PhotoSource source)
    {
        if (source != null){
        	
            Log.v("lb", String.valueOf(source.getItems().size()));
            owner.photoAdapter = new PhotoFolderAdapter(owner);
            if (owner.photoList != null)
                owner.photoAdapter.setListView(owner.photoList);
            owner.photoAdapter.setSource(source);
            owner.photoList.setAdapter(owner.photoAdapter);
        } else {
            
            Toast toast1 = Toast.makeText(owner, "No picture!", Toast.LENGTH_LONG);
            toast1.show();
        }
        // Release follows delivery, and onCreate calls init again before each later getInstance.
        AsyncPhotoLoader.release();
        owner.hideProgress();
    }

    final PhotoPickerActivity owner;

    SingleLoadCallback(PhotoPickerActivity activity)
    {
        owner = activity;
    }
}
