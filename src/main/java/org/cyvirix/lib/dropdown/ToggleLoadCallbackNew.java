package org.cyvirix.lib.dropdown;

import org.cyvirix.lib.photo.PhotoSourceLoadListener;
import org.cyvirix.lib.photo.AsyncPhotoLoader;
import org.cyvirix.lib.photo.PhotoSource;

/**
 * Load callback for the PhotoService path; fills the panel, then releases the service.
 */
class ToggleLoadCallbackNew implements
    PhotoSourceLoadListener{

  final DropdownToggleClickListener toggle;

  ToggleLoadCallbackNew(DropdownToggleClickListener toggle) {

    this.toggle = toggle;

  }

  @Override
  public void onPhotosLoaded(final PhotoSource source) {

    DropdownActivity.applyPhotos(toggle.panel, source);

    // Releases only after the photos are applied, so the loader stays up for the whole load.
    AsyncPhotoLoader.release();

  }

}
