package org.cyvirix.lib.view.superimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Date;

/**
 * A View that draws one bitmap center-cropped to fill the view, over an optional background, cut
 * by an optional bitmap mask or path shape, and lets the user drag and pinch to move and zoom the
 * crop.
 */
public class SuperImageView extends View
{

    private Paint paint = new Paint();            // style, antialias, filter
    // view properties
    private int viewWidth = 0;                     // width and
    private int viewHeight = 0;                    // height of control
    private float viewAspect = 1.0f;               // aspect ratio
    private Rect viewRect = new Rect(0, 0, 0, 0);   // convenience
    private Path rectPath = new Path();            // convenience for clip path

    private int alpha = 255;                      // transparency of image
    private ColorFilter colorFilter = null;       // allows color mapping
    private boolean zoomEnabled = true;           // allow pinch zoom toggle

    // background image
    private BackgroundType backgroundType = BackgroundType.BG_IS_NULL;
    private int backgroundColor = Color.WHITE;
    private Bitmap patternBitmap = null;
    private BitmapDrawable patternDrawable = null;
    private Bitmap backgroundBitmap = null;
    private Rect backgroundRect = new Rect(0, 0, 0, 0); // for background image
    private GradientDrawable gradientDrawable = null;

    // scaled and cropped main image
    private Bitmap bitmap = null;
    private int imageWidth = 0;
    private int imageHeight = 0;
    private float imageAspect = 1.0f;
    private int fitWidth = 0;
    private int fitHeight = 0;
    private float scaleFactor = 1.0f;
    private int cropWidth = 0;
    private int cropHeight = 0;
    private Rect cropRect = new Rect(0, 0, 0, 0);
    private boolean touchEnabled = false;          // allow touch scrolling toggle
    private boolean flipHorizontal = false;
    private boolean flipVertical = false;

    // cookie-cutter mask
    private SelectionType selectionType = SelectionType.SP_IS_NULL;
    private Bitmap selectionBitmap = null;
    private int selectionWidth = 0;
    private int selectionHeight = 0;
    private float selectionAspect = 1.0f;
    private float selectionScale = 1.0f;
    private boolean selectionPadded = false;
    private boolean selectionKeep = true;
    private Rect selectionRect = new Rect(0, 0, 0, 0);

    // programmed path shape
    private PathShape pathShape = null;
    private Path selectionPath = null;
    private Region selectionRegion = null;
    private Boolean selectionInvert = false;
    private PathEffect pathEffect = null;

    // reusable tools
    private Rect clipRectA = new Rect();
    private Rect clipRectB = new Rect();
    private PorterDuffXfermode clearMode =
            new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    private PorterDuffXfermode dstInMode =
            new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    private PorterDuffXfermode xorMode =
            new PorterDuffXfermode(PorterDuff.Mode.XOR);
    private PorterDuffXfermode srcInMode =
            new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    private boolean borderShown = false;  // for border toggling
    private boolean borderEnabled = true; // allow border toggling
    private int borderColor =             // stands out from the background
            Color.rgb(0, 200, 0);         // green
    private boolean showOverlay = false;

    private TapListener tapListener;

    private MoveListener moveListener;

