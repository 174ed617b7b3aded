/*
 * Views of one two-font row. The download pair serves the even position and the done pair the odd
 * one, next to the background and preview images.
 */
package org.cyvirix.instatextview.online;

import android.widget.ImageView;
import android.widget.ProgressBar;

final class FontViewHolder {
   public ImageView bgImage;
   public ImageView previewImage;
   public ProgressBar doneProgress;
   public ImageView doneIcon;
   public ProgressBar downloadProgress;
   public ImageView downloadIcon;

   private FontViewHolder() {
   }

   FontViewHolder(byte ignored) {
      this();
   }
}
