/*
 * A material resource that adds blend mode, thumbnail path, alpha, padding, shadow alpha and grid
 * type. These fields keep their starting values until the setters run. BorderProvider sets every
 * one of them on the borders it builds.
 */
package com.miribex.squaremaker.Border.res;

import com.miribex.squaremaker.Border.BorderType;
import org.cyvirix.lib.resource.MaterialRes;

public final class BorderResource extends MaterialRes
{
  private BlendMode blendMode;
  private String thumbPath;
  private int alpha = 255;
  private int padding = 20;
  private int shadowAlpha = 255;
  /**
   * Starts as ONE_SINGLE, so a border whose type is never set still maps to a one-cell grid.
   */
  private BorderType borderType = BorderType.ONE_SINGLE;

  public final BorderType getBorderType()
  {
    return this.borderType;
  }

  public final void setBlendMode(BlendMode blendMode)
  {
    this.blendMode = blendMode;
  }

  public final void setBorderType(BorderType borderType)
  {
    this.borderType = borderType;
  }

  public final void setThumbPath(String thumbPath)
  {
    this.thumbPath = thumbPath;
  }

  public final void setDefaultAlpha()
  {
    // Replaces the starting value of 255.
    this.alpha = 220;
  }

  public final void clearPadding()
  {
    this.padding = 0;
  }

  public final void resetShadowAlpha()
  {
    this.shadowAlpha = 255;
  }
}
