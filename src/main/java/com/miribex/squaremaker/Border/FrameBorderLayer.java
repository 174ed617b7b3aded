package com.miribex.squaremaker.Border;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.miribex.squaremaker.Border.res.BorderProvider;
import com.miribex.squaremaker.Border.res.BorderResource;
import com.miribex.squaremaker.activity.ResourceUrls;
import com.miribex.squaremakerrp.R;

import org.cyvirix.lib.net.HttpTask;
import org.cyvirix.lib.resource.BaseResource;
import org.cyvirix.lib.resource.ResourceType;
import org.cyvirix.lib.resource.widget.WBHorizontalListView;
import org.cyvirix.lib.resource.widget.ResourceListAdapter;

import com.miribex.squaremaker.common.util.DensityUtil;

/**
 * Horizontal strip of border thumbnails. A tap selects a border, or downloads it first when it is
 * online and not yet ready.
 */
public class FrameBorderLayer extends FrameLayout
  implements AdapterView.OnItemClickListener
{
  ResourceListAdapter adapter;
  OnBorderSelectedListener listener;
  private BorderProvider provider;
  private WBHorizontalListView listView;

  /**
   * This constructor never inflates the layout, so listView stays null and loadBorders would fail
   * if the view were built through it.
   */
  public FrameBorderLayer(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }

  public FrameBorderLayer(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    this.listView = ((WBHorizontalListView)((LayoutInflater)getContext().getSystemService("layout_inflater")).inflate(R.layout.bar_bmenu_layer, this, true).findViewById(R.id.itemList));
  }

  /**
   * Valid only after loadBorders, because adapter is null until then.
   */
  public final void recycle()
  {
    this.adapter.recycleBitmaps();
  }

  /**
   * paramInt2 is the base item width. The thumbnail is that width minus 5, so a base under 6 gives
   * a size of zero or less.
   */
  public final void loadBorders(BorderProvider paramBorderProvider, int paramInt1, int paramInt2, int paramInt3)
  {
    this.provider = paramBorderProvider;
    int i2 = paramBorderProvider.getCount();
    BaseResource[] arrayOfBaseResource = new BaseResource[i2];
    for (int i = 0; i < i2; i++)
      arrayOfBaseResource[i] = paramBorderProvider.getBorder(i);
    int screenWidth = DensityUtil.getScreenWidth(getContext());
    // item width from the largest count (5 to 11) whose items still fit beside one base width
    int itemWidth;
    // Later checks overwrite earlier ones, so the largest count that fits wins. Example: with a
    // 1080 screen and base 90, 11*90+90 = 1080 is not greater than 1080, 10*90+90 = 990 fits, and
    // the width is (1080-90)/10 = 99.
    if (screenWidth > paramInt2 * 5 + paramInt2)
      itemWidth = (screenWidth - paramInt2) / 5;
    else
      itemWidth = paramInt2;
    if (screenWidth > paramInt2 * 6 + paramInt2)
      itemWidth = (screenWidth - paramInt2) / 6;
    if (screenWidth > paramInt2 * 7 + paramInt2)
      itemWidth = (screenWidth - paramInt2) / 7;
    if (screenWidth > paramInt2 * 8 + paramInt2)
      itemWidth = (screenWidth - paramInt2) / 8;
    if (screenWidth > paramInt2 * 9 + paramInt2)
      itemWidth = (screenWidth - paramInt2) / 9;
    if (screenWidth > paramInt2 * 10 + paramInt2)
      itemWidth = (screenWidth - paramInt2) / 10;
    if (screenWidth > paramInt2 * 11 + paramInt2)
      itemWidth = (screenWidth - paramInt2) / 11;
    this.adapter = new ResourceListAdapter(getContext(), arrayOfBaseResource);
    // The 5 pixels subtracted leave a gap between neighbouring items.
    this.adapter.setItemSize(paramInt1, itemWidth - 5, paramInt3);
    this.listView.setAdapter(this.adapter);
    this.listView.setOnItemClickListener(this);
  }

  public final void setOnBorderSelectedListener(OnBorderSelectedListener paramOnBorderSelectedListener)
  {
    this.listener = paramOnBorderSelectedListener;
  }

  /**
   * The position indexes the provider directly, so the adapter must hold the same resources in the
   * same order.
   */
  @Override
  public void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    BorderResource border = this.provider.getBorder(paramInt);
    this.adapter.setSelectedPosition(paramInt);
    String url = new StringBuilder(String.valueOf(ResourceUrls.getRandomMaterialUrl())).append("&name=").append(border.getName()).toString();
    // Only online borders that are not ready go to the network. Every other border goes straight
    // to the listener, which must already be set.
    if ((border.getKind() == ResourceType.ONLINE) && (!border.isReady(getContext())))
    {
      this.adapter.showProgress(paramInt);
      HttpTask.fetch(url, new BorderDownloadListener(this, paramInt, border));
    }
    else
      this.listener.onBorderSelected(border);
  }
}
