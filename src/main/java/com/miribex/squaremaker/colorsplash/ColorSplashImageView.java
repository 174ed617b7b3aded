/*
 * Lets the user paint on a grayscale copy of a picture to bring back its colors, turn areas gray
 * again or tint them, with undo, redo, pinch zoom and pan. setImageBitmap keeps the source and
 * builds resultBitmap, the edited image, plus a scratch bitmap of the same size. Touch moves build
 * SplashPath strokes in view coordinates, push them onto undoStack and invalidate. onDraw then
 * applies the new stroke segment or the redone stroke, or replays the whole undoStack onto a fresh
 * grayscale copy, and draws resultBitmap through imageMatrix. A magnifier of the area under the
 * finger goes onto a canvas given by setExternalCanvas.
 */
package com.miribex.squaremaker.colorsplash;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Iterator;

public class ColorSplashImageView extends ImageView implements View.OnTouchListener {
    /**
     * Canvas on grayscaleBitmap. Despite the name, drawStroke and drawStrokeRegion use that bitmap
     * as scratch space for the fill a stroke reveals, which may be in full color or tinted.
     */
    Canvas grayCanvas;
    Bitmap grayscaleBitmap;
    Bitmap loupeBitmap;
    /**
     * Erasing brush: in CLEAR mode, drawing a path with it makes those result pixels transparent,
     * and drawStroke then fills the transparent pixels. onDraw rewrites its width and mask filter
     * for each stroke.
     */
    public Paint brushPaint;
    Bitmap sourceBitmap;
    Bitmap resultBitmap;
    Canvas resultCanvas;
    Canvas loupeCanvas;
    private PointerTouchListener touchListener;
    Canvas externalCanvas = null;
    /**
     * Strokes in drawing order. A full redraw replays this list, and its last entry sizes the
     * magnifier circle when no stroke is in progress.
     */
    ArrayList undoStack = new ArrayList();
    ArrayList redoStack = new ArrayList();
    /**
     * Strokes for the incremental redraw after redo. It is trimmed whenever it reaches maxRecent
     * (2), so after each add it holds one entry.
     */
    ArrayList recentStrokes = new ArrayList();
    /**
     * Set by undo; asks onDraw to rebuild resultBitmap from the full history.
     */
    private boolean pendingRedraw = false;
    private int maxRecent = 2;
    private SplashPath currentStroke = null;
    /**
     * Only the part of the current stroke not yet drawn. After drawing it, onDraw restarts it at
     * the last accepted touch point.
     */
    private SplashPath currentPath = new SplashPath();
    private int strokeWidth = 30;
    private int maskColor = 8355711;
    private int loupeSize = 10;
    private int loupeMargin = 30;
    /**
     * 1 means no mask filter; 2 means a blur mask of radius 10 (see setBlurMode).
     */
    private int blurMode = 1;
    /**
     * Touch phase read by the magnifier: 1 just pressed, 2 moving, 3 released. onDraw drops 1 to 0
     * after drawing the magnifier once.
     */
    private int touchState = 3;
    private int strokeMode = 1;
    /**
     * 1 after redo (draw recentStrokes), 2 after undo (full redraw), and 0 once onDraw has handled
     * it.
     */
    private int pendingAction = 0;
    private boolean blurPending = false;
    private boolean multiTouchActive = false;
    /**
     * Copied to each new stroke's eraser flag. Strokes with that flag set go through
     * drawStrokeRegion.
     */
    private boolean softEdge = true;
    private boolean dirty = false;
    Bitmap circleBitmap;
    Matrix imageMatrix;
    PointF touchPoint = new PointF();
    PointF screenPoint = new PointF();
    PointF midPoint = new PointF();
    float lastPinchDistance = 0.0F;
    float baseScale = 1.0F;
    /**
     * Home translation set by setAnchor; resetTransform and clearAll put translation back to it.
     */
    float[] origin = new float[]{0.0F, 0.0F};
    float[] translation = new float[]{0.0F, 0.0F};
    /**
     * After updateMatrix, this holds the screen position of the view rectangle under imageMatrix
     * as left, top, right, bottom. onTouch inverts touches through it.
     */
    public float[] imageBounds = new float[4];
    /**
     * Pinch zoom gathered since the last touch-down. The shown scale is baseScale + scaleDelta,
     * and each touch-down or second finger folds the delta into baseScale.
     */
    float scaleDelta = 0.0F;
    float scale = 1.0F;
    int pointerCount = 0;
    private boolean dragMode = false;
    private boolean drawing = false;
    boolean canUndo = false;
    boolean canRedo = false;
    boolean hasMoved = false;
    boolean zoomed = false;
    int frameCounter = 0;
    /**
     * Scale last applied by updateMatrix; new strokes divide the brush width by it.
     */
    float currentScale = 1.0F;
    boolean needsMatrixUpdate = true;
    boolean needsStrokeUpdate = true;
    boolean pendingMode = false;
    Context context;
    SplashListener stateListener;

    public ColorSplashImageView(Context context) {
        super(context);
        this.context = context;
        this.initView();
    }

