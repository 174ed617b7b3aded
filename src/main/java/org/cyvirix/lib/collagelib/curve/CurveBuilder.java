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

/**
 * Builds a cell outline from a closed list of control points: each edge is shifted along its
 * centroid-perpendicular by radius, neighbouring shifted edges are intersected, and the result is
 * scaled by inset.
 */
public final class CurveBuilder
{
  private boolean startEnabled = true;
  private boolean endEnabled = true;
  private List<Boolean> flags = new ArrayList<Boolean>();
  private int width = 0;
  private int inset = 0;
  private float radius = 0;
  PointF centroid;
  private String resourceName;
  private List<CurvePoint> controlPoints;
  List<PointF> cachedOutline = null;
  private boolean closed = false;

  public CurveBuilder(List<CurvePoint> paramList, int paramInt1, int paramInt2, int paramInt3)
  {
    this.controlPoints = paramList;
    this.width = paramInt1;
    this.inset = paramInt2;
    this.radius = paramInt3;
  }

  public CurveBuilder()
  {
  }

  /**
   * Two-dimensional cross product of points a and b, used for the shoelace area and centroid sums.
   */
  private static double crossProduct(int paramInt1, int paramInt2, PointF[] paramArrayOfPoint)
  {
    return paramArrayOfPoint[paramInt1].x * paramArrayOfPoint[paramInt2].y - paramArrayOfPoint[paramInt2].x * paramArrayOfPoint[paramInt1].y;
  }

  private static PointF toPointF(Point paramPoint)
  {
    return new PointF(paramPoint);
  }

  /**
   * Foot of the perpendicular from the third point onto the line through the first two; the two
   * line points must differ or the divisor is zero.
   */
  private static PointF projectPoint(PointF paramPointF1, PointF paramPointF2, PointF paramPointF3)
  {
    float f1 = paramPointF3.x;
    float f2 = paramPointF3.y;
    float f3 = paramPointF1.x;
    float f4 = paramPointF1.y;
    float f5 = paramPointF2.x;
    float f6 = paramPointF2.y;
    // Parameter t along the line, e.g. line (0,0)-(10,0) and point (3,5) gives t = 0.3 and the
    // foot (3,0).
    float f7 = ((f1 - f3) * (f5 - f3) + (f2 - f4) * (f6 - f4)) / ((f3 - f5) * (f3 - f5) + (f4 - f6) * (f4 - f6));
    paramPointF3 = new PointF(f3 + (f5 - f3) * f7, f4 + f7 * (f6 - f4));
    return paramPointF3;
  }

  /**
   * Returns integer outline points; a negative inset yields an empty list, which makes toPath
   * return null and getBounds throw.
   */
  private List<Point> buildOutline(float paramFloat)
  {
    ArrayList<Point> localArrayList1 = new ArrayList<Point>();
    ArrayList<PointF> localArrayList2 = (ArrayList<PointF>)computeCurve(paramFloat);
    int i = this.inset;
    if (i >= 0)
    {
        // Coordinates are assumed to lie in a 3060-unit template; scaling by (3060 - 2*inset)/3060
        // and adding inset shrinks the shape inward, e.g. inset 30 gives factor 3000/3060, about
        // 0.98.
        float f1 = 3060.0F;
        float f3 = f1 - i * 2;
        float f4 = f3 / f1;
      int j = 0;
      for (int k = localArrayList2.size(); j < k; )
      {
        PointF localPointF = (PointF)localArrayList2.get(j);
        Point localPoint =  new Point();
        // Points left of or above the centroid round outward one way and the others the other way,
        // so the inset shape stays symmetric.
        if (localPointF.x < this.centroid.x)
        {
          localPoint.x = ((int)(localPointF.x * f4 - 0.5F) + this.inset);
        }else
        {
          localPoint.x = ((int)(localPointF.x * f4 + 1.91F) + this.inset);
        }
        if (localPointF.y < this.centroid.y)
        {
          // Y values are also scaled by the aspect factor paramFloat, including the inset offset.
          localPoint.y = ((int)(localPointF.y * f4 * paramFloat - 0.5F + this.inset * paramFloat));
        } else
        {
          localPoint.y = ((int)(localPointF.y * f4 * paramFloat + 1.91F + this.inset * paramFloat));
        }
        localArrayList1.add(localPoint);
        j += 1;
      }
    }
    return localArrayList1;
  }

