/*
 * Builds a closed outline from a polygon of CurvePoint positions by moving each edge parallel to
 * itself and intersecting neighbouring edges. computeCurve projects the polygon's centroid onto
 * every edge and shifts each edge by radius, inward or outward depending on the edge's curved
 * flag. It then intersects consecutive shifted lines to get one vertex per edge. buildOutline
 * scales those vertices by inset and aspect into integer Points, which toPath turns into an
 * android Path and getBounds into a Rect. The centroid and the edge feet are cached in fields
 * after the first call.
 */
package org.cyvirix.lib.collagelib.curve;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

import org.cyvirix.lib.bitmap.BitmapUtils;

public final class CurveBuilder
{
  private boolean startEnabled = true;
  private boolean endEnabled = true;
  /**
   * One flag per edge, in the same order as cachedOutline: true only when both end control points
   * of that edge are curved.
   */
  private List<Boolean> flags = new ArrayList<Boolean>();
  private int width = 0;
  private int inset = 0;
  private float radius = 0;
  PointF centroid;
  private String resourceName;
  private List<CurvePoint> controlPoints;
  /**
   * Feet of the perpendiculars from the centroid onto each edge. Edge i joins control points i and
   * i+1, and the last edge joins point 0 with the last point; once filled, later calls reuse this
   * list unchanged.
   */
  List<PointF> cachedOutline = null;
  private boolean closed = false;

  public CurveBuilder(List<CurvePoint> controlPoints, int width, int inset, int radius)
  {
    this.controlPoints = controlPoints;
    this.width = width;
    this.inset = inset;
    this.radius = radius;
  }

  public CurveBuilder()
  {
  }

  /**
   * Cross product of points a and b taken as vectors from the origin, which is the per-edge term
   * of the shoelace formula.
   */
  private static double crossProduct(int a, int b, PointF[] points)
  {
    return points[a].x * points[b].y - points[b].x * points[a].y;
  }

  private static PointF toPointF(Point point)
  {
    return new PointF(point);
  }

  /**
   * Returns the foot of the perpendicular from point onto the infinite line through lineStart and
   * lineEnd, using t = dot(point - start, end - start) / |end - start|². For start (0,0), end
   * (10,0) and point (3,5), t = 0.3, giving (3,0). Equal endpoints make the quotient 0/0, so both
   * coordinates come out NaN.
   */
  private static PointF projectPoint(PointF lineStart, PointF lineEnd, PointF point)
  {
    float f1 = point.x;
    float f2 = point.y;
    float f3 = lineStart.x;
    float f4 = lineStart.y;
    float f5 = lineEnd.x;
    float f6 = lineEnd.y;
    float f7 = ((f1 - f3) * (f5 - f3) + (f2 - f4) * (f6 - f4)) / ((f3 - f5) * (f3 - f5) + (f4 - f6) * (f4 - f6));
    point = new PointF(f3 + (f5 - f3) * f7, f4 + f7 * (f6 - f4));
    return point;
  }

  /**
   * Scales each vertex by (3060 - 2·inset) / 3060, adds the inset, and multiplies y by aspect as
   * well. With inset 30 the factor is about 0.980, so x = 1000 left of the centroid becomes
   * (int)(980.39 - 0.5) + 30 = 1009. A negative inset yields an empty list.
   */
  private List<Point> buildOutline(float aspect)
  {
    ArrayList<Point> outline = new ArrayList<Point>();
    ArrayList<PointF> vertices = (ArrayList<PointF>)computeCurve(aspect);
    int i = this.inset;
    if (i >= 0)
    {
        float f1 = 3060.0F;
        float f3 = f1 - i * 2;
        float f4 = f3 / f1;
      int j = 0;
      for (int k = vertices.size(); j < k; )
      {
        PointF vertex = (PointF)vertices.get(j);
        Point point =  new Point();
        // Coordinates left of or above the centroid are shifted by -0.5 before truncation and the
        // rest by +1.91, so the two sides round differently.
        if (vertex.x < this.centroid.x)
        {
          point.x = ((int)(vertex.x * f4 - 0.5F) + this.inset);
        }else
        {
          point.x = ((int)(vertex.x * f4 + 1.91F) + this.inset);
        }
        if (vertex.y < this.centroid.y)
        {
          // Y values are also scaled by the aspect factor aspect, including the inset offset.
          point.y = ((int)(vertex.y * f4 * aspect - 0.5F + this.inset * aspect));
        } else
        {
          point.y = ((int)(vertex.y * f4 * aspect + 1.91F + this.inset * aspect));
        }
        outline.add(point);
        j += 1;
      }
    }
    return outline;
  }