    public ColorSplashImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.initView();
    }


    /**
     * Distance between the first two pointers; the caller only uses it when more than one pointer
     * is down.
     */
    private static float pointerSpacing(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float)Math.sqrt((double) (dx * dx + dy * dy));
    }

    private static void recycleBitmap(Bitmap bitmap) {
        if(bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }

    }

    /**
     * Redraws the whole canvas as the bitmap with saturation 0. This is how the result starts, and
     * how clearAll and a full redraw wipe earlier strokes.
     */
    private static void drawGrayscale(Canvas canvas, Bitmap bitmap) {
        Paint grayPaint = new Paint();
        ColorMatrix grayMatrix = new ColorMatrix();
        grayMatrix.setSaturation(0.0F);
        grayPaint.setColorFilter(new ColorMatrixColorFilter(grayMatrix));
        canvas.drawBitmap(bitmap, 0.0F, 0.0F, grayPaint);
    }

    /**
     * Fills the pixels the brush cleared on canvas, according to the stroke style. DST_ATOP keeps
     * each pixel that is still opaque and shows the drawn bitmap only where the destination is
     * transparent, so one call covers every cleared pixel. Style 1 brings back the source colors,
     * style 2 its desaturated copy and style 3 a tinted copy; other styles leave cleared pixels
     * transparent.
     */
    private void drawStroke(Canvas canvas, SplashPath path) {
        int mode = path.getStyle();
        Paint paint;
        int color;
        if(mode == 1) {
            paint = new Paint();
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
            canvas.drawBitmap(this.sourceBitmap, 0.0F, 0.0F, paint);
        } else if(mode == 2) {
            paint = new Paint();
            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(0.0F);
            paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
            canvas.drawBitmap(this.sourceBitmap, 0.0F, 0.0F, paint);
        } else if(mode == 3) {
            paint = new Paint();
            color = path.getColor();
            paint.setColor(Color.rgb(Color.red(color), Color.green(color), Color.blue(color)));
            paint.setAlpha(128);
            // Style 3 rebuilds the whole scratch bitmap: first the source, then the stroke color
            // at alpha 128 over it. LIGHTEN is used when all three channels are at least 100, else
            // DARKEN; e.g. (200,150,120) lightens and (200,150,90) darkens.
            this.grayCanvas.drawBitmap(this.sourceBitmap, 0.0F, 0.0F, (Paint)null);
            if(Color.red(color) >= 100 && Color.green(color) >= 100 && Color.blue(color) >= 100) {
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN));
            } else {
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DARKEN));
            }

            this.grayCanvas.drawRect(new Rect(0, 0, this.sourceBitmap.getWidth(), this.sourceBitmap.getHeight()), paint);
            Paint grayPaint = new Paint();
            grayPaint.setColor(Color.WHITE);
            grayPaint.setAlpha(255);
            grayPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
            canvas.drawBitmap(this.grayscaleBitmap, 0.0F, 0.0F, grayPaint);
        }

    }

    /**
     * Applies a stroke only partly, within the bounding box of path grown by brush size + 20 and
     * clamped to the bitmap; e.g. a 30-pixel brush gives a 50-pixel margin. stroke supplies style,
     * color and size, and path supplies the shape: the new segment while painting, or the whole
     * stroke in a replay.
     */
    private void drawStrokeRegion(SplashPath stroke, SplashPath path) {
        PointF min = path.getMin();
        PointF max = path.getMax();
        int margin = (int)stroke.getBrushSize() + 20;
        float left = min.x - (float)margin;
        float top = min.y - (float)margin;
        float right = max.x + (float)margin;
        float bottom = max.y + (float)margin;
        if(left < 0.0F) {
            left = 0.0F;
        }

        if(top < 0.0F) {
            top = 0.0F;
        }

        if(right > (float)this.sourceBitmap.getWidth()) {
            right = (float)this.sourceBitmap.getWidth();
        }

        if(bottom > (float)this.sourceBitmap.getHeight()) {
            bottom = (float)this.sourceBitmap.getHeight();
        }

        Rect rect = new Rect((int)left, (int)top, (int)right, (int)bottom);
        Paint paint = new Paint();
        Canvas canvas = this.grayCanvas;
        int mode = stroke.getStyle();
        // Put this style's fill into the scratch bitmap, inside rect only.
        if(mode == 1) {
            canvas.drawBitmap(this.sourceBitmap, rect, rect, (Paint)null);
        } else if(mode == 2) {
            Paint cachePaint = new Paint();
            ColorMatrix cacheColorMatrix = new ColorMatrix();
            cacheColorMatrix.setSaturation(0.0F);
            cachePaint.setColorFilter(new ColorMatrixColorFilter(cacheColorMatrix));
            canvas.drawBitmap(this.sourceBitmap, rect, rect, cachePaint);
        } else if(mode == 3) {
            Paint colorPaint = new Paint();
            int color = stroke.getColor();
            colorPaint.setColor(Color.rgb(Color.red(color), Color.green(color), Color.blue(color)));
            colorPaint.setAlpha(128);
            this.grayCanvas.drawBitmap(this.sourceBitmap, rect, rect, (Paint)null);
            if(Color.red(color) >= 100 && Color.green(color) >= 100 && Color.blue(color) >= 100) {
                colorPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN));
            } else {
                colorPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DARKEN));
            }

            this.grayCanvas.drawRect(rect, colorPaint);
            Paint selectionPaint = new Paint();
            selectionPaint.setColor(Color.WHITE);
            selectionPaint.setAlpha(255);
            canvas.drawBitmap(this.grayscaleBitmap, rect, rect, selectionPaint);
        }

        // Identity color matrix except alpha times 0.8, so the current result is laid over the
        // fill at 80% opacity before the brush clears the path.
        ColorMatrix blurMatrix = new ColorMatrix(new float[]{1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.8F, 0.0F});
        paint.setColorFilter(new ColorMatrixColorFilter(blurMatrix));
        paint.setAntiAlias(true);
        this.grayCanvas.drawBitmap(this.resultBitmap, rect, rect, paint);
        // Clear the path on the result, then draw the result over the scratch image again. Only
        // the cleared pixels let the blend underneath show through.
        this.resultCanvas.drawPath(path, this.brushPaint);
        Paint regionPaint = new Paint();
        regionPaint.setAntiAlias(true);
        this.grayCanvas.drawBitmap(this.resultBitmap, rect, rect, regionPaint);
        // Copy the region back. Inside the path the result now holds 80% old pixels and 20% fill,
        // outside it is unchanged, so repeated passes build the effect up gradually.
        this.resultCanvas.drawBitmap(this.grayscaleBitmap, rect, rect, regionPaint);
    }

    /**
     * Replaces the magnifier bitmap with a square one of the given size, never smaller than 50;
     * e.g. a request for 20 gives 50.
     */
    private void createLoupeBitmap(int size) {
        if(this.loupeBitmap != null) {
            this.loupeCanvas = null;
            recycleBitmap(this.loupeBitmap);
        }

        if(size < 50) {
            size = 50;
        }

        this.loupeBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        this.loupeCanvas = new Canvas(this.loupeBitmap);
    }

    /**
     * Changes the brush mask only when the mode differs. Modes other than 1 and 2 are stored
     * without touching the current mask filter.
     */
    private void setBlurMode(int mode) {
        if (this.blurMode != mode) {
            this.blurMode = mode;
            if (this.blurMode == 1) {
                this.brushPaint.setMaskFilter(null);
            } else if (this.blurMode == 2) {
                this.brushPaint.setMaskFilter(new BlurMaskFilter(10.0F, BlurMaskFilter.Blur.NORMAL));
            }
        }
    }

    /**
     * The brush starts 30 wide with round joins and caps. Its color does not matter, because CLEAR
     * ignores it. The first magnifier bitmap is 60 pixels (loupeMargin 30 + 30).
     */
    private void initView() {
        this.brushPaint = new Paint();
        this.brushPaint.setColor(0);
        this.brushPaint.setAlpha(255);
        this.brushPaint.setStrokeWidth((float)this.strokeWidth);
        this.brushPaint.setDither(true);
        this.brushPaint.setStrokeJoin(Paint.Join.ROUND);
        this.brushPaint.setStyle(Paint.Style.STROKE);
        this.brushPaint.setStrokeCap(Paint.Cap.ROUND);
        this.brushPaint.setAntiAlias(true);
        this.brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        this.setOnTouchListener(this);
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        this.setScaleType(ImageView.ScaleType.MATRIX);
        this.createLoupeBitmap(this.loupeMargin + 30);
        this.circleBitmap = BitmapFactory.decodeResource(this.context.getResources(), com.miribex.squaremakerrp.R.drawable.color_splash_circle);
        this.imageMatrix = this.getImageMatrix();
    }

    /**
     * Returns the live result bitmap, which the view keeps drawing into.
     */
    public final Bitmap getResultBitmap() {
        return this.resultBitmap;
    }

    /**
     * Sets the resting zoom that resetTransform and clearAll return to, and drops any pinch delta.
     */
    public final void setScale(float value) {
        this.scale = value;
        this.scaleDelta = 0.0F;
        this.baseScale = this.scale;
        this.updateMatrix();
        this.invalidate();
    }

    /**
     * Does not invalidate; the new position shows on the next draw.
     */
    public final void setAnchor(float x, float y) {
        this.origin[0] = x;
        this.origin[1] = y;
        this.translation[0] = this.origin[0];
        this.translation[1] = this.origin[1];
        this.updateMatrix();
    }

    /**
     * Only the stroke in progress and strokes started later see the change; finished strokes keep
     * their size. The next touch-down also resizes the magnifier bitmap to width + loupeMargin.
     */
    public final void setStrokeWidth(int width) {
        this.strokeWidth = width;
        if(this.currentStroke != null) {
            this.currentStroke.setBrushSize((float)width);
        }

    }

    /**
     * loupeSize is the side, in pixels, of the square magnifier drawn onto canvas. onDraw uses
     * both only while a touch listener is set.
     */
    public final void setExternalCanvas(Canvas canvas, int loupeSize) {
        this.externalCanvas = canvas;
        this.loupeSize = loupeSize;
    }

    public final void setStateListener(SplashListener listener) {
        this.stateListener = listener;
    }

    public final void setTouchListener(PointerTouchListener listener) {
        this.touchListener = listener;
    }

    /**
     * With keepResult true the result bitmap is recycled. With false only the reference is
     * dropped, so a bitmap taken from getResultBitmap stays usable. The source is dereferenced,
     * not recycled, and onDraw paints only white until setImageBitmap supplies a new bitmap.
     */
    public final void releaseBitmaps(boolean keepResult) {
        this.resultCanvas = null;
        this.externalCanvas = null;
        this.loupeCanvas = null;
        this.grayCanvas = null;
        this.sourceBitmap = null;
        if(keepResult) {
            recycleBitmap(this.resultBitmap);
        } else {
            this.resultBitmap = null;
        }

        recycleBitmap(this.grayscaleBitmap);
        recycleBitmap(this.loupeBitmap);
        recycleBitmap(this.circleBitmap);
        this.currentStroke = null;
    }

    /**
     * Moves the newest stroke from redoStack back onto undoStack and draws it incrementally
     * (pendingAction 1).
     */
    public final void redo() {
        if(this.redoStack.size() > 0) {
            SplashPath stroke = (SplashPath)this.redoStack.remove(this.redoStack.size() - 1);
            this.undoStack.add(stroke);
            // After the trim at maxRecent 2 only this stroke remains, so onDraw applies just it
            // onto the existing result instead of replaying the history.
            this.recentStrokes.add(this.undoStack.get(this.undoStack.size() - 1));
            if(this.recentStrokes.size() >= this.maxRecent) {
                this.recentStrokes.remove(0);
            }

            // 1 tells onDraw to draw recentStrokes incrementally.
            this.pendingAction = 1;
            // Listener calls fire only when redo or undo availability actually flips.
            if(this.redoStack.size() == 0) {
                this.canRedo = false;
                if(this.stateListener != null) {
                    this.stateListener.onSplashTouch(this.canRedo);
                }
            }

            if(!this.canUndo) {
                this.canUndo = true;
                if(this.stateListener != null) {
                    this.stateListener.onSplashStart(this.canUndo);
                }
            }

            this.dirty = true;
            this.invalidate();
        }
    }

    public final void setStrokeMode(int mode) {
        if(this.strokeMode != mode) {
            this.strokeMode = mode;
            this.needsStrokeUpdate = true;
        }
    }

    public final void setDragMode(boolean mode) {
        this.dragMode = mode;
    }

    public final void undo() {
        if(this.undoStack.size() > 0) {
            SplashPath stroke = (SplashPath)this.undoStack.remove(this.undoStack.size() - 1);
            this.redoStack.add(stroke);
            if(this.recentStrokes.size() > 0) {
                this.recentStrokes.remove(this.recentStrokes.size() - 1);
            }

            // An undone stroke's pixels cannot be taken back locally, so onDraw must rebuild from
            // the grayscale source and replay what is left.
            this.pendingRedraw = true;
            this.pendingAction = 2;
            // Discards the undrawn segment so that a later incremental draw cannot paint it back.
            this.currentPath.reset();
            if(!this.canRedo) {
                this.canRedo = true;
                if(this.stateListener != null) {
                    this.stateListener.onSplashTouch(this.canRedo);
                }
            }

            if(this.undoStack.size() == 0) {
                this.canUndo = false;
                if(this.stateListener != null) {
                    this.stateListener.onSplashStart(this.canUndo);
                }
            }

            this.dirty = true;
            this.invalidate();
        }
    }

    /**
     * Styles 1–4 pair a blur mode with the soft-edge flag: 1 is blur and soft, 2 sharp and soft, 3
     * blur and hard, 4 sharp and hard. Any other value keeps both unchanged. Only strokes started
     * afterwards pick these settings up.
     */
    public final void setBrushStyle(int style) {
        switch(style) {
            default:
                break;
            case 1:
                this.blurMode = 2;
                this.softEdge = true;
                break;
            case 2:
                this.blurMode = 1;
                this.softEdge = true;
                break;
            case 3:
                this.blurMode = 2;
                this.softEdge = false;
                break;
            case 4:
                this.blurMode = 1;
                this.softEdge = false;
        }

        // blurMode was assigned directly above, so the mask filter is applied here rather than
        // through setBlurMode, whose change check would skip it.
        if(this.blurMode == 1) {
            this.brushPaint.setMaskFilter(null);
        } else if(this.blurMode == 2) {
            this.brushPaint.setMaskFilter(new BlurMaskFilter(10.0F, BlurMaskFilter.Blur.NORMAL));
        }

    }

    /**
     * Returns to the anchor position and resting zoom without touching strokes, and calls
     * onSplashRelease(false) only when the view was zoomed or panned.
     */
    public final void resetTransform() {
        this.translation[0] = this.origin[0];
        this.translation[1] = this.origin[1];
        this.scaleDelta = 0.0F;
        this.baseScale = this.scale;
        this.updateMatrix();
        this.invalidate();
        if(this.zoomed) {
            this.zoomed = false;
            if(this.stateListener != null) {
                this.stateListener.onSplashRelease(this.zoomed);
            }
        }

    }

    /**
     * Needs a bitmap from setImageBitmap first, since the result is repainted gray from
     * sourceBitmap. Wipes the history and resets stroke style 1, position and zoom, reporting each
     * listener flag that goes from true to false.
     */
    public final void clearAll() {
        boolean notDirty = false;
        this.undoStack.clear();
        this.redoStack.clear();
        this.recentStrokes.clear();
        this.currentStroke = null;
        this.translation[0] = this.origin[0];
        this.translation[1] = this.origin[1];
        this.setStrokeMode(1);
        this.scaleDelta = 0.0F;
        this.baseScale = this.scale;
        drawGrayscale(this.resultCanvas, this.sourceBitmap);
        this.updateMatrix();
        this.invalidate();
        if(this.canUndo) {
            this.canUndo = false;
            if(this.stateListener != null) {
                this.stateListener.onSplashStart(this.canUndo);
            }
        }

        if(this.canRedo) {
            this.canRedo = false;
            if(this.stateListener != null) {
                this.stateListener.onSplashTouch(this.canRedo);
            }
        }

        if(this.hasMoved) {
            this.hasMoved = false;
            if(this.stateListener != null) {
                this.stateListener.onSplashEnd(this.hasMoved);
            }
        }

        if(this.zoomed) {
            this.zoomed = false;
            if(this.stateListener != null) {
                this.stateListener.onSplashRelease(this.zoomed);
            }
        }

        this.dirty = !this.dirty?true:notDirty;
    }

    public final void updateMatrix() {
        this.imageBounds[0] = this.imageBounds[1] = 0.0F;
        this.imageBounds[2] = (float)this.getWidth();
        this.imageBounds[3] = (float)this.getHeight();
        // A total below 0.2 sets the resting zoom to 0.2 and drops the delta; e.g. base 0.3 with
        // delta -0.2 ends as 0.2.
        float scaleValue = this.baseScale + this.scaleDelta;
        if(scaleValue < 0.2F) {
            this.scaleDelta = 0.0F;
            scaleValue = this.baseScale = 0.2F;
        }

        // Scale about the view center, then pan; mapPoints turns the view's two corners into
        // screen positions. E.g. for a 1000x800 view at scale 2 with no pan, (0,0) maps to
        // (-500,-400) and (1000,800) maps to (1500,1200).
        this.imageMatrix.setScale(scaleValue, scaleValue, this.imageBounds[2] / 2.0F, this.imageBounds[3] / 2.0F);
        this.imageMatrix.postTranslate(this.translation[0], this.translation[1]);
        this.imageMatrix.mapPoints(this.imageBounds);
        this.currentScale = scaleValue;
    }

    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.WHITE);
        // Done on the first draw, when the view has its size.
        if(this.needsMatrixUpdate) {
            this.needsMatrixUpdate = false;
            this.updateMatrix();
        }

        if(this.sourceBitmap != null && !this.sourceBitmap.isRecycled()) {
            // While pinching or panning, only the current result is shown; strokes, redo and undo
            // wait for a later frame.
            if(this.multiTouchActive || this.dragMode) {
                canvas.drawBitmap(this.resultBitmap, this.imageMatrix, (Paint)null);
                return;
            }

            this.drawing = true;
            ArrayList recent = this.recentStrokes;
            // Saved so the per-stroke blur modes set below can be reverted at the end.
            int mode = this.blurMode;
            if(!this.pendingRedraw && !this.blurPending) {
                // Redo: apply the kept recent stroke onto the current result.
                if(this.pendingAction == 1) {
                    for(SplashPath stroke : (ArrayList<SplashPath>) recent) {
                        if(stroke != null && !stroke.isEmpty()) {
                            this.brushPaint.setStrokeWidth(stroke.getBrushSize());
                            this.setBlurMode(stroke.getBlurLevel());
                            if(stroke.isEraser()) {
                                this.drawStrokeRegion(stroke, stroke);
                            } else {
                                this.resultCanvas.drawPath(stroke, this.brushPaint);
                            }

                            this.drawStroke(this.resultCanvas, stroke);
                        }
                    }

                    if(this.stateListener != null) {
                        ;
                    }
                } else if(this.currentPath != null && !this.currentPath.isEmpty() && this.currentStroke != null && !this.currentStroke.isEmpty()) {
                    this.brushPaint.setStrokeWidth(this.currentStroke.getBrushSize());
                    this.setBlurMode(this.currentStroke.getBlurLevel());
                    if(this.currentStroke.isEraser()) {
                        this.drawStrokeRegion(this.currentStroke, this.currentPath);
                    } else {
                        this.resultCanvas.drawPath(this.currentPath, this.brushPaint);
                        this.drawStroke(this.resultCanvas, this.currentStroke);
                    }

                    // Restart the segment at the last accepted point, so the next frame continues
                    // the line without painting over it again.
                    this.currentPath.reset();
                    this.currentPath.moveTo(this.touchPoint.x, this.touchPoint.y);
                }
            } else {
                // Repaint the whole result from the stroke history, batching consecutive gray strokes of one color
                Iterator iterator = this.undoStack.iterator();
                drawGrayscale(this.resultCanvas, this.sourceBitmap);
                if(this.blurPending) {
                    this.setBlurMode(2);
                }

                // stroke is the one to draw next. next holds a stroke read from the iterator that
                // did not fit the current batch and is handed on rather than lost. The loop ends
                // only when both are empty and the iterator is exhausted.
                SplashPath stroke = null;
                while(true) {
                    SplashPath next;
                    if(stroke != null) {
                        next = null;
                    } else {
                        if(!iterator.hasNext()) {
                            // pendingRedraw is cleared only when the redraw came from undo.
                            if(this.pendingAction == 2) {
                                this.pendingRedraw = false;
                            }

                            if(this.stateListener != null) {
                                ;
                            }

                            break;
                        }

                        SplashPath pending = (SplashPath)iterator.next();
                        next = stroke;
                        stroke = pending;
                    }

                    if(stroke != null && !stroke.isEmpty()) {
                        int style = stroke.getStyle();
                        this.brushPaint.setStrokeWidth(stroke.getBrushSize());
                        if(!this.blurPending) {
                            this.setBlurMode(stroke.getBlurLevel());
                        }

                        if(stroke.isEraser()) {
                            this.drawStrokeRegion(stroke, stroke);
                        } else {
                            this.resultCanvas.drawPath(stroke, this.brushPaint);
                        }

                        // Batch: following style-2 strokes of the same color only clear their
                        // paths, and the single drawStroke below fills all of them. E.g. for gray,
                        // gray, color: two paths are cleared, one fill is drawn, then the color
                        // stroke is carried over in next.
                        while(iterator.hasNext() && !stroke.isEraser()) {
                            next = (SplashPath)iterator.next();
                            if(next == null || next.getStyle() != style || style != 2 || stroke.getColor() != next.getColor()) {
                                break;
                            }

                            this.brushPaint.setStrokeWidth(next.getBrushSize());
                            if(!this.blurPending) {
                                this.setBlurMode(stroke.getBlurLevel());
                            }

                            if(stroke.isEraser()) {
                                this.drawStrokeRegion(next, next);
                            } else {
                                this.resultCanvas.drawPath(next, this.brushPaint);
                            }

                            next = null;
                        }

                        // Fills everything cleared so far with this stroke's style; for an eraser
                        // stroke, drawStrokeRegion has already blended its area.
                        this.drawStroke(this.resultCanvas, stroke);
                        stroke = next;
                        continue;
                    }

                    stroke = next;
                }
            }

            // Each request is consumed by a single frame, and the saved blur mode is restored so
            // brushPaint matches the current brush.
            this.pendingAction = 0;
            if(this.blurPending) {
                this.blurPending = false;
            }

            this.setBlurMode(mode);
            canvas.drawBitmap(this.resultBitmap, this.imageMatrix, (Paint)null);
            this.drawing = false;
            // Magnifier: copy the area around the touch point onto the external canvas
            if(this.touchListener != null && (this.touchState == 1 || this.touchState == 2) && this.externalCanvas != null) {
                // The circle shows the brush of the stroke in progress, or else of the newest
                // stroke. With no stroke at all, no magnifier is drawn.
                SplashPath stroke = this.currentStroke;
                if(this.currentStroke == null || this.currentStroke.isEmpty()) {
                    if(this.undoStack.size() <= 0) {
                        return;
                    }

                    stroke = (SplashPath)this.undoStack.get(this.undoStack.size() - 1);
                }

                int width = this.loupeBitmap.getWidth();
                // Side of the sampled area in bitmap pixels. It shrinks as the zoom grows but
                // never goes below 50; e.g. a 60-pixel loupe at zoom 2 gives 30, which is raised
                // to 50.
                float sample = (float)this.loupeBitmap.getWidth() * 1.0F / this.baseScale;
                if(sample < 50.0F) {
                    sample = 50.0F;
                }

                int x = (int)(this.touchPoint.x - 1.0F * sample / 2.0F);
                int y = (int)(this.touchPoint.y - 1.0F * sample / 2.0F);
                // Black first, so any part of the sample outside the bitmap shows black.
                this.loupeCanvas.drawColor(Color.BLACK);
                Rect sampleRect = new Rect(x, y, (int)sample + x, (int)sample + y);
                this.loupeCanvas.drawBitmap(this.resultBitmap, sampleRect, new RectF(0.0F, 0.0F, (float)width, (float)width), (Paint)null);
                if(this.externalCanvas != null) {
                    // loupeScale maps the loupe bitmap onto loupeSize pixels, and circleSize
                    // converts the brush size from bitmap pixels to those pixels. E.g. loupe 60,
                    // loupeSize 120, sample 50 and brush 30 give loupeScale 2 and circleSize
                    // 30*2*1.2 = 72.
                    float loupeScale = (float)this.loupeSize * 1.0F / ((float)this.loupeBitmap.getWidth() * 1.0F);
                    float circleSize = stroke.getBrushSize() * loupeScale * ((float)this.loupeBitmap.getWidth() * 1.0F / (float)((int)sample));
                    Matrix loupeMatrix = new Matrix();
                    loupeMatrix.setScale(loupeScale, loupeScale);
                    this.externalCanvas.drawBitmap(this.loupeBitmap, loupeMatrix, (Paint)null);
                    if(this.circleBitmap != null && !this.circleBitmap.isRecycled()) {
                        Matrix circleMatrix = new Matrix();
                        float maskScale = circleSize / (float)this.circleBitmap.getWidth();
                        // Center the circle image in the loupeSize square, then scale it about the
                        // square's center until its width equals circleSize.
                        float centerOffset = (float)(this.loupeSize - this.circleBitmap.getWidth()) * 1.0F / 2.0F;
                        circleMatrix.postTranslate(centerOffset, centerOffset);
                        circleMatrix.postScale(maskScale, maskScale, (float)this.loupeSize * 1.0F / 2.0F, (float)this.loupeSize * 1.0F / 2.0F);
                        this.externalCanvas.drawBitmap(this.circleBitmap, circleMatrix, (Paint)null);
                    }
                }

                // After a press only the first frame draws the magnifier; later frames draw it
                // again only once movement sets state 2.
                if(this.touchState == 1) {
                    this.touchState = 0;
                }
            }
        }

    }

    /**
     * Consumes every event. Touches are mapped from screen to unzoomed view coordinates by
     * inverting imageBounds; e.g. with bounds (-500,-400,1500,1200) on a 1000-wide view, screen x
     * 0 becomes (0+500)/2000*1000 = 250. The action codes are MotionEvent's: 0 down, 1 up, 2 move,
     * and 5 and 6 a further pointer going down or up.
     */
    public boolean onTouch(View v, MotionEvent event) {
        int pointerCount = event.getPointerCount();
        float touchX = (event.getX() - this.imageBounds[0]) / (this.imageBounds[2] - this.imageBounds[0]) * (float)this.getWidth();
        float touchY = (event.getY() - this.imageBounds[1]) / (this.imageBounds[3] - this.imageBounds[1]) * (float)this.getHeight();
        switch(event.getActionMasked()) {
            case 0:
                this.touchPoint.set(touchX, touchY);
                this.screenPoint.set(event.getX(), event.getY());
                this.multiTouchActive = false;
                // Fold any pinch into the resting zoom, so the next pinch starts from the shown
                // scale.
                this.baseScale += this.scaleDelta;
                this.scaleDelta = 0.0F;
                this.touchState = 1;
                // The magnifier bitmap follows the brush at strokeWidth + loupeMargin, e.g. 30 +
                // 30 = 60.
                if(this.loupeBitmap == null || this.loupeBitmap != null && this.loupeBitmap.getWidth() != this.strokeWidth + this.loupeMargin) {
                    this.createLoupeBitmap(this.strokeWidth + this.loupeMargin);
                }

                this.pointerCount = 1;
                this.updateMatrix();
                break;
            case 1:
                this.touchState = 3;
                if(this.touchListener != null) {
                    this.touchListener.onPointerUp();
                }

                // Ends the stroke; the next move starts a new SplashPath.
                this.currentStroke = null;
                this.screenPoint.set(event.getX(), event.getY());
                break;
            case 2:
                // When the finger count changes, this event only records the new count, so the
                // first move after it cannot jump.
                if(this.pointerCount != pointerCount) {
                    this.pointerCount = pointerCount;
                } else if(this.multiTouchActive) {
                    if(this.touchListener != null) {
                        this.touchListener.onPointerUp();
                    }

                    if(pointerCount > 1) {
                        // First move after the second finger: seed the distance and reference
                        // point, so the ratio starts at 1 and the pan at 0.
                        if(this.lastPinchDistance == 0.0F) {
                            this.lastPinchDistance = pointerSpacing(event);
                            this.screenPoint.set(event.getX(), event.getY());
                        }

                        float distance = pointerSpacing(event);
                        // Zoom grows by the relative change in distance; e.g. fingers going from
                        // 100 to 110 pixels apart add 0.1.
                        this.scaleDelta = distance / this.lastPinchDistance - 1.0F + this.scaleDelta;
                        this.lastPinchDistance = distance;
                        // The pan follows the first pointer.
                        float dx = event.getX() - this.screenPoint.x;
                        float dy = event.getY() - this.screenPoint.y;
                        this.translation[0] += dx;
                        this.translation[1] += dy;
                        this.screenPoint.set(event.getX(), event.getY());
                        this.updateMatrix();
                        if(!this.hasMoved) {
                            this.hasMoved = true;
                            if(this.stateListener != null) {
                                this.stateListener.onSplashEnd(this.hasMoved);
                            }
                        }

                        if(!this.zoomed) {
                            this.zoomed = true;
                            if(this.stateListener != null) {
                                this.stateListener.onSplashRelease(this.zoomed);
                            }
                        }

                        this.invalidate();
                    }
                } else if(this.dragMode) {
                    // Pan by the finger's movement since the last event, in screen pixels.
                    float dx = event.getX() - this.screenPoint.x;
                    float dy = event.getY() - this.screenPoint.y;
                    this.translation[0] += dx;
                    this.translation[1] += dy;
                    this.screenPoint.set(event.getX(), event.getY());
                    this.updateMatrix();
                    if(!this.hasMoved) {
                        this.hasMoved = true;
                        if(this.stateListener != null) {
                            this.stateListener.onSplashEnd(this.hasMoved);
                        }
                    }

                    if(!this.zoomed) {
                        this.zoomed = true;
                        if(this.stateListener != null) {
                            this.stateListener.onSplashRelease(this.zoomed);
                        }
                    }

                    this.invalidate();
                } else {
                    // The first move of a touch starts a new stroke; a tap with no move events
                    // creates none.
                    if(this.currentStroke == null) {
                        this.currentStroke = new SplashPath();
                        this.currentStroke.reset();
                        this.currentStroke.setStyle(this.strokeMode);
                        // Brush size is stored in unzoomed view pixels, so the line looks
                        // strokeWidth wide on screen; e.g. 30 at zoom 2 gives 15.
                        this.currentStroke.setBrushSize((float)this.strokeWidth / this.currentScale);
                        this.currentStroke.setColor(this.maskColor);
                        this.currentStroke.setBlurLevel(this.blurMode);
                        this.currentStroke.setEraser(this.softEdge);
                        this.undoStack.add(this.currentStroke);
                        this.recentStrokes.add(this.currentStroke);
                        // A new stroke discards everything that could have been redone.
                        this.redoStack.clear();
                        if(this.recentStrokes.size() >= this.maxRecent) {
                            this.recentStrokes.remove(0);
                        }

                        this.currentStroke.moveTo(touchX, touchY);
                        this.currentPath.reset();
                        this.currentPath.moveTo(touchX, touchY);
                        if(!this.canUndo) {
                            this.canUndo = true;
                            if(this.stateListener != null) {
                                this.stateListener.onSplashStart(this.canUndo);
                            }
                        }

                        if(!this.hasMoved) {
                            this.hasMoved = true;
                            if(this.stateListener != null) {
                                this.stateListener.onSplashEnd(this.hasMoved);
                            }
                        }

                        if(this.canRedo) {
                            this.canRedo = false;
                            if(this.stateListener != null) {
                                this.stateListener.onSplashTouch(this.canRedo);
                            }
                        }

                        this.updateMatrix();
                    }

                    // Points less than 3 view pixels from the last accepted point on both axes are
                    // skipped; small moves add up until one passes.
                    float distanceX = Math.abs(this.touchPoint.x - touchX);
                    float distanceY = Math.abs(this.touchPoint.y - touchY);
                    if(distanceX >= 3.0F || distanceY >= 3.0F) {
                        if(this.touchListener != null) {
                            this.touchListener.onPointerMove(new PointF(event.getX(), event.getY()));
                        }

                        float midX = (this.touchPoint.x + touchX) / 2.0F;
                        float midY = (this.touchPoint.y + touchY) / 2.0F;
                        // The whole stroke and the undrawn segment both get the same piece, ending
                        // at the touch.
                        this.currentStroke.quadTo(midX, midY, touchX, touchY);
                        this.currentPath.quadTo(midX, midY, touchX, touchY);
                        this.touchPoint.set(touchX, touchY);
                        this.touchState = 2;
                        this.screenPoint.set(event.getX(), event.getY());
                        this.dirty = true;
                        this.invalidate();
                    }

                    // Bounds grow on every sample, including skipped ones.
                    this.currentPath.extendBounds(touchX, touchY);
                }
                break;
            case 3:
            case 4:
            default:
                break;
            case 5:
                // Second finger down: start a pinch with a fresh distance and fold the old delta
                // into baseScale.
                if(pointerCount > 0) {
                    this.lastPinchDistance = 0.0F;
                    this.midPoint.set((event.getX(0) + event.getX(1)) / 2.0F, (event.getY(0) + event.getY(1)) / 2.0F);
                    this.multiTouchActive = true;
                    this.baseScale += this.scaleDelta;
                    this.scaleDelta = 0.0F;
                    this.pointerCount = pointerCount;
                }
                break;
            case 6:
                // A finger lifting ends the magnifier but keeps the stroke and multi-touch state.
                this.touchState = 3;
                if(this.touchListener != null) {
                    this.touchListener.onPointerUp();
                }
        }

        return true;
    }

    /**
     * Sets the tint color for style-3 strokes started later; the view background itself is not
     * changed.
     */
    public void setBackgroundColor(int color) {
        this.maskColor = color;
    }

    /**
     * The previous source is recycled here, so passing the bitmap already held leaves the view
     * with no source. New result and scratch bitmaps of the same size are made, with the result
     * starting gray. ImageView's own drawable is never set; onDraw paints everything.
     */
    public void setImageBitmap(Bitmap bitmap) {
        recycleBitmap(this.sourceBitmap);
        if(bitmap != null && !bitmap.isRecycled()) {
            this.sourceBitmap = bitmap;
            this.resultBitmap = Bitmap.createBitmap(this.sourceBitmap.getWidth(), this.sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            this.resultCanvas = new Canvas(this.resultBitmap);
            drawGrayscale(this.resultCanvas, this.sourceBitmap);
            this.grayscaleBitmap = Bitmap.createBitmap(this.sourceBitmap.getWidth(), this.sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            this.grayCanvas = new Canvas(this.grayscaleBitmap);
        } else {
            this.sourceBitmap = null;
        }

    }
}
