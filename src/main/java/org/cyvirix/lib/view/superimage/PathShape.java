/*
 * Turns a target rectangle into an android Path for a shape. The name "test" yields a fixed
 * triangle. Otherwise stored point data is used, optionally blended from pointX toward pointY by
 * the interpolation factor. That data becomes a rounded rectangle, circle, oval or closed
 * polyline, depending on kind. Missing point names, mismatched arrays, too few values or any
 * exception while building give a rectangle outline of the whole target instead. A null rectangle
 * gives an empty path.
 */
package org.cyvirix.lib.view.superimage;

import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

public final class PathShape
{
    /**
     * Starts from an empty path, so a null rect or an unmatched kind such as NONE or ARC returns a
     * path with no contours.
     */
    public final Path buildPath(Rect rect)
    {
        Path retPath = new Path();

        if (rect != null)
        {
            // Isosceles triangle: apex at the top-center, base along the bottom edge, ignoring all
            // point data.
            if ("test".equals(this.name))
            {
                // A fresh path replaces the empty one created above.
                retPath = new Path();
                retPath.moveTo(rect.exactCenterX(), rect.top);
                retPath.lineTo(rect.left, rect.bottom);
                retPath.lineTo(rect.right, rect.bottom);
                retPath.lineTo(rect.exactCenterX(), rect.top);
                retPath.close();
            }
            else
            {
                // this is the return value if the user-defined path is malformed
                Path errorPath = new Path();
                // Outlines the full rect clockwise; each failed check below returns it in place of
                // a partly built retPath.
                errorPath.addRect(new RectF(rect), Path.Direction.CW);
                errorPath.close();

                // Point counts are checked against the length of pointNames, not against the
                // length of pointX.
                if (this.pointNames == null || this.pointNames.length == 0)
                {
                    retPath = errorPath;
                }
                else
                {

                    // adjust to non-zero viewport offsets
                    int width = rect.right - rect.left;
                    // Width and height are only used by the fractional LINE mapping below.
                    int height = rect.bottom - rect.top;

                    // temporary vector for interpolation
                    float [] newPointX = this.pointX.clone();

                    // return default error path prepared above if the point arrays differ in length
                    if (this.interpolate)
                    {
                        // Each blended value is pointX + (pointY - pointX) * interpolation; for
                        // example pointX 10, pointY 30 and interpolation 0.25 give 15.
                        if (this.pointX.length !=
                                this.pointY.length)
                            return errorPath;


                        // calculate the intermediate offsets of vertices
                        for (int i = 0; i < this.pointNames.length; i++)
                            newPointX[i] = this.pointX[i] -
                                    (this.pointX[i] - this.pointY[i]) * this.interpolation;
                    }

                    // build a path from the shape points
                    try
                    {
                        // The eight values are four corner radius pairs (x then y) in addRoundRect
                        // order, and the shape fills the whole rect.
                        if (this.kind == ShapeKind.ROUNDRECT)
                        {
                            // check number of points
                            if (this.pointNames.length < 8)
                                return errorPath;

                            float [] radius =
                                    {
                                            scaleX * (float)newPointX[0],
                                            scaleY * (float)newPointX[1],
                                            scaleX * (float)newPointX[2],
                                            scaleY * (float)newPointX[3],
                                            scaleX * (float)newPointX[4],
                                            scaleY * (float)newPointX[5],
                                            scaleX * (float)newPointX[6],
                                            scaleY * (float)newPointX[7],
                                    };
                            retPath.addRoundRect(new RectF(rect), radius,
                                    Path.Direction.CW);
                        }
                        // The center is (v0*scaleX, v1*scaleY) and the radius is v2*scaleX; it is
                        // not offset by rect.left or rect.top.
                        if (this.kind == ShapeKind.CIRCLE)
                        {
                            // check number of points
                            if (this.pointNames.length < 3)
                                return errorPath;

                            retPath.addCircle(
                                    scaleX * (float)newPointX[0],
                                    scaleY * (float)newPointX[1],
                                    scaleX * (float)newPointX[2],
                                    Path.Direction.CW);
                        }
                        if (this.kind == ShapeKind.OVAL)
                        {
                            // check number of points
                            if (this.pointNames.length < 4)
                                return errorPath;

                            // Values are used unscaled as left, top, width and height; for example
                            // 10, 20, 30, 40 gives the oval inside (10,20)-(40,60).
                            RectF r = new RectF();
                            r.left = newPointX[0];
                            r.top = newPointX[1];
                            r.right = r.left + newPointX[2];
                            r.bottom = r.top + newPointX[3];
                            retPath.addOval(r, Path.Direction.CW);
                        }
                        if (this.kind == ShapeKind.LINE)
                        {
                            if (this.pointNames.length < 4)
                                return errorPath;

                            // Adding 0.9 before truncation rounds up any fraction of at least 0.1;
                            // scaleX 1.5 and value 3 give 4.5 + 0.9 = 5.4, so 5.
                            int x = rect.left + (int)(scaleX *
                                    newPointX[0] + 0.9f);
                            int y = rect.top + (int)(scaleY *
                                    newPointX[1] + 0.9f);

                            // fractional offsets
                            if (refWidth != -1 && refHeight != -1)
                            {
                                if (dataWidth != -1 && dataHeight != -1)
                                {
                                    // With refWidth 100, pointX 50 gives 0.5; with dataWidth 80,
                                    // pointY 20 gives 0.25. At interpolation 0.5, dX is 0.375, so
                                    // a width of 200 gives 75 + 0.4, which is 75. The interpolate
                                    // flag is not consulted here.
                                    float sX = this.pointX[0] / refWidth;
                                    float dX = (float)sX
                                            - ((float)sX -
                                            this.pointY[0] / dataWidth)
                                            * interpolation;
                                    x = rect.left + (int)(dX * width + 0.4);
                                    float sY = this.pointX[1] / refHeight;
                                    float dY = (float)sY
                                            - ((float)sY -
                                            this.pointY[1] / dataHeight)
                                            * interpolation;
                                    y = rect.top + (int)(dY * height + 0.4);
                                }
                                else
                                {
                                    // With only reference sizes set, the point is a plain fraction
                                    // of the rect; adding 0.4 rounds 2.6 up to 3 but 2.5 down to
                                    // 2.
                                    x = rect.left + (int)((float)this.pointX[0] / refWidth *
                                            (float)width+ 0.4);
                                    y = rect.top + (int)((float)this.pointX[1] / refHeight *
                                            (float)height + 0.4);
                                }
                            }
                            // The first pair starts the contour; any later pair is joined with
                            // lineTo.
                            retPath.moveTo(x, y);

                            // add the rest
                            for (int i = 2; i < newPointX.length - 1; i += 2)
                            {
                                // Later pairs start at index 2 and are bounded by the length of
                                // newPointX; an odd trailing value is skipped.
                                x = rect.left + (int)(scaleX *
                                        newPointX[i] + 0.9f);
                                y = rect.top + (int)(scaleY *
                                        newPointX[i + 1] + 0.9f);

                                // fractional offsets
                                if (refWidth != -1 && refHeight != -1)
                                {
                                    if (dataWidth != -1 && dataHeight != -1)
                                    {
                                        float sX = this.pointX[i] / refWidth;
                                        float dX = (float)sX -
                                                ((float)sX - this.pointY[i] /
                                                        dataWidth) * interpolation;
                                        x = rect.left + (int)(dX * width + 0.4);
                                        float sY = this.pointX[i + 1] / refHeight;
                                        float dY = (float)sY -
                                                ((float)sY - this.pointY[i + 1] /
                                                        dataHeight) * interpolation;
                                        y = rect.top + (int)(dY * height + 0.4);
                                    }
                                    else
                                    {
                                        x = rect.left + (int)((float)this.pointX[i] / refWidth *
                                                (float)width + 0.4);
                                        y = rect.top + (int)((float)this.pointX[i + 1] / refHeight *
                                                (float)height + 0.4);
                                    }
                                }
                                retPath.lineTo(x, y);
                            }
                        }
                    }
                    // assemble default rectangular path
                    catch (Exception e)
                    {
                        // Any exception while building, such as an index past the arrays, falls
                        // back to the rectangle outline.
                        return errorPath;
                    }
                    // For LINE this joins the last point back to the first, making a closed
                    // polygon.
                    retPath.close();
                }
            }
        }
        return retPath;
    }
    /**
     * A value of -1 means unset. When set, it divides pointY for fractional LINE blending.
     */
    private int dataWidth;
    private  int dataHeight;
    /**
     * A value of -1 means unset. When both are set, LINE points become fractions of the rect
     * instead of scaled offsets.
     */
    private  int refWidth;
    private  int refHeight;
    /**
     * The flag gates blending into newPointX; an interpolation of 0 keeps pointX and 1 yields
     * pointY.
     */
    private  boolean interpolate;
    private  float interpolation;
    /**
     * These scale ROUNDRECT, CIRCLE and absolute LINE values; OVAL ignores them.
     */
    private float scaleX,scaleY;
    private  float [] pointX;
    private  float [] pointY;
    /**
     * Only the value "test" changes behaviour.
     */
    private String name;
    private  ShapeKind kind;
    /**
     * Only its length is read: for count checks and as the blending loop bound.
     */
    private  String[] pointNames;
}
