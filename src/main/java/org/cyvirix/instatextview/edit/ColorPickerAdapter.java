/*
 * Adapter for a color picker with 17 entries: a no-color swatch followed by 16 palette colors.
 * Each row is inflated once, and its image view is cached in an ImageHolder kept as the row's tag,
 * so recycled rows skip the lookup. A click changes the text view's style. Position 0 only calls
 * clearText. Any other position also paints a solid bitmap in the picked color, wraps it in a
 * BoxBackgroundLayer and installs that as the text style. Both branches then redraw.
 */
package org.cyvirix.instatextview.edit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.cyvirix.instatextview.Colors;
import org.cyvirix.instatextview.Dimens;
import org.cyvirix.instatextview.Drawables;
import org.cyvirix.instatextview.Layouts;
import org.cyvirix.instatextview.ViewIds;
import org.cyvirix.lib.text.BoxBackgroundLayer;

public final class ColorPickerAdapter extends BaseAdapter implements AdapterView.OnItemClickListener
{
  // the first entry removes the background, the others are solid colors
  private int[] colorResIds = new int[] { Drawables.noColorSwatch, Colors.paletteColor1, Colors.paletteColor2, Colors.paletteColor3, Colors.paletteColor4, Colors.paletteColor5, Colors.paletteColor6, Colors.paletteColor7, Colors.paletteColor8, Colors.paletteColor9, Colors.paletteColor10, Colors.paletteColor11, Colors.paletteColor12, Colors.paletteColor13, Colors.paletteColor14, Colors.paletteColor15, Colors.paletteColor16 };
  private Context context;
  private TextFixedView textView;

  public ColorPickerAdapter(Context context, TextFixedView textView)
  {
    this.context = context;
    this.textView = textView;
  }

  public final int getCount()
  {
    return this.colorResIds.length;
  }

  /**
   * Items are identified only by their position, which onItemClick uses directly as an index into
   * colorResIds.
   */
  public final Object getItem(int position)
  {
    return Integer.valueOf(position);
  }

  public final long getItemId(int position)
  {
    return position;
  }

  /**
   * A given convertView is reused through the ImageHolder in its tag. Only new rows are inflated
   * and searched for their image view.
   */
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    Object swatchView;
    View row;
    if (convertView == null)
    {
      // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
      row = (LinearLayout)((LayoutInflater)this.context.getSystemService("layout_inflater")).inflate(Layouts.colorItem, null);
      swatchView = (ImageView)row.findViewById(ViewIds.colorItemImage);
      ImageHolder holder = new ImageHolder((byte)0);
      holder.imageView = ((ImageView)swatchView);
      row.setTag(holder);
    }
    else
    {
      swatchView = ((ImageHolder)convertView.getTag()).imageView;
      row = convertView;
    }
    ((ImageView)swatchView).setImageResource(this.colorResIds[position]);
    return row;
  }

  /**
   * Positions run from 0 to 16, matching colorResIds.
   */
  public final void onItemClick(AdapterView parent, View view, int position, long id)
  {
    if (position == 0) {
      this.textView.clearText();
      this.textView.invalidate();
    } else {
      this.textView.clearText();
      // The bitmap's size comes from the swatch dimension resources. RGB_565 stores no alpha, so
      // the painted color is opaque.
      Bitmap swatch = Bitmap.createBitmap((int)this.context.getResources().getDimension(Dimens.swatchWidth), (int)this.context.getResources().getDimension(Dimens.swatchHeight), Bitmap.Config.RGB_565);
      new Canvas(swatch).drawColor(this.context.getResources().getColor(this.colorResIds[position]));
      // The layer gets the text view's drawer, the swatch as a drawable and a fixed rect spanning
      // 30 by 20 around the origin.
      BoxBackgroundLayer box = new BoxBackgroundLayer(this.textView.getTextDrawer(), new BitmapDrawable(this.context.getResources(), swatch), new Rect(-15, -10, 15, 10));
      this.textView.setTextStyle(box);
      this.textView.invalidate();
    }
  }
}
