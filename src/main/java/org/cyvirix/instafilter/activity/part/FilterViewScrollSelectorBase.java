/*
 * Horizontal list of filter resources. setAdapter copies every resource from a ResProvider into an
 * array, wraps the array in a ResourceListAdapter, attaches it to listView and registers this view
 * as the item click listener. Clicks do nothing here unless onItemClick is overridden, and
 * selectListener is only stored for such code.
 */
package org.cyvirix.instafilter.activity.part;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import org.cyvirix.lib.resource.BaseResource;
import org.cyvirix.lib.resource.provider.ResProvider;
import org.cyvirix.lib.resource.view.ResSelectListener;
import org.cyvirix.lib.resource.widget.WBHorizontalListView;
import org.cyvirix.lib.resource.widget.ResourceListAdapter;

public class FilterViewScrollSelectorBase extends FrameLayout
  implements AdapterView.OnItemClickListener
{
  /**
   * Provider from the most recent setAdapter call; each call replaces it.
   */
  private ResProvider adapter;
  protected ResourceListAdapter filterAdapter;
  protected WBHorizontalListView listView;
  protected ResSelectListener selectListener;

  public FilterViewScrollSelectorBase(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  /**
   * Empty, so item clicks have no effect in this class itself.
   */
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
  }

  /**
   * listView must be assigned before this runs, since it is used without a check. A provider
   * reporting zero items yields an empty list.
   */
  public void setAdapter(ResProvider provider)
  {
    this.adapter = provider;
    int i = this.adapter.getCount();
    BaseResource[] resources = new BaseResource[i];
    for (int j = 0; j < i; j++)
      resources[j] = this.adapter.getRes(j);
    this.filterAdapter = new ResourceListAdapter(getContext(), resources);
    // Fixed 40 by 40 image size for every item.
    this.filterAdapter.setImageSize(40, 40);
    this.listView.setAdapter(this.filterAdapter);
    this.listView.setOnItemClickListener(this);
  }

  public final void setSelectListener(ResSelectListener listener)
  {
    this.selectListener = listener;
  }
}
