/*
 * Represents a line as y = slope·x + intercept together with one point on it, which CurveBuilder
 * uses to intersect shifted edges. After markVertical, slope and intercept no longer describe the
 * line and only the point's x does.
 */
package org.cyvirix.lib.collagelib.curve;

import android.graphics.PointF;

public final class CurveSegment
{
  private double intercept;
  private boolean vertical = false;
  private PointF point;
  private double slope;

  public final PointF getPoint()
  {
    return this.point;
  }

  public final void setPoint(PointF point)
  {
    this.point = point;
  }

  public final void setSlope(double slope)
  {
    this.slope = slope;
  }

  public final double getSlope()
  {
    return this.slope;
  }

  public final void setIntercept(double intercept)
  {
    this.intercept = intercept;
  }

  public final double getIntercept()
  {
    return this.intercept;
  }

  public final boolean isVertical()
  {
    return this.vertical;
  }

  public final void markVertical()
  {
    this.vertical = true;
  }
}
