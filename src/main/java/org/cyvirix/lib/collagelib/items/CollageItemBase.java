/*
 * Subclass of MaterialRes that adds no members of its own.
 */
package org.cyvirix.lib.collagelib.items;

import org.cyvirix.lib.resource.MaterialRes;

public class CollageItemBase
  extends MaterialRes
{
}
