package org.cyvirix.instatextview.online;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;

/**
 * Sticker list of the online text editor: shows the cells of its items and hands a tapped item to
 * its listener through StickerItemClickListener (each cell is tagged with its position).
 */
final class OnlineStickerAdapter extends BaseAdapter {
   interface OnStickerItemClickListener {
      void onItemClick(Object item);
   }

   final Adapter items;
   final OnStickerItemClickListener listener;

   OnlineStickerAdapter(Adapter items, OnStickerItemClickListener listener) {
      this.items = items;
      this.listener = listener;
   }

   @Override
   public final int getCount() {
      return items.getCount();
   }

   @Override
   public final Object getItem(int position) {
      return items.getItem(position);
   }

   @Override
   public final long getItemId(int position) {
      // Returns the position, not the wrapped adapter's id.
      return position;
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      // convertView is passed through, so the wrapped adapter's own recycling applies.
      View cell = items.getView(position, convertView, parent);
      // Replaces any tag the wrapped adapter set; StickerItemClickListener reads the position back
      // from it.
      cell.setTag(Integer.valueOf(position));
      cell.setOnClickListener(new StickerItemClickListener(this));
      return cell;
   }
}
