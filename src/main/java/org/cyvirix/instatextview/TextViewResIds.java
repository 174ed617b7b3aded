/*
 * Holds one integer resource id, set once in a static initializer.
 */
package org.cyvirix.instatextview;

public final class TextViewResIds
{
  public static final int resId;

  static
  {
    resId = 2131361852;
  }
}