  /**
   * Returns one vertex per edge: the intersection of edge k's shifted line with edge k+1's, where
   * the last edge pairs with edge 0. An empty controlPoints list makes get(0) throw.
   */
  private List<PointF> computeCurve(float aspect)
  {
    if (this.centroid == null)
    {
      this.centroid = computeCentroid();
    }
    if (this.cachedOutline == null)
    {
      if (this.centroid == null)
      {
        this.centroid = computeCentroid();
      }
      ArrayList<PointF> feet = new ArrayList<PointF>();
      this.flags.clear();
      int i = 0;
      PointF foot=null;
      for (int j = this.controlPoints.size() - 1; i < j; )
      {
        foot = projectPoint(toPointF(((CurvePoint)this.controlPoints.get(i)).position), toPointF(((CurvePoint)this.controlPoints.get(i + 1)).position), this.centroid);
        if ((((CurvePoint)this.controlPoints.get(i)).isCurved()) && (((CurvePoint)this.controlPoints.get(i + 1)).isCurved()))
        {
          this.flags.add(Boolean.valueOf(true));
        }
        else
        {
          this.flags.add(Boolean.valueOf(false));
        }
        feet.add(foot);
        i += 1;
      }
      foot = projectPoint(toPointF(((CurvePoint)this.controlPoints.get(0)).position), toPointF(((CurvePoint)this.controlPoints.get(this.controlPoints.size()-1)).position), this.centroid);
      if ((((CurvePoint)this.controlPoints.get(0)).isCurved()) && (((CurvePoint)this.controlPoints.get(this.controlPoints.size()-1)).isCurved()))
      {
        this.flags.add(Boolean.valueOf(true));
      }
      else
      {
        this.flags.add(Boolean.valueOf(false));
      }
      feet.add(foot);
      this.cachedOutline = feet;
    }
    List<PointF> feet = this.cachedOutline;
    ArrayList<PointF> shiftedPoints = new ArrayList<PointF>();
    ArrayList<PointF> vertices = new ArrayList<PointF>();
    ArrayList<CurveSegment> segments = new ArrayList<CurveSegment>();
    int k = 0;

    // offset every edge foot point from the centroid by the radius and build the shifted edge lines
    for (int l = feet.size(); k < l; )
    {
      PointF center = this.centroid;
      PointF point = (PointF)feet.get(k);
      // d2 is the rounded x-offset from centroid to foot divided by their distance, which is the x
      // component of that direction. A foot straight to the right gives d2 = 1, while an x-offset
      // under 0.5 rounds to 0 and leaves x at the centroid.
      double d1 = Math.round(point.x - center.x);
      float f1 = (point.x - center.x) * (point.x - center.x);
      float f3 = point.y - center.y;
      double d2 = d1 / Math.sqrt((point.y - center.y) * f3 + f1);
      point = this.centroid;
      PointF foot = (PointF)feet.get(k);
      float f5 = (point.x - foot.x) * (point.x - foot.x);
      float f6 = point.y - foot.y;
      double d3 = Math.sqrt((point.y - foot.y) * f6 + f5);
      float f7 = this.centroid.x;
      if (d2 != 0.0D)
      {
        // Moves the foot along the centroid-to-foot direction: toward the centroid by radius when
        // the edge is not curved, and away from it when it is. With centroid x 500, foot x 600 and
        // radius 10, d3 = 100, so x becomes 590 or 610.
        if (!((Boolean)this.flags.get(k)).booleanValue())
        {
          f7 = (float)((d3 - this.radius) * d2) + this.centroid.x;
        }
        else
        {
          f7 = (float)((d3 + this.radius) * d2) + this.centroid.x;
        }
      }
      point = this.centroid;
      foot = (PointF)feet.get(k);
      f5 = point.x;
      f6 = point.y;
      float f13 = foot.x;
      float f14 = foot.y;
      // These are the coefficients of the line f9·x + f8·y + f10 = 0 through the centroid and the
      // foot. f11 solves that line for y at the shifted x f7, and a line with |f8| of 0.01 or less
      // is treated as vertical.
      float f8 = f13 - f5;
      float f9 = f6 - f14;
      float f10 = f14 * f5 - f6 * f13;
      float f11;

      if (Math.abs(f8) > 0.01D)
      {
        f11 = -(f10 / f8) - f9 / f8 * f7;
      }
      else
      {
        f11 = -f9;
      }
      float f12;

      // When x was not shifted, y moves by radius / aspect instead. The sign of f11 and the edge
      // flag choose the direction; for example, f11 > 0 with a non-curved edge subtracts it.
      if (d2 == 0.0D)
      {
        if (f11 > 0)
        {
          if (((Boolean)this.flags.get(k)).booleanValue())
          {
              f12 = ((PointF)feet.get(k)).y + this.radius / aspect;
          }
          else
          {
              f12 = ((PointF)feet.get(k)).y - this.radius / aspect;
          }
          f11 = f12;
        }
        else if (!((Boolean)this.flags.get(k)).booleanValue())
        {
            f12 = ((PointF)feet.get(k)).y + this.radius / aspect;
        }
        else
        {
            f12 = ((PointF)feet.get(k)).y - this.radius / aspect;
        }
        f11 = f12;
      }

      shiftedPoints.add(new PointF((f7 - 0.0F) * 1, (f11 - 0.0F) * 1));
      // Slope and intercept of the edge, taken from the line through control point k and its foot.
      // The shifted line keeps this slope and passes through (f7, f11).
      Point controlPos = ((CurvePoint)this.controlPoints.get(k)).position;
      foot = (PointF)feet.get(k);
      double d4 = 0.0D;
      if (controlPos.x - foot.x != 0.0F) {
        d4 = (controlPos.x * foot.y - foot.x * controlPos.y) / (controlPos.x - foot.x);
      }
      double d5;
      if (controlPos.x != 0)
      {
            d5 = (controlPos.y - d4) / controlPos.x;
      }
      else
      {
            d5 = (foot.y - d4) / foot.x;
      }
      double d6 = f11 - f7 * d5;
      CurveSegment segment = new CurveSegment();
      segment.setSlope(d5);
      segment.setIntercept(d6);
      segment.setPoint(new PointF(f7, f11));
      if (controlPos.x - foot.x == 0.0F) {
    	  segment.markVertical();
      }
      segments.add(segment);
      k += 1;

    }
    // Appending the first segment again lets the loop below pair the last edge with the first.
    if (segments.size() > 0) {
    	segments.add((CurveSegment)segments.get(0));
    }
    // intersect each shifted edge line with the next one
    k = 0;
    int m = segments.size() - 1;
    while (k < m)
    {
      CurveSegment current = (CurveSegment)segments.get(k);
      CurveSegment next = (CurveSegment)segments.get(k + 1);
      float f7;
      float f11;
      // Here f11 holds x and f7 holds y. A vertical line fixes x from its stored point and a
      // zero-slope line fixes y from its intercept; the other line then gives the missing
      // coordinate.
      if (current.isVertical())
      {
        f11 = current.getPoint().x;
        double d1 = next.getSlope() * f11;
        f7 = (float)(d1 + next.getIntercept());
      }
      else if (next.isVertical())
      {
        f11 = next.getPoint().x;
        double d1 = current.getSlope() * f11;
        f7 = (float)(d1 + current.getIntercept());
      }
      else if (next.getSlope() == 0.0D)
      {
        f7 = (float)next.getIntercept();
        f11 = (float)((f7 - current.getIntercept()) / current.getSlope());
      }
      else if (current.getSlope() == 0.0D)
      {
        f7 = (float)current.getIntercept();
        f11 = (float)((f7 - next.getIntercept()) / next.getSlope());
      }
      else
      {
        // When both lines are sloped, x = (b2 - b1) / (m1 - m2). For example, y = x and y = -x +
        // 10 meet at (5, 5).
        f11 = (float)((next.getIntercept() - current.getIntercept()) / (current.getSlope() - next.getSlope()));
        double d3 = f11 * current.getSlope();
        f7 = (float)(d3 + current.getIntercept());
      }
      vertices.add(new PointF((f11 - 0.0F) * 1, (f7 - 0.0F) * 1));
      k += 1;
    }
    return vertices;
  }

