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

/**
 * List adapter that shows the typefaces two to a row. Each sample label carries its typeface index
 * as its tag.
 */
public final class FontAdapter extends BaseAdapter
{
  private Context context;
  TextFixedView textFixedView;
  private int selectedIndex = 0;

  private List typefaces;
  private String sampleText;

  public FontAdapter(Context paramContext)
  {
    this.context = paramContext;
    this.typefaces = InstaTextView.getTypefaceList();
    this.sampleText = SampleText.forPackage(paramContext.getPackageName());
  }

  /**
   * Calls notifyDataSetChanged so that the highlight moves to the new index.
   */
  public final void setSelectedIndex(int paramInt)
  {
    this.selectedIndex = paramInt;
    notifyDataSetChanged();
  }

  public final void setTextView(TextFixedView editTextView)
  {
    this.textFixedView = editTextView;
  }

  // each row shows two typefaces
  public final int getCount()
  {
    // Rounds up: 7 typefaces give 4 rows, and the last row fills only its left label.
    if (this.typefaces.size() % 2 == 0) return this.typefaces.size() / 2;
    return this.typefaces.size() / 2 + 1;
  }

  public final Object getItem(int paramInt)
  {
    return Integer.valueOf(paramInt);
  }

  public final long getItemId(int paramInt)
  {
    return paramInt;
  }

  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    TextView localTextView1;
    TextView localTextView2;
    if (paramView == null)
    {
      View localView = (LinearLayout)((LayoutInflater)this.context.getSystemService("layout_inflater")).inflate(Layouts.fontItem, null);
      localTextView1 = (TextView)localView.findViewById(ViewIds.fontSampleLeft);
      localTextView2 = (TextView)localView.findViewById(ViewIds.fontSampleRight);
      FontHolder localFontHolder = new FontHolder((byte)0);
      localFontHolder.firstLabel = localTextView1;
      localFontHolder.secondLabel = localTextView2;
      localView.setTag(localFontHolder);
      paramView = localView;
    }
    else
    {
      FontHolder localFontHolder1 = (FontHolder)paramView.getTag();
      localTextView1 = localFontHolder1.firstLabel;
      localTextView2 = localFontHolder1.secondLabel;
    }
    // Row r holds typefaces 2r and 2r+1. When the right index runs past the list, a recycled label
    // keeps its old content.
    if (this.typefaces.size() > paramInt * 2)
    {
      localTextView1.setText(this.sampleText);
      localTextView1.setTypeface((Typeface)this.typefaces.get(paramInt * 2));
      localTextView1.setTag(Integer.valueOf(paramInt * 2));
      localTextView1.setOnClickListener(new FontClickListener(this, (byte)0));
    }
    if (this.typefaces.size() > paramInt * 2 + 1)
    {
      localTextView2.setText(this.sampleText);
      localTextView2.setTypeface((Typeface)this.typefaces.get(paramInt * 2 + 1));
      localTextView2.setTag(Integer.valueOf(paramInt * 2 + 1));
      localTextView2.setOnClickListener(new FontClickListener(this, (byte)0));
    }
    // Highlights the label whose index equals selectedIndex and sets the default label colour on
    // the other.
    if (this.selectedIndex == paramInt * 2)
    {
      localTextView1.setTextColor(Color.rgb(35, 188, 201));
      localTextView2.setTextColor(this.context.getResources().getColor(Colors.fontLabelColor));
    }
    else if (this.selectedIndex == paramInt * 2 + 1)
    {
      localTextView1.setTextColor(this.context.getResources().getColor(Colors.fontLabelColor));
      localTextView2.setTextColor(Color.rgb(35, 188, 201));
    }
    else
    {
      localTextView1.setTextColor(this.context.getResources().getColor(Colors.fontLabelColor));
      localTextView2.setTextColor(this.context.getResources().getColor(Colors.fontLabelColor));
    }
    return paramView;
  }
}
