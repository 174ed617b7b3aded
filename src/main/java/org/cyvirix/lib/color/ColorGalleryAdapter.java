/*
 * Gallery adapter with one cell for each palette color, where the position is both the item and
 * its id. Each cell is a BorderImageView whose background is set to
 * ColorPalette.getColor(position), and setItemSize gives the pixel size of new cells.
 */
package org.cyvirix.lib.color;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;

import org.cyvirix.lib.sysutillib.ScreenInfoUtil;
import org.cyvirix.lib.view.image.BorderImageView;

public final class ColorGalleryAdapter extends BaseAdapter
{
  private Context context;
  /**
   * Width and height stay zero until setItemSize runs, so cells created earlier get zero-size
   * layout params.
   */
  private int itemWidth = 0;
  private int itemHeight = 0;

  public ColorGalleryAdapter(Context context)
  {
    this.context = context;
  }

  /**
   * Call this before the gallery builds its views: a recycled cell keeps the layout params it was
   * first given.
   */
  public final void setItemSize(int widthDip, int heightDip)
  {
    this.itemWidth = ScreenInfoUtil.dip2px(this.context, widthDip);
    this.itemHeight = ScreenInfoUtil.dip2px(this.context, heightDip);
  }

  public final int getCount()
  {
    // Positions run from 0 to ColorPalette.count - 1, and getView passes each one to
    // ColorPalette.getColor.
    return ColorPalette.count;
  }

  public final Object getItem(int position)
  {
    // The boxed position serves as the item; getItemId returns the same number.
    return Integer.valueOf(position);
  }

  public final long getItemId(int position)
  {
    return position;
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
    BorderImageView cell;
    if (convertView == null)
    {
      cell = new BorderImageView(this.context);
      cell.setLayoutParams(new Gallery.LayoutParams(this.itemWidth, this.itemHeight));
    }
    else
    {
      // The cast holds as long as the views passed back are ones this adapter created.
      cell = (BorderImageView)convertView;
    }
    // The background is set on every call, so a recycled cell shows the color of its new position
    // instead of its old one.
    cell.setBackgroundColor(org.cyvirix.lib.color.ColorPalette.getColor(position));
    return cell;
  }
}
