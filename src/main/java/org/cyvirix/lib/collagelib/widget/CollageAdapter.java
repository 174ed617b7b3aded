/*
 * Exposes a list of collage items by position, both directly and as ResProvider resources.
 */
package org.cyvirix.lib.collagelib.widget;

import java.util.List;

import org.cyvirix.lib.collagelib.items.CollageItem;
import org.cyvirix.lib.resource.BaseResource;
import org.cyvirix.lib.resource.provider.ResProvider;

public final class CollageAdapter implements ResProvider
{
  private List items;

  public final CollageItem getItem(int position)
  {
    // A null or empty list gives null; in a non-empty list, an out-of-range position throws from
    // List.get.
    if ((this.items != null) && (this.items.size() > 0))
      return (CollageItem)this.items.get(position);
    return null;
  }

  public final int getCount()
  {
    // Null list yields zero, like getItem.
    if (this.items == null)
      return 0;
    return this.items.size();
  }

  public final BaseResource getRes(int position)
  {
    // Returns the same object as getItem, typed as BaseResource for ResProvider callers.
    return getItem(position);
  }
}
