/*
 * Adapter that lists the typefaces from InstaTextView.getTypefaceList two to a row, each label
 * showing the package's sample text in its typeface. Every label carries its typeface index as a
 * tag and a FontClickListener. On a click, that listener applies the typeface to textFixedView and
 * calls back setSelectedIndex, which rebinds the rows so the chosen label gets the highlight
 * color. setTextView must be called before any label is clicked, because the listener reads
 * textFixedView.
 */
package org.cyvirix.instatextview.edit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import org.cyvirix.instatextview.Colors;
import org.cyvirix.instatextview.Layouts;
import org.cyvirix.instatextview.ViewIds;
import org.cyvirix.instatextview.textview.InstaTextView;
import org.cyvirix.lib.sample.SampleText;

public final class FontAdapter extends BaseAdapter
{
  private Context context;
  /**
   * Package-visible so that FontClickListener can reach the view that is being edited.
   */
  TextFixedView textFixedView;
  /**
   * Index of the typeface drawn in the highlight color. It stays 0 until setSelectedIndex is
   * called.
   */
  private int selectedIndex = 0;

  private List typefaces;
  private String sampleText;

  public FontAdapter(Context context)
  {
    this.context = context;
    this.typefaces = InstaTextView.getTypefaceList();
    this.sampleText = SampleText.forPackage(context.getPackageName());
  }

  /**
   * notifyDataSetChanged makes the list rebind its rows, which moves the highlight to the new
   * index.
   */
  public final void setSelectedIndex(int index)
  {
    this.selectedIndex = index;
    notifyDataSetChanged();
  }

  public final void setTextView(TextFixedView editTextView)
  {
    this.textFixedView = editTextView;
  }

  // each row shows two typefaces
  public final int getCount()
  {
    // The count rounds up: 4 typefaces give 2 rows, and 5 give 2 + 1 = 3 rows, the last holding
    // one typeface.
    if (this.typefaces.size() % 2 == 0) return this.typefaces.size() / 2;
    return this.typefaces.size() / 2 + 1;
  }

  public final Object getItem(int position)
  {
    return Integer.valueOf(position);
  }

  public final long getItemId(int position)
  {
    return position;
  }

  /**
   * Row p shows typefaces 2p and 2p + 1. For example, row 1 shows indices 2 and 3.
   */
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    TextView leftLabel;
    TextView rightLabel;
    // New rows are inflated, and their two labels are cached in a FontHolder tag. Recycled rows
    // take the labels from that tag.
    if (convertView == null)
    {
      View row = (LinearLayout)((LayoutInflater)this.context.getSystemService("layout_inflater")).inflate(Layouts.fontItem, null);
      leftLabel = (TextView)row.findViewById(ViewIds.fontSampleLeft);
      rightLabel = (TextView)row.findViewById(ViewIds.fontSampleRight);
      FontHolder holder = new FontHolder((byte)0);
      holder.firstLabel = leftLabel;
      holder.secondLabel = rightLabel;
      row.setTag(holder);
      convertView = row;
    }
    else
    {
      FontHolder holder = (FontHolder)convertView.getTag();
      leftLabel = holder.firstLabel;
      rightLabel = holder.secondLabel;
    }
    // These bound checks can fail only on the last row of an odd-sized list, where the right label
    // is then not set up.
    if (this.typefaces.size() > position * 2)
    {
      leftLabel.setText(this.sampleText);
      leftLabel.setTypeface((Typeface)this.typefaces.get(position * 2));
      // The tag holds the typeface index that FontClickListener reads when the label is clicked.
      leftLabel.setTag(Integer.valueOf(position * 2));
      leftLabel.setOnClickListener(new FontClickListener(this, (byte)0));
    }
    if (this.typefaces.size() > position * 2 + 1)
    {
      rightLabel.setText(this.sampleText);
      rightLabel.setTypeface((Typeface)this.typefaces.get(position * 2 + 1));
      rightLabel.setTag(Integer.valueOf(position * 2 + 1));
      rightLabel.setOnClickListener(new FontClickListener(this, (byte)0));
    }
    // The selected label gets the highlight color and its partner gets the fontLabelColor
    // resource. Rows without the selection use fontLabelColor on both labels.
    if (this.selectedIndex == position * 2)
    {
      leftLabel.setTextColor(Color.rgb(35, 188, 201));
      rightLabel.setTextColor(this.context.getResources().getColor(Colors.fontLabelColor));
    }
    else if (this.selectedIndex == position * 2 + 1)
    {
      leftLabel.setTextColor(this.context.getResources().getColor(Colors.fontLabelColor));
      rightLabel.setTextColor(Color.rgb(35, 188, 201));
    }
    else
    {
      leftLabel.setTextColor(this.context.getResources().getColor(Colors.fontLabelColor));
      rightLabel.setTextColor(this.context.getResources().getColor(Colors.fontLabelColor));
    }
    return convertView;
  }
}
