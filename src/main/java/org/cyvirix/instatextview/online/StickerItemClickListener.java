/*
 * Passes the item at the clicked view's tag position to the adapter's listener. A missing or
 * non-Integer tag, or any failure in the lookup or the listener, is printed and dropped.
 */
package org.cyvirix.instatextview.online;

import android.view.View;

final class StickerItemClickListener implements View.OnClickListener {
   final OnlineStickerAdapter adapter;

   StickerItemClickListener(OnlineStickerAdapter adapter) {
      this.adapter = adapter;
   }

   @Override
   public final void onClick(View clicked) {
      try {
         int position = ((Integer)clicked.getTag()).intValue();
         this.adapter.listener.onItemClick(this.adapter.items.getItem(position));
      } catch (Exception e) {
    	  e.printStackTrace();
      }

   }
}