  /**
   * The edge feet are cached after the first call, so changes to controlPoints later are not seen;
   * the radius and aspect factor are still applied on every call.
   */
  private List<PointF> computeCurve(float paramFloat)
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
      ArrayList<PointF> localArrayList = new ArrayList<PointF>();
      this.flags.clear();
      int i = 0;
      PointF localPointF=null;
      // Edge i joins control points i and i+1; flags[i] is true only when both ends are curved.
      for (int j = this.controlPoints.size() - 1; i < j; )
      {
        localPointF = projectPoint(toPointF(((CurvePoint)this.controlPoints.get(i)).position), toPointF(((CurvePoint)this.controlPoints.get(i + 1)).position), this.centroid);
        if ((((CurvePoint)this.controlPoints.get(i)).isCurved()) && (((CurvePoint)this.controlPoints.get(i + 1)).isCurved()))
        {
          this.flags.add(Boolean.valueOf(true));
        }
        else
        {
          this.flags.add(Boolean.valueOf(false));
        }
        localArrayList.add(localPointF);
        i += 1;
      }
      // Closing edge from the last control point back to the first, so foot, flag and segment
      // counts equal the control point count.
      localPointF = projectPoint(toPointF(((CurvePoint)this.controlPoints.get(0)).position), toPointF(((CurvePoint)this.controlPoints.get(this.controlPoints.size()-1)).position), this.centroid);
      if ((((CurvePoint)this.controlPoints.get(0)).isCurved()) && (((CurvePoint)this.controlPoints.get(this.controlPoints.size()-1)).isCurved()))
      {
        this.flags.add(Boolean.valueOf(true));
      }
      else
      {
        this.flags.add(Boolean.valueOf(false));
      }
      localArrayList.add(localPointF);
      this.cachedOutline = localArrayList;
    }
    List<PointF> localArrayList = this.cachedOutline;
    ArrayList<PointF> localArrayList1 = new ArrayList<PointF>();
    ArrayList<PointF> localArrayList2 = new ArrayList<PointF>();
    ArrayList<CurveSegment> localArrayList3 = new ArrayList<CurveSegment>();
    int k = 0;

    // offset every edge foot point from the centroid by the radius and build the shifted edge lines
    for (int l = localArrayList.size(); k < l; )
    {
      PointF localPointF1 = this.centroid;
      PointF localPointF2 = (PointF)localArrayList.get(k);
      // Cosine of the foot direction from the centroid; zero means the foot lies straight above or
      // below the centroid.
      double d1 = Math.round(localPointF2.x - localPointF1.x);
      float f1 = (localPointF2.x - localPointF1.x) * (localPointF2.x - localPointF1.x);
      float f3 = localPointF2.y - localPointF1.y;
      double d2 = d1 / Math.sqrt((localPointF2.y - localPointF1.y) * f3 + f1);
      localPointF2 = this.centroid;
      PointF localPointF3 = (PointF)localArrayList.get(k);
      float f5 = (localPointF2.x - localPointF3.x) * (localPointF2.x - localPointF3.x);
      float f6 = localPointF2.y - localPointF3.y;
      double d3 = Math.sqrt((localPointF2.y - localPointF3.y) * f6 + f5);
      float f7 = this.centroid.x;
      if (d2 != 0.0D)
      {
        if (!((Boolean)this.flags.get(k)).booleanValue())
        {
          // Curved edges move outward by radius and straight edges inward.
          f7 = (float)((d3 - this.radius) * d2) + this.centroid.x;
        }
        else
        {
          f7 = (float)((d3 + this.radius) * d2) + this.centroid.x;
        }
      }
      localPointF2 = this.centroid;
      localPointF3 = (PointF)localArrayList.get(k);
      f5 = localPointF2.x;
      f6 = localPointF2.y;
      float f13 = localPointF3.x;
      float f14 = localPointF3.y;
      float f8 = f13 - f5;
      float f9 = f6 - f14;
      float f10 = f14 * f5 - f6 * f13;
      float f11;

      // Near-vertical centroid-to-foot lines take a fallback y to avoid dividing by almost zero.
      if (Math.abs(f8) > 0.01D)
      {
        f11 = -(f10 / f8) - f9 / f8 * f7;
      }
      else
      {
        f11 = -f9;
      }
      float f12;

      // When the direction is purely vertical, the shift is applied to y instead, divided by the
      // aspect factor so it matches after scaling.
      if (d2 == 0.0D)
      {
        if (f11 > 0)
        {
          if (((Boolean)this.flags.get(k)).booleanValue())
          {
              f12 = ((PointF)localArrayList.get(k)).y + this.radius / paramFloat;
          }
          else
          {
              f12 = ((PointF)localArrayList.get(k)).y - this.radius / paramFloat;
          }
          f11 = f12;
        }
        else if (!((Boolean)this.flags.get(k)).booleanValue())
        {
            f12 = ((PointF)localArrayList.get(k)).y + this.radius / paramFloat;
        }
        else
        {
            f12 = ((PointF)localArrayList.get(k)).y - this.radius / paramFloat;
        }
        f11 = f12;
      }

      localArrayList1.add(new PointF((f7 - 0.0F) * 1, (f11 - 0.0F) * 1));
      // Line slope and intercept are taken from control point k and its foot, then moved to pass
      // through the shifted point.
      Point localPoint = ((CurvePoint)this.controlPoints.get(k)).position;
      localPointF3 = (PointF)localArrayList.get(k);
      double d4 = 0.0D;
      if (localPoint.x - localPointF3.x != 0.0F) {
        d4 = (localPoint.x * localPointF3.y - localPointF3.x * localPoint.y) / (localPoint.x - localPointF3.x);
      }
      double d5;
      if (localPoint.x != 0)
      {
            d5 = (localPoint.y - d4) / localPoint.x;
      }
      else
      {
            d5 = (localPointF3.y - d4) / localPointF3.x;
      }
      double d6 = f11 - f7 * d5;
      CurveSegment localSegment = new CurveSegment();
      localSegment.setSlope(d5);
      localSegment.setIntercept(d6);
      localSegment.setPoint(new PointF(f7, f11));
      // A zero x difference marks the segment vertical, so its x is used directly in the
      // intersection.
      if (localPoint.x - localPointF3.x == 0.0F) {
    	  localSegment.markVertical();
      }
      localArrayList3.add(localSegment);
      k += 1;

    }
    // Repeating the first segment at the end lets the last edge intersect the first, closing the
    // outline.
    if (localArrayList3.size() > 0) {
    	localArrayList3.add((CurveSegment)localArrayList3.get(0));
    }
    // intersect each shifted edge line with the next one
    k = 0;
    int m = localArrayList3.size() - 1;
    // Each intersection of neighbouring shifted lines becomes one outline vertex; two parallel
    // non-horizontal lines divide by zero.
    while (k < m)
    {
      CurveSegment localCurve1 = (CurveSegment)localArrayList3.get(k);
      CurveSegment localCurve2 = (CurveSegment)localArrayList3.get(k + 1);
      float f7;
      float f11;
      if (localCurve1.isVertical())
      {
        f11 = localCurve1.getPoint().x;
        double d1 = localCurve2.getSlope() * f11;
        f7 = (float)(d1 + localCurve2.getIntercept());
      }
      else if (localCurve2.isVertical())
      {
        f11 = localCurve2.getPoint().x;
        double d1 = localCurve1.getSlope() * f11;
        f7 = (float)(d1 + localCurve1.getIntercept());
      }
      else if (localCurve2.getSlope() == 0.0D)
      {
        f7 = (float)localCurve2.getIntercept();
        f11 = (float)((f7 - localCurve1.getIntercept()) / localCurve1.getSlope());
      }
      else if (localCurve1.getSlope() == 0.0D)
      {
        f7 = (float)localCurve1.getIntercept();
        f11 = (float)((f7 - localCurve2.getIntercept()) / localCurve2.getSlope());
      }
      else
      {
        f11 = (float)((localCurve2.getIntercept() - localCurve1.getIntercept()) / (localCurve1.getSlope() - localCurve2.getSlope()));
        double d3 = f11 * localCurve1.getSlope();
        f7 = (float)(d3 + localCurve1.getIntercept());
      }
      localArrayList2.add(new PointF((f11 - 0.0F) * 1, (f7 - 0.0F) * 1));
      k += 1;
    }
    return localArrayList2;
  }

  /**
   * Polygon centroid by the shoelace formula, rounded to whole units; a zero-area polygon divides
   * by zero.
   */
  private PointF computeCentroid()
  {
    int i = this.controlPoints.size();
    PointF localPointF1 = null;
    PointF[] arrayOfPointF = new PointF[1 + i];
    int j = 0;
    while (j < i)
    {
      float f1 = ((CurvePoint)this.controlPoints.get(j)).position.x;
      float f2 = ((CurvePoint)this.controlPoints.get(j)).position.y;
      arrayOfPointF[j] = new PointF(f1, f2);
      j += 1;
    }
    // The first point is repeated at the end so edge i+1 exists for the last vertex.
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
    // Signed area: for the square (0,0),(2,0),(2,2),(0,2) it is 4, giving centroid (1,1).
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
    float f3 = Math.round(sumX / (6.0F * area));
    float f4 = Math.round(sumY / (6.0F * area));
    localPointF1 = new PointF(f3, f4);
    return localPointF1;
  }

  public final int getInset()
  {
    return this.inset;
  }

  public final Bitmap loadBitmap(Context paramContext)
  {
    if (this.resourceName != null)
    {
      return BitmapUtils.loadAsset(paramContext.getResources(), this.resourceName);
    }
    return null;
  }

  /**
   * Maps outline points to view space by subtracting the origin and scaling per axis; fewer than
   * three points yields null.
   */
  public final Path toPath(float paramFloat1, float paramFloat2, int paramInt1, int paramInt2, float paramFloat3)
  {
    Path localPath = new Path();
    List<Point> localList = buildOutline(paramFloat3);
    if (localList.size() >= 3)
    {
      int i = 0;
      for (int m = localList.size(); i < m; )
      {
    	  Point point1 = (Point)localList.get(i);
    	  int j = (int)((point1.x - paramInt1) * paramFloat1 + 0.5F);
    	  int k = (int)((point1.y - paramInt2) * paramFloat2 + 0.5F);
    	  if (i == 0)
    	  {
    		  localPath.moveTo(j, k);
    	  }
    	  else if (((CurvePoint)this.controlPoints.get(i)).isQuadratic())
    	  {
    		  Point point2 = (Point)localList.get((i + 1) % m);
    		  localPath.quadTo(j, k, (int)((point2.x - paramInt1) * paramFloat1 + 0.5F), (int)((point2.y - paramInt2) * paramFloat2 + 0.5F));
    		  i += 1;
    	  }
    	  else
    	  {
    		  localPath.lineTo(j, k);
    	  }
        i += 1;
      }
      localPath.close();
      return localPath;
    }
    return null;
  }

  /**
   * Axis-aligned bounds of the outline; an empty outline throws.
   */
  public final Rect getBounds(float paramFloat)
  {
    if (this.centroid == null)
    {
      this.centroid = computeCentroid();
    }
    Object localObject = buildOutline(paramFloat);
    int i = ((Point)((List<Point>)localObject).get(0)).x;
    int j = ((Point)((List<Point>)localObject).get(0)).y;
    int k = i;
    int m = j;
    int n = 0;
    for (int i1 = ((List<Point>)localObject).size(); n < i1; )
    {
      int i2 = ((Point)((List<Point>)localObject).get(n)).x;
      int i3 = ((Point)((List<Point>)localObject).get(n)).y;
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

  public final void setInset(int paramInt)
  {
    this.inset = paramInt;
  }

  public final int getRadius()
  {
    // Rounds the stored radius to the nearest integer.
    return (int)(this.radius + 0.5F);
  }

  public final void setRadius(int paramInt)
  {
    this.radius = paramInt;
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
