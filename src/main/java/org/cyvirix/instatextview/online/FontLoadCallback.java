/*
 * Finishes a font download for one list position. On success it hides that cell's spinner, marks
 * the font resource downloaded, loads its typeface and stores it in the adapter's typeface list at
 * the same index. On failure it hides the spinner and shows the icon again.
 */
package org.cyvirix.instatextview.online;

import android.graphics.Typeface;
import android.view.View;

final class FontLoadCallback implements FontLoadListener {
   final FontItemClickListener owner;
 private final int position;
   FontLoadCallback(FontItemClickListener owner, int position) {
      this.owner = owner;
      this.position = position;
   }

   @Override
   public final void onLoaded() {
      // The row is position / 2 and the side is position % 2, as in the click listener; position
      // 5, for example, is the odd half of row 2.
      FontViewHolder holder = (FontViewHolder)this.owner.adapter.viewHolders.get(this.position / 2);
      if(this.position % 2 == 0) {
         holder.downloadProgress.setVisibility(View.INVISIBLE);
      } else {
         holder.doneProgress.setVisibility(View.INVISIBLE);
      }

      OnlineFontResource font = (OnlineFontResource)OnlineFontAdapter.fontResources.get(this.position);
      font.markDownloaded();
      // The marked resource is written back at its index before it is read again to load the
      // typeface.
      OnlineFontAdapter.fontResources.set(this.position, font);
      OnlineFontResource storedFont = (OnlineFontResource)OnlineFontAdapter.fontResources.get(this.position);
      Typeface typeface = storedFont.loadTypeface(this.owner.adapter.context);
      this.owner.adapter.typefaces.set(this.position, typeface);
   }

   @Override
   public final void onFailed() {
      FontViewHolder holder = (FontViewHolder)this.owner.adapter.viewHolders.get(this.position / 2);
      if(this.position % 2 == 0) {
         holder.downloadProgress.setVisibility(View.INVISIBLE);
         holder.downloadIcon.setVisibility(View.VISIBLE);
      } else {
         holder.doneProgress.setVisibility(View.INVISIBLE);
         holder.doneIcon.setVisibility(View.VISIBLE);
      }

   }
}
