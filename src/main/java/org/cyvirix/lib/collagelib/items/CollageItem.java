/*
 * Final subclass of CollageItemBase that adds no members of its own.
 */
package org.cyvirix.lib.collagelib.items;

public final class CollageItem
  extends CollageItemBase
{
}
