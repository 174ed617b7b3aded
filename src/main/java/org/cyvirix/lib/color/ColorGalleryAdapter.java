package org.cyvirix.lib.color;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;

import org.cyvirix.lib.sysutillib.ScreenInfoUtil;
import org.cyvirix.lib.view.image.BorderImageView;

/**
 * Gallery adapter showing one colored cell per palette entry.
 */
public final class ColorGalleryAdapter extends BaseAdapter
{
  private Context context;
  private int itemWidth = 0;
  private int itemHeight = 0;

  public ColorGalleryAdapter(Context paramContext)
  {
    this.context = paramContext;
  }

  public final void setItemSize(int paramInt1, int paramInt2)
  {
    // Sizes are given in dip and stored as pixels; before this call both are zero.
    this.itemWidth = ScreenInfoUtil.dip2px(this.context, paramInt1);
    this.itemHeight = ScreenInfoUtil.dip2px(this.context, paramInt2);
  }

  public final int getCount()
  {
    return ColorPalette.count;
  }

  public final Object getItem(int paramInt)
  {
    // The item is its own position, boxed; the color is looked up only in getView.
    return Integer.valueOf(paramInt);
  }

  public final long getItemId(int paramInt)
  {
    return paramInt;
  }

  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    BorderImageView localBorderImageView;
    if (paramView == null)
    {
      localBorderImageView = new BorderImageView(this.context);
      // Layout params are set only on new views; recycled views keep the size they were created
      // with.
      localBorderImageView.setLayoutParams(new Gallery.LayoutParams(this.itemWidth, this.itemHeight));
    }
    else
    {
      localBorderImageView = (BorderImageView)paramView;
    }
    localBorderImageView.setBackgroundColor(org.cyvirix.lib.color.ColorPalette.getColor(paramInt));
    return localBorderImageView;
  }
}