  /**
   * Uses the shoelace centroid: area = Σcross / 2 and centre = Σ(pk + pk+1)·cross / (6·area). For
   * the square (0,0), (10,0), (10,10), (0,10) the crosses are 0, 100, 100, 0, giving area 100 and
   * sums of 3000, so the centre is (5,5).
   */
  private PointF computeCentroid()
  {
    int i = this.controlPoints.size();
    PointF center = null;
    PointF[] arrayOfPointF = new PointF[1 + i];
    int j = 0;
    while (j < i)
    {
      float f1 = ((CurvePoint)this.controlPoints.get(j)).position.x;
      float f2 = ((CurvePoint)this.controlPoints.get(j)).position.y;
      arrayOfPointF[j] = new PointF(f1, f2);
      j += 1;
    }
    arrayOfPointF[i] = new PointF();
    arrayOfPointF[i].x = arrayOfPointF[0].x;
    arrayOfPointF[i].y = arrayOfPointF[0].y;
    // signed polygon area
    float area = 0.0F;
    j = 0;
    while (j < i)
    {
      area = (float)(area + crossProduct(j, j + 1, arrayOfPointF));
      j += 1;
    }
    area /= 2.0F;
    float sumX = 0.0F;
    float sumY = 0.0F;
    int k = 0;
    while (k < i)
    {
      sumX = (float)(sumX + (arrayOfPointF[k].x + arrayOfPointF[(k + 1)].x) * crossProduct(k, k + 1, arrayOfPointF));
      sumY = (float)(sumY + (arrayOfPointF[k].y + arrayOfPointF[(k + 1)].y) * crossProduct(k, k + 1, arrayOfPointF));
      k += 1;
    }
    // A zero area, as with collinear points, gives a NaN or infinite quotient, which Math.round
    // turns into 0 or an int limit.
    float f3 = Math.round(sumX / (6.0F * area));
    float f4 = Math.round(sumY / (6.0F * area));
    center = new PointF(f3, f4);
    return center;
  }

