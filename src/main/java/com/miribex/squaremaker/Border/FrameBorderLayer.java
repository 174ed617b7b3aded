/*
 * Shows the borders as a horizontal list and reports the one the user picks. loadBorders must run
 * before any tap or recycle call, because it creates the adapter that onItemClick, recycle and
 * both download callbacks use. Tapping an online border that isReady reports as not ready shows
 * progress on that item and fetches it. BorderDownloadListener and then BorderResourceListener
 * finish the download and call the selection listener. Any other border goes to the listener
 * straight away.
 */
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

public class FrameBorderLayer extends FrameLayout
  implements AdapterView.OnItemClickListener
{
  /**
   * Package-private so the download callbacks can show failure on, or hide progress for, the
   * tapped item.
   */
  ResourceListAdapter adapter;
  /**
   * Called from onItemClick and from BorderResourceListener without a null check, so it must be
   * set before the first tap.
   */
  OnBorderSelectedListener listener;
  private BorderProvider provider;
  private WBHorizontalListView listView;

  public FrameBorderLayer(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }

  public FrameBorderLayer(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    // Inflates bar_bmenu_layer attached to this view and keeps the list inside it that loadBorders
    // fills.
    this.listView = ((WBHorizontalListView)((LayoutInflater)getContext().getSystemService("layout_inflater")).inflate(R.layout.bar_bmenu_layer, this, true).findViewById(R.id.itemList));
  }

  public final void recycle()
  {
    this.adapter.recycleBitmaps();
  }

  /**
   * baseWidth is the base item width. The thumbnail is that width minus 5, so a base under 6 gives
   * a size of zero or less.
   */
  public final void loadBorders(BorderProvider borderProvider, int itemHeight, int baseWidth, int imageHeight)
  {
    this.provider = borderProvider;
    // Every border is copied in provider order, so list positions equal provider positions, which
    // onItemClick relies on when it looks a border up.
    int i2 = borderProvider.getCount();
    BaseResource[] arrayOfBaseResource = new BaseResource[i2];
    for (int i = 0; i < i2; i++)
      arrayOfBaseResource[i] = borderProvider.getBorder(i);
    int screenWidth = DensityUtil.getScreenWidth(getContext());
    // item width from the largest count (5 to 11) whose items still fit beside one base width
    int itemWidth;
    // Example with a 1080 screen and base 100: the thresholds are 600, 700, 800, 900 and 1000,
    // which pass, and 1100, which fails, so nine items give (1080-100)/9 = 108 by integer
    // division. A screen no wider than 600 keeps itemWidth at 100.
    if (screenWidth > baseWidth * 5 + baseWidth)
      itemWidth = (screenWidth - baseWidth) / 5;
    else
      itemWidth = baseWidth;
    if (screenWidth > baseWidth * 6 + baseWidth)
      itemWidth = (screenWidth - baseWidth) / 6;
    if (screenWidth > baseWidth * 7 + baseWidth)
      itemWidth = (screenWidth - baseWidth) / 7;
    if (screenWidth > baseWidth * 8 + baseWidth)
      itemWidth = (screenWidth - baseWidth) / 8;
    if (screenWidth > baseWidth * 9 + baseWidth)
      itemWidth = (screenWidth - baseWidth) / 9;
    if (screenWidth > baseWidth * 10 + baseWidth)
      itemWidth = (screenWidth - baseWidth) / 10;
    if (screenWidth > baseWidth * 11 + baseWidth)
      itemWidth = (screenWidth - baseWidth) / 11;
    this.adapter = new ResourceListAdapter(getContext(), arrayOfBaseResource);
    // Using the example above, the thumbnails come out 103 wide.
    this.adapter.setItemSize(itemHeight, itemWidth - 5, imageHeight);
    this.listView.setAdapter(this.adapter);
    this.listView.setOnItemClickListener(this);
  }

  public final void setOnBorderSelectedListener(OnBorderSelectedListener listener)
  {
    this.listener = listener;
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id)
  {
    BorderResource border = this.provider.getBorder(position);
    this.adapter.setSelectedPosition(position);
    // Built as the random-material URL plus "&name=" and the border name. Only the fetch branch
    // below uses it.
    String url = new StringBuilder(String.valueOf(ResourceUrls.getRandomMaterialUrl())).append("&name=").append(border.getName()).toString();
    // Only an ONLINE border that isReady reports as not ready is fetched. Other borders skip the
    // network.
    if ((border.getKind() == ResourceType.ONLINE) && (!border.isReady(getContext())))
    {
      this.adapter.showProgress(position);
      // The position goes through both callbacks so progress and failure land on the same list
      // item.
      HttpTask.fetch(url, new BorderDownloadListener(this, position, border));
    }
    else
      this.listener.onBorderSelected(border);
  }
}
