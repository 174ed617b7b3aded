/*
 * Holds a vertex position along with per-point flags that both default to false. CurveBuilder
 * reads position, uses curved to pick the edge offset direction, and uses quadratic to draw a
 * quadratic segment in toPath.
 */
package org.cyvirix.lib.collagelib.curve;

import android.graphics.Point;

public final class CurvePoint
{
public Point position;
private int pointIndex = 0;
private int inIndex = 0;
private int outIndex = 0;
private int cornerIndex = 0;
CurveNodeType inType = CurveNodeType.innerAdd;
CurveNodeType outType = CurveNodeType.innerAdd;
private boolean quadratic = false;
private boolean curved = false;

  public final void setPosition(Point position)
  {
    this.position = position;
  }

  public final boolean isQuadratic()
  {
    return this.quadratic;
  }

  public final boolean isCurved()
  {
    return this.curved;
  }

}