  public final int getInset()
  {
    return this.inset;
  }

  /**
   * Loads the named asset through BitmapUtils and returns null when no resource name is set.
   */
  public final Bitmap loadBitmap(Context context)
  {
    if (this.resourceName != null)
    {
      return BitmapUtils.loadAsset(context.getResources(), this.resourceName);
    }
    return null;
  }

  /**
   * Maps each outline point to (p - origin)·scale + 0.5, truncated; for example, x 1009 with
   * origin 9 and scale 0.5 gives 500. The first point starts the path and the path is closed at
   * the end; with fewer than three points the method returns null.
   */
  public final Path toPath(float scaleX, float scaleY, int originX, int originY, float aspect)
  {
    Path outlinePath = new Path();
    List<Point> outline = buildOutline(aspect);
    if (outline.size() >= 3)
    {
      int i = 0;
      for (int m = outline.size(); i < m; )
      {
    	  Point point1 = (Point)outline.get(i);
    	  int j = (int)((point1.x - originX) * scaleX + 0.5F);
    	  int k = (int)((point1.y - originY) * scaleY + 0.5F);
    	  if (i == 0)
    	  {
    		  outlinePath.moveTo(j, k);
    	  }
    	  else if (((CurvePoint)this.controlPoints.get(i)).isQuadratic())
    	  {
    		  Point point2 = (Point)outline.get((i + 1) % m);
    		  outlinePath.quadTo(j, k, (int)((point2.x - originX) * scaleX + 0.5F), (int)((point2.y - originY) * scaleY + 0.5F));
    		  i += 1;
    	  }
    	  else
    	  {
    		  outlinePath.lineTo(j, k);
    	  }
        i += 1;
      }
      outlinePath.close();
      return outlinePath;
    }
    return null;
  }

  /**
   * Returns the tightest Rect around the outline as (minX, minY, maxX, maxY), where i and m track
   * the maxima and k and j the minima. An empty outline, as with a negative inset, makes get(0)
   * throw.
   */
  public final Rect getBounds(float aspect)
  {
    if (this.centroid == null)
    {
      this.centroid = computeCentroid();
    }
    Object outline = buildOutline(aspect);
    int i = ((Point)((List<Point>)outline).get(0)).x;
    int j = ((Point)((List<Point>)outline).get(0)).y;
    int k = i;
    int m = j;
    int n = 0;
    for (int i1 = ((List<Point>)outline).size(); n < i1; )
    {
      int i2 = ((Point)((List<Point>)outline).get(n)).x;
      int i3 = ((Point)((List<Point>)outline).get(n)).y;
      if (i < i2)
      {
        i = i2;
      }
      if (m < i3)
      {
        m = i3;
      }
      if (k > i2)
      {
        k = i2;
      }
      if (j > i3)
      {
        j = i3;
      }
      n += 1;
    }
    return new Rect(k, j, i, m);
  }

  public final void setInset(int inset)
  {
    this.inset = inset;
  }

  public final int getRadius()
  {
    return (int)(this.radius + 0.5F);
  }

  public final void setRadius(int radius)
  {
    this.radius = radius;
  }

  public final boolean isStartEnabled()
  {
    return this.startEnabled;
  }

  public final boolean isEndEnabled()
  {
    return this.endEnabled;
  }

  public final String getResourceName()
  {
    return this.resourceName;
  }

  public final boolean isClosed()
  {
    return this.closed;
  }
}