    public SuperImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        // needed so that onDraw is called
        setWillNotDraw(false);
    }


    /**
     * Distance between the first two pointers; the caller must make sure the event has at least
     * two.
     */
    private static double pinchDistance( MotionEvent event )
    {
        float dX = event.getX( 0 ) - event.getX( 1 );
        float dY = event.getY( 0 ) - event.getY( 1 );
        return Math.sqrt( dX * dX + dY * dY );
    }
    /**
     * Keeps the crop window of cropWidth x cropHeight inside the image, with left/top winning over
     * right/bottom clamping only when the window fits. For example, with an image 1000 wide and
     * cropWidth 400, left 700 gives right 1100, so it is pulled back to left 600, right 1000.
     */
    private void clampCropRect() {
        // clamp to upper left
        if (cropRect.left < 0)
            cropRect.left = 0;
        if (cropRect.top < 0)
            cropRect.top = 0;

        // maintain proportions
        cropRect.right = cropRect.left + cropWidth;
        // Right and bottom are rebuilt from the stored size, so a drag or zoom changes only the
        // position, never the size.
        cropRect.bottom = cropRect.top + cropHeight;

        // clamp to lower right
        if (cropRect.right > imageWidth) {
            cropRect.right = imageWidth;
            cropRect.left = imageWidth - cropWidth;
        }
        if (cropRect.bottom > imageHeight) {
            cropRect.bottom = imageHeight;
            cropRect.top = imageHeight - cropHeight;
        }
    }
    /**
     * Writes the midpoint of the first two pointers into point, reusing the object to avoid
     * allocating on every move.
     */
    private static void midPoint( PointF point, MotionEvent event )
    {
        float x = event.getX( 0 ) + event.getX( 1 );
        float y = event.getY( 0 ) + event.getY( 1 );
        point.set( x / 2, y / 2 );
    } // set pinch center for current gesture
    /**
     * Every tap toggle goes through here so that the redraw is never forgotten.
     */
    private void setBorderShown(boolean borderShown) {
        this.borderShown = borderShown;

        // make change visible
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // An offscreen layer is needed so that the transfer modes used for the selection combine
        // only with what this view draws, not with the window beneath it.
        int saveLayer = canvas.saveLayer(0, 0, canvas.getWidth(),
                canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);

        // set transparency
        paint.setAlpha(alpha);

        // apply path effect if set
        if (pathEffect != null)
            paint.setPathEffect(pathEffect);

        // The selection shape is drawn first as the destination; the background and image drawn
        // next are combined with it through the transfer mode chosen below.
        if (selectionType == SelectionType.SP_IS_PATH)
        {
            // try to render selection path
            if (selectionPath == null)
                return;

            // clip all rendering to this path
            paint.setStyle(Paint.Style.FILL);
            // The path effect is used for this fill only and is cleared right after, so the
            // background and image are not drawn with it.
            canvas.drawPath(selectionPath, paint);
            paint.setPathEffect(null);

            // combine path with transfer mode
            if ((selectionKeep && !selectionInvert) ||
                    (!selectionKeep && selectionInvert))
                paint.setXfermode(xorMode);
            else
                paint.setXfermode(srcInMode);

        }
        else if (pathEffect != null)
        {
            // path effects note polygon shape
            paint.setStyle(Paint.Style.FILL);
            // With no selection but a path effect, the effect-shaped view rectangle becomes the
            // destination that SRC_IN clips the content to.
            canvas.drawPath(rectPath, paint);
            paint.setXfermode(srcInMode);
        }

        // draw a background of the selected type
        if (backgroundType == BackgroundType.BG_IS_COLOR)
        {
            // single color
            canvas.drawColor(backgroundColor);
        }
        else if (backgroundType == BackgroundType.BG_IS_PATTERN)
        {
            // for a repeating pattern bitmap
            if (patternBitmap == null)
                return;
            // The early returns here and below skip restoreToCount, leaving the saved layer open
            // for this frame.
            if (patternBitmap.isRecycled())
                return;
            if (patternDrawable == null)
                return;

            // set bounds for conditions where window scrolling causes canvas
            // offset; the pattern is anchored at the canvas and doesn't scroll
            // so if we do not set the bounds the pattern appears to scroll
            patternDrawable.setBounds(0, 0, canvas.getWidth(),
                    canvas.getHeight());
            patternDrawable.draw(canvas);
        }
        else if (backgroundType == BackgroundType.BG_IS_IMAGE)
        {
            // for a background image
            if (backgroundBitmap == null)
                return;
            if (backgroundBitmap.isRecycled())
                return;
            // An image background gets a second layer so the mask step composes against the main
            // image only; the final restore to the first saved count pops it as well.
            canvas.drawBitmap(backgroundBitmap, null, backgroundRect, paint);
            canvas.saveLayer(0, 0, canvas.getWidth(),
                    canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
        }
        else if (backgroundType == BackgroundType.BG_IS_GRADIENT)
        {
            // for a gradient background from java
            if (gradientDrawable == null)
                return;

            // set bounds for conditions where window scrolling causes canvas
            // offset; the gradient is anchored at the canvas and doesn't scroll
            // so if we do not set the bounds the pattern appears to scroll
            gradientDrawable.setBounds(0, 0, canvas.getWidth(),
                    canvas.getHeight());
            gradientDrawable.draw(canvas);
        }

        // draw the main image
        if (bitmap != null)
            if (!bitmap.isRecycled()) {
                // cannot reuse instance, has to be set each time
                if (flipHorizontal)
                    canvas.scale(-1.0f, 1.0f,
                            (float) viewWidth / 2.0f, (float) viewHeight / 2.0f);
                if (flipVertical)
                    canvas.scale(1.0f, -1.0f,
                            (float) viewWidth / 2.0f, (float) viewHeight / 2.0f);
                // this will do color mapping if colorFilter is set
                paint.setColorFilter(colorFilter);
                // cropRect is in image pixels and viewRect in view pixels, so this one call does
                // the crop and the scale together.
                canvas.drawBitmap(bitmap, cropRect, viewRect, paint);
                paint.setColorFilter(null);
                if (flipVertical)
                    canvas.scale(1.0f, -1.0f,
                            (float) viewWidth / 2.0f, (float) viewHeight / 2.0f);
                if (flipHorizontal)
                    canvas.scale(-1.0f, 1.0f,
                            (float) viewWidth / 2.0f, (float) viewHeight / 2.0f);
            }

        // intermediate transparency, if nothing else set one make it opaque
        if (selectionType != SelectionType.SP_IS_NULL &&
                backgroundType == BackgroundType.BG_IS_NULL)
            if (bitmap == null)
            {
                canvas.drawColor(Color.WHITE);
            }
            else if (bitmap.isRecycled())
            {
                canvas.drawColor(Color.WHITE);
            }

        // draw a selection, which is a transparent bitmap
        if (selectionType == SelectionType.SP_IS_IMAGE)
        {
            if (selectionBitmap == null)
                return;
            if (selectionBitmap.isRecycled())
                return;
            // if image and padded, clear out frame
            // not checking invert would complicate logic
            if (selectionPadded && (selectionKeep && selectionInvert ||
                    !selectionKeep && !selectionInvert))
            {
                paint.setXfermode(clearMode);
                paint.setStyle(Paint.Style.FILL);
                clipRectA.set(viewRect);
                clipRectB.set(viewRect);
                // The mask sits centered, either with bars left and right or with bars at top and
                // bottom; which case applies is told by whether it stops short of the right edge.
                if (viewWidth > selectionRect.right)
                {
                    // clear left and right
                    clipRectA.right = selectionRect.left;
                    clipRectB.left = selectionRect.right;
                }
                else
                {
                    // clear top and bottom
                    clipRectA.bottom = selectionRect.top;
                    clipRectB.top = selectionRect.bottom;
                }
                canvas.drawRect(clipRectA, paint);
                canvas.drawRect(clipRectB, paint);
            }
            // paint appropriate parts of main image through selection
            if (selectionInvert || selectionKeep)
                paint.setXfermode(xorMode);
            else
                paint.setXfermode(dstInMode);
            // The mask image is drawn over the whole layer's content and scaled into
            // selectionRect, which was set up in onSizeChanged.
            canvas.drawBitmap(selectionBitmap, null, selectionRect, paint);
        }

        // remove any stray transfer mode
        paint.setXfermode(null);

        // draw toggle border (at last step for all options)
        // use no transfer mode to avoid borders showing in selection
        if (borderShown && borderEnabled)
        {
            if (pathEffect != null)
                paint.setPathEffect(pathEffect);
            paint.setColor(borderColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2f);
            if ((selectionType == SelectionType.SP_IS_PATH) &&
                    (selectionPath != null))
                canvas.drawPath(selectionPath, paint);
            else
                canvas.drawPath(rectPath, paint);

            // Stroke width and color are put back so the next fill does not pick them up.
            paint.setStrokeWidth(1f);
            paint.setColor(backgroundColor);
        }

            if (showOverlay) {
                canvas.drawColor(Color.argb(100,255,255,255), PorterDuff.Mode.LIGHTEN);
            }

        // for savedLayer and clipPath
        paint.setPathEffect(null);
        // Restoring to the first saved count also pops the extra layer opened for an image
        // background.
        canvas.restoreToCount(saveLayer);
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged( width, height, oldWidth, oldHeight);

        // width and height assigned based on orientation
        viewWidth = width;
        viewHeight = height;
        // A zero height leaves the previous aspect in place to avoid dividing by zero.
        if (viewHeight > 0)
            viewAspect = (float)viewWidth / (float)viewHeight;

        // set main viewing rectangle
        viewRect.right = width;
        viewRect.bottom = height;

        // path used for clipping under multiple conditions
        rectPath.reset();
        rectPath.addRect(0, 0, width, height, Path.Direction.CW);
        rectPath.close();

        // default to draw background in full view
        if (backgroundRect.equals(new Rect(0, 0, 0, 0)))
            backgroundRect = new Rect(0, 0, width, height);

        // fit the main image into the view
        if (imageWidth != 0)
            if (imageHeight != 0)
                if (viewWidth != 0)
                    if (viewHeight != 0)
                    {
                        // no scaling needed
                        fitWidth = imageWidth;
                        fitHeight = imageHeight;

                        // no cropping needed
                        cropRect.left = 0;
                        cropRect.top = 0;
                        cropRect.right = imageWidth;
                        cropRect.bottom = imageHeight;

                        // scaleFactor is image pixels per view pixel. For example, a 2000x1000
                        // image in a 500x500 view is wider, so scaleFactor is 1000/500 = 2, the
                        // fit width is 500*2 = 1000, and the crop starts at (2000-1000)/2 = 500.
                        imageAspect = (float)imageWidth / (float)imageHeight;
                        // preserve image aspect
                        if (imageAspect == viewAspect)
                            scaleFactor = (float)imageWidth / (float)viewWidth;
                        // image proportionally longer, crop side
                        if (imageAspect > viewAspect)
                        {
                            // scale factor basis is the image height
                            scaleFactor = (float)imageHeight / (float)viewHeight;
                            // center crop along width
                            fitWidth = (int)((float)viewWidth * scaleFactor);
                            cropRect.left = (imageWidth - fitWidth) / 2;
                            cropRect.top = 0;
                            cropRect.right = cropRect.left + fitWidth;
                            cropRect.bottom = imageHeight;
                        }
                        // image proportionally taller, crop top and bottom
                        if (imageAspect < viewAspect)
                        {
                            // scale factor basis is the image width
                            scaleFactor = (float)imageWidth / (float)viewWidth;
                            // center crop along height
                            fitHeight = (int)((float)viewHeight * scaleFactor);
                            cropRect.left = 0;
                            cropRect.top = (imageHeight - fitHeight) / 2;
                            cropRect.right = imageWidth;
                            cropRect.bottom = cropRect.top + fitHeight;
                        }

                        // The starting crop size is also the largest the pinch zoom lets it grow
                        // back to.
                        cropWidth = fitWidth;
                        cropHeight = fitHeight;
                    }

        if (selectionType == SelectionType.SP_IS_IMAGE)
        {
            // calculate various image parameters
            if (selectionWidth != 0)
                if (selectionHeight != 0)
                    if (viewWidth != 0)
                        if (viewHeight != 0)
                        {
                            // mask must be the full size of the screen
                            selectionRect.left = 0;
                            selectionRect.top = 0;
                            selectionRect.right = viewWidth;
                            selectionRect.bottom = viewHeight;

                            // selectionScale is mask pixels per view pixel, used by onTouchEvent
                            // to read the mask under the finger.
                            selectionAspect = (float)selectionWidth /
                                    (float)selectionHeight;
                            // preserve image aspect
                            if (selectionAspect == viewAspect)
                                selectionScale = (float)selectionWidth /
                                        (float)viewWidth;
                                // image proportionally wider than control
                            else if (selectionAspect > viewAspect)
                            {
                                // scale mask proportionally to device aspect
                                selectionScale = (float)selectionWidth /
                                        (float)viewWidth;
                                // The mask height once scaled to the view width. For example, an
                                // 800x400 mask in a 400x400 view gives 200, which is centered from
                                // 100 to 300.
                                int scaledHeight = (int)(((float)selectionHeight *
                                        (float)viewWidth) / (float)selectionWidth);
                                if (scaledHeight <= 0)
                                    selectionHeight = 1;
                                // if within 2 pixels, reset to the control
                                if (Math.abs(scaledHeight - viewHeight) < 2)
                                    scaledHeight = viewHeight;
                                selectionRect.left = 0;
                                selectionRect.top =
                                        (viewHeight - scaledHeight) / 2;
                                selectionRect.right = viewWidth;
                                selectionRect.bottom = selectionRect.top +
                                        scaledHeight;
                            }
                            // image proportionally taller than control
                            else
                            {
                                // scale mask proportionally to device aspect
                                selectionScale = (float)selectionHeight /
                                        (float)viewHeight;
                                int scaledWidth = (int)(((float)selectionWidth *
                                        (float)viewHeight) / (float)selectionHeight);
                                if (scaledWidth <= 0)
                                    scaledWidth = 1;
                                if (Math.abs(scaledWidth - viewWidth) < 2)
                                    scaledWidth = viewWidth;
                                selectionRect.left = (viewWidth - scaledWidth) / 2;
                                selectionRect.top = 0;
                                selectionRect.right = selectionRect.left + scaledWidth;
                                selectionRect.bottom = viewHeight;
                            }
                            // if the mask is still padded (less than width or
                            // height of control), the frame may need clearing
                            if (selectionRect.right < viewWidth ||
                                    selectionRect.bottom < viewHeight)
                                // flag this condition for onDraw
                                selectionPadded = true;
                        }
        }
        else if (selectionType == SelectionType.SP_IS_PATH)
        {
            // assemble path only if we know dimensions of control
            // and we have something to draw
            if (pathShape != null)
                if (viewWidth != 0)
                    if (viewHeight != 0)
                    {
                        // build selection path for given reference rectangle
                        selectionPath =
                                pathShape.buildPath(viewRect);

                        // must have closed path
                        RectF selectionBounds = new RectF();
                        selectionPath.computeBounds(selectionBounds, true);

                        // create a region for this user-definable path
                        selectionRegion = new Region();
                        selectionRegion.setPath(selectionPath,
                                new Region((int)selectionBounds.left,
                                        (int)selectionBounds.top,
                                        (int)selectionBounds.right,
                                        (int)selectionBounds.bottom));

                    }
        }
        // A redraw is requested even when nothing above could be computed.
        invalidate();
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Touches are only consumed with a live bitmap and touch turned on; otherwise false is
        // returned so the event goes to other handlers.
        boolean ok = false;
        if (bitmap != null)
            if (touchEnabled)
                if (!bitmap.isRecycled())
                {
                    // load touchPoint with user move
                    touchPoint.set(event.getX(), event.getY());

                    // check for mask
                    if (selectionType == SelectionType.SP_IS_IMAGE &&
                            touchMode == 0)
                    {
                        if (selectionBitmap != null)
                            if (!selectionBitmap.isRecycled())
                                // if we are inside the mask rect
                                if (selectionRect.contains((int)touchPoint.x,
                                        (int)touchPoint.y))
                                {
                                    // try reading the mask to get the pixel
                                    // under the finger
                                    try
                                    {
                                        // The view point is mapped to mask pixels; a point past
                                        // the mask's far edge makes getPixel throw, which the
                                        // catch below only logs.
                                        int x = (int)((touchPoint.x -
                                                selectionRect.left) * selectionScale);
                                        int y = (int)((touchPoint.y -
                                                selectionRect.top) * selectionScale);
                                        // only positive indexes allowed
                                        if (x < 0)
                                            x = 0;
                                        if (y < 0)
                                            y = 0;
                                        int pixel = selectionBitmap.getPixel(x, y);
                                        // for selection rectangle images, 0x00000000 is transparent
                                        // touches on the discarded part of the mask are ignored
                                        if ((pixel == 0x00000000 && !selectionInvert) ||
                                                (pixel != 0x00000000 && selectionInvert))
                                        {
                                            setBorderShown(false);
                                            return ok;
                                        }
                                    }
                                    catch (Exception er)
                                    {
                                        System.out.println("error:" + er.getMessage());
                                    }
                                }
                                // selectionPadded and image contains selection
                                else if (selectionPadded && (selectionKeep &&
                                        selectionInvert || !selectionKeep &&
                                        !selectionInvert))
                                {
                                    setBorderShown(false);
                                    return ok;
                                }
                    }
                    // check for shape path
                    else if (selectionType == SelectionType.SP_IS_PATH &&
                            touchMode == 0)
                    {
                        // if inside what you are keeping or
                        //    outside what you keeping
                        if (selectionRegion.contains((int)touchPoint.x,
                                (int)touchPoint.y))
                        {
                            if ((selectionKeep && !selectionInvert) ||
                                    (!selectionKeep && selectionInvert))
                            {
                                setBorderShown(false);
                                return ok;
                            }
                        }
                        // and outside what you are keeping or
                        //     inside what you keeping
                        else if ((selectionKeep && selectionInvert) ||
                                (!selectionKeep && !selectionInvert))
                        {
                            setBorderShown(false);
                            return ok;
                        }
                    }
                    // the tap listener is not called here
                    if (tapListener != null)
                    {
                    }
                    try
                    {
                        switch (event.getAction() & MotionEvent.ACTION_MASK)
                        {
                            case MotionEvent.ACTION_DOWN:
                                // One finger is touching screen
                                touchMode = 1;
                                touchDownTime = System.currentTimeMillis();
                                lastTouchPoint.set(touchPoint.x, touchPoint.y);

                                // a touch can be a tap or a drag
                                dragged = false;
                                break;

                            case MotionEvent.ACTION_POINTER_DOWN:
                                // second finger has touched screen, may
                                // be preparing to zoom out
                                if (event.getActionIndex() > 0)
                                {
                                    pinchDistance =
                                            (float)pinchDistance(event);

                                    // threshold avoids the case of two finger
                                    // detect on the delta calculations
                                    if (pinchDistance > 10f)
                                    {
                                        touchMode = 3;
                                        pinchCount = 0;
                                    }

                                    // center is zero until you calculate it
                                    if (zoomEnabled)
                                        midPoint(pinchCenter, event);
                                }
                                break;

                            case MotionEvent.ACTION_POINTER_UP:
                                // a finger has been lifted, change to
                                // touch control
                                touchMode = 2;
                                break;

                            // lifting the last finger from the screen
                            case MotionEvent.ACTION_UP:
                                touchMode = 0;

                                // is this a tap or a drag; count on 200 ms
                                if ((System.currentTimeMillis() - touchDownTime)
                                        < 200)
                                    if (tapListener != null)
                                    {
                                    }

                                // toggle zoom and crop marks checking drag
                                if (!dragged)
                                    if (!borderShown)
                                        // show border only
                                        setBorderShown(true);
                                    else
                                        setBorderShown(false);

                                // reset drag flag
                                dragged = false;
                                break;

                            case MotionEvent.ACTION_MOVE:

                                float touchDeltaX = touchPoint.x - lastTouchPoint.x;
                                float touchDeltaY = touchPoint.y - lastTouchPoint.y;

                                // scroll around zoomed image
                                if (touchMode == 1 )
                                {
                                    // the move listener is not called here
                                    if (moveListener != null)
                                    {
                                    }
                                    else
                                    {
                                        // for portion of screen without scroll areas
                                        if (flipHorizontal)
                                            touchDeltaX = -touchDeltaX;
                                        if (flipVertical)
                                            touchDeltaY = -touchDeltaY;
                                        // The view delta is multiplied by scaleFactor to give
                                        // image pixels; the int fields truncate the result.
                                        cropRect.left -= touchDeltaX * scaleFactor;
                                        cropRect.top -= touchDeltaY * scaleFactor;
                                        clampCropRect();
                                        invalidate();
                                    }

                                    lastTouchPoint.set(touchPoint.x, touchPoint.y);
                                }

                                // back to single-finger scrolling after a finger was lifted
                                if (touchMode == 2)
                                {
                                    touchMode = 1;
                                    lastTouchPoint.set(touchPoint.x, touchPoint.y);
                                }

                                // Scale, if there is a two touches on the screen
                                if (touchMode == 3)
                                {
                                    pinchCount++;
                                    float newPinchDistance = (float)pinchDistance(event);
                                    if (zoomEnabled)
                                    {
                                        midPoint(pinchCenter, event);

                                        // not the first pinch during a two-finger gesture
                                        if (pinchCount > 10)
                                        {
                                            // > 1 increases zoom, < 1 decreases zoom
                                            float scale = newPinchDistance / pinchDistance;

                                            // the move listener is not called here
                                            if (moveListener != null)
                                            {
                                            }
                                            else
                                            {
                                                // Center at pinch point; even if there are mask
                                                // scroll areas we set the new center point
                                                if (pinchCenter.x==0 && pinchCenter.y==0)
                                                {
                                                    pinchCenter.x = viewWidth / 2;
                                                    pinchCenter.y = viewHeight / 2;
                                                }
                                                // The image point under the pinch center is recorded
                                                // so it can be put back under the same view point
                                                // after scaling.
                                                float oldCenterX =
                                                        (float)pinchCenter.x * scaleFactor + cropRect.left;
                                                float oldCenterY =
                                                        (float)pinchCenter.y * scaleFactor + cropRect.top;

                                                // don't let the image grow too large
                                                // don't zoom unless there is enough image
                                                int scaledHeight = (int)(cropHeight / scale);
                                                int scaledWidth = (int)(scaledHeight * viewAspect);
                                                if (scaledWidth > 0 && scaledHeight > 0)
                                                {
                                                    cropWidth = scaledWidth;
                                                    cropHeight = scaledHeight;
                                                }
                                                // The crop may not grow past the starting fit, so
                                                // zooming out stops at the fully fitted image.
                                                if (cropWidth > fitWidth ||
                                                        cropHeight > fitHeight)
                                                {
                                                    cropWidth = fitWidth;
                                                    cropHeight = fitHeight;
                                                }

                                                // fill the viewport when necessary
                                                if (imageAspect == viewAspect)
                                                    scaleFactor = (float)cropWidth / (float)viewWidth;
                                                else if (imageAspect > viewAspect)
                                                    scaleFactor = (float)cropHeight / (float)viewHeight;
                                                else if (imageAspect < viewAspect)
                                                    scaleFactor = (float)cropWidth / (float)viewWidth;

                                                // keep the pinch center in place while
                                                // constrained in viewport
                                                cropRect.left = (int)(oldCenterX - ((float)pinchCenter.x *
                                                        scaleFactor));
                                                cropRect.top = (int)(oldCenterY - ((float)pinchCenter.y *
                                                        scaleFactor));
                                                clampCropRect();
                                                invalidate();
                                            }
                                        }
                                    }

                                    // big jumps can occur if you do not check for pinch distance
                                    pinchDistance = (float)newPinchDistance;
                                }

                                // registered as a drag, large motion
                                if (Math.abs(touchDeltaX) > 10 ||
                                        Math.abs(touchDeltaY) > 10)
                                    dragged = true;

                                break;
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    // Any touch that gets past the selection checks is consumed, even if handling
                    // it threw.
                    ok = true;
                }
        return ok;
    }

    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = color;
        backgroundType = BackgroundType.BG_IS_COLOR;

        // delete all background bitmaps
        if (patternBitmap != null)
            if (!patternBitmap.isRecycled())
            {
                patternBitmap.recycle();
                patternBitmap = null;
            }
        if (backgroundBitmap != null)
            if (!backgroundBitmap.isRecycled())
            {
                backgroundBitmap.recycle();
                backgroundBitmap = null;
            }

        // show a scaled single color
        invalidate();
    }

    protected float pinchDistance;              // track user finger separation
    /**
     * touchMode is 0 none, 1 drag, 2 finger lifted, 3 pinch.
     */
    protected int touchMode = 0;                // 0 none, 1 drag, 2 finger lifted, 3 pinch
    protected int pinchCount = 0;               // track pinches within a gesture more than 1
    protected PointF lastTouchPoint = new PointF();  // last user move point
    protected PointF pinchCenter = new PointF();   // mutable center for each pinch
    protected PointF touchPoint = new PointF();  // temporary point for touch move
    protected Date clock = new Date();
    protected long touchDownTime = 0;           // to note a tap from a drag event
    protected boolean dragged = false;
}
