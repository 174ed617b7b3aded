/*
 * Receives the border picked in FrameBorderLayer, after any needed download.
 */
package com.miribex.squaremaker.Border;

import org.cyvirix.lib.resource.BaseResource;

public interface OnBorderSelectedListener
{
  public abstract void onBorderSelected(BaseResource border);
}
