/*
 * Hosts the square-editing canvas: two stacked background layers, a touch-zoomable picture and a
 * touch-point pointer, plus the bitmap work that fills those layers. A background comes from one
 * of three sources: a color, gradient or file resource; a mosaic or blur built from a centre crop
 * of the source picture; or a resource render done off-thread by BackgroundRenderer and reported
 * through ImageUpdateCallback. Mode flags and the stored resource let setPictureBitmap rebuild the
 * same kind of background when the picture changes. renderToBitmap flattens the background and
 * picture into a square output. clearResources and releaseImages detach drawables from the views
 * before recycling their bitmaps.
 */
package com.miribex.squaremaker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;

import com.miribex.squaremakerrp.R;
import com.miribex.squaremaker.background.FileBitmapResource;
import com.miribex.squaremaker.background.GradientResource;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase.DisplayType;

import org.cyvirix.lib.bitmap.BitmapDecoder;
import org.cyvirix.lib.filter.cpu.normal.FastBlurFilter;
import org.cyvirix.lib.filter.gpu.father.GPUImageFilter;
import org.cyvirix.lib.resource.BaseResource;
import org.cyvirix.lib.resource.ColorRes;
import org.cyvirix.lib.resource.DisplayMode;
import org.cyvirix.lib.resource.MaterialRes;
import org.cyvirix.lib.resource.ResourceType;
import org.cyvirix.lib.widget.picker.PickListener;
import org.cyvirix.lib.widget.pointer.TouchPointView;
import org.cyvirix.lib.widget.touchpoint.TouchPointHelper;
import org.cyvirix.lib.widget.touchpoint.TouchPointListener;

public class SizeView extends RelativeLayout implements TouchPointListener, PickListener {
    /**
     * Last color chosen through setColorBackground. Color and gradient resources put it back to
     * -1, and a reset in setPictureBitmap paints both layers with it.
     */
    public int bgColor = -1;
    Bitmap sourceBitmap;
    /**
     * When present and not recycled, renderToBitmap and the touch-point snapshot draw it instead
     * of sourceBitmap.
     */
    public Bitmap tempBitmap;
    private Context context;
    /**
     * Stays -1 until setResourceWithScale stores a value; it is passed to BackgroundRenderer as
     * its mix amount.
     */
    private float scale = -1.0F;
    private BaseResource frameResource;
    private BaseResource bgResource;
    private BaseResource shadowResource;
    private ViewListener sizeChangeListener;
    /**
     * Set by setDefaultLevel. setPictureBitmap re-applies it only when it is above zero and no
     * resource, mosaic flag or filter is set.
     */
    int defaultLevel = 0;
    int extraLevel = 0;
    GPUImageFilter filter = null;
    /**
     * Fades from transparent to opaque and is replayed on the top layer each time a new background
     * drawable is applied.
     */
    AlphaAnimation fadeAnimation = new AlphaAnimation(0.0F, 1.0F);
    /**
     * When true, a new picture regenerates the mosaic. Any background that is neither mosaic nor
     * blur clears it together with blurMode.
     */
    private boolean mosaicMode = false;
    /**
     * Set by setMosaicBackground and cleared by setDefaultLevel. While it is set, setPictureBitmap
     * always starts a background render.
     */
    boolean mosaicActive = false;
    private boolean blurMode = false;
    public Drawable backgroundDrawable;
    /**
     * Set by setDefaultLevel for a nonzero level and cleared by setMosaicBackground.
     */
    boolean mosaicEnabled = false;
    /**
     * Block size of the last mosaic. It is also the lower bound for the fade width in
     * createEdgeFadedBitmap.
     */
    int mosaicRadius = 0;
    private float blurRadius = 0.0F;
    /**
     * Kind of the current top-layer drawable. setPictureBitmap uses it to decide whether the
     * stored resource can be re-applied.
     */
    private FillType backgroundType;
    private BaseResource currentResource;
    private Boolean touchPointEnabled;
    private TouchPointHelper touchPointHelper;
    /**
     * Lower background layer. It changes without animation, while topBgView fades in over it.
     */
    MyImageView bottomBgView;
    private MyImageView topBgView;
    ImageViewTouch pictureView;
    private TouchPointView pointerView;

    /**
     * Each constructor sets the same defaults before inflating the layout, so every instance
     * starts with a color background and touch points off.
     */
    public SizeView(Context context) {
        super(context);
        this.backgroundType = FillType.COLOR;
        this.currentResource = null;
        this.touchPointEnabled = false;
        this.touchPointHelper = null;
        this.context = context;
        this.initViews();
    }

    public SizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.backgroundType = FillType.COLOR;
        this.currentResource = null;
        this.touchPointEnabled = false;
        this.touchPointHelper = null;
        this.context = context;
        this.initViews();
    }

    public SizeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.backgroundType = FillType.COLOR;
        this.currentResource = null;
        this.touchPointEnabled = false;
        this.touchPointHelper = null;
        this.context = context;
        this.initViews();
    }

    /**
     * Skips null and already-recycled bitmaps, so it can be called repeatedly on the same field.
     */
    public static void recycleBitmap(Bitmap bitmap) {
        if(bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }

    }

    /**
     * Only bitmap drawables hold a bitmap to free; colors and gradients are left untouched.
     */
    public static void recycleDrawable(Drawable drawable) {
        if(drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
            if(bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }

    }

    /**
     * Returns a new bitmap with the source inset by shadowSize on every side over a shadowed
     * rectangle. The long side is kept and the short side shrunk so the inset area keeps the
     * source's aspect ratio. For 600x800 with shadowSize 20, newWidth is 800*640/840+0.5,
     * truncated to 610, and the inner rect is 570x760, still 3:4. Null or recycled sources and
     * non-positive sizes come back unchanged.
     */
    public static Bitmap addShadowFrame(Bitmap source, int shadowSize) {
        if(source != null && !source.isRecycled() && shadowSize > 0) {
            int width = source.getWidth();
            int height = source.getHeight();
            Bitmap framed;
            if(height > width) {
                int newWidth = (int)((float)height / ((float)(shadowSize * 2 + height) / (float)(width + shadowSize * 2)) + 0.5F);
                framed = Bitmap.createBitmap(newWidth, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(framed);
                Paint paint = new Paint();
                paint.setColor(Color.WHITE);
                paint.setShadowLayer((float)shadowSize, 0.0F, 0.0F, -16777216);
                Rect rect = new Rect(shadowSize, shadowSize, newWidth - shadowSize, height - shadowSize);
                canvas.drawRect(new Rect(rect), paint);
                // The shadow is cleared before the source is drawn, so only the backing rectangle
                // casts it.
                paint.setShadowLayer(0.0F, 0.0F, 0.0F, 0);
                canvas.drawBitmap(source, null, rect, paint);
            } else {
                int newHeight = (int)((float)(shadowSize * 2 + height) / (float)(shadowSize * 2 + width) * (float)width + 0.5F);
                framed = Bitmap.createBitmap(width, newHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(framed);
                Paint paint = new Paint();
                paint.setColor(Color.BLACK);
                paint.setShadowLayer((float)shadowSize, 0.0F, 0.0F, -16777216);
                Rect rect = new Rect(shadowSize, shadowSize, width - shadowSize, newHeight - shadowSize);
                canvas.drawRect(new Rect(rect), paint);
                paint.setShadowLayer(0.0F, 0.0F, 0.0F, 0);
                canvas.drawBitmap(source, null, rect, paint);
            }
            source = framed;
        }

        return source;
    }

    /**
     * Copies the bitmap onto white and fades its edges to transparent.
     */
    static Bitmap createEdgeFadedBitmap(SizeView view, Bitmap bitmap) {
        if(bitmap != null && !bitmap.isRecycled()) {
            Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setColor(Color.WHITE);
            Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            canvas.drawRect(rect, paint);
            // The white fill goes down first, so transparent areas of the input end up white
            // before the edges are faded.
            canvas.drawBitmap(bitmap, null, rect, paint);
            Paint fadePaint = new Paint();
            int radius = view.mosaicRadius;
            int fadeSize;
            // The fade width is one ninth of the longer side, widened to the mosaic radius when
            // that is larger. A 900x600 bitmap with radius 40 fades over 100 pixels.
            if(bitmap.getWidth() > bitmap.getHeight()) {
                fadeSize = bitmap.getWidth() / 9;
            } else {
                fadeSize = bitmap.getHeight() / 9;
            }
            if(radius >= fadeSize) {
                fadeSize = radius;
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Each of the four passes draws a linear gradient with DST_IN, which keeps the
            // existing pixels scaled by the gradient's alpha. The left, right, top and bottom
            // strips therefore ramp from clear at the border to unchanged further in.
            fadePaint.setShader(new LinearGradient(0.0F, 0.0F, (float)fadeSize, 0.0F, 16777215, -1, Shader.TileMode.CLAMP));
            fadePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawRect(0.0F, 0.0F, (float)fadeSize, (float)height, fadePaint);
            fadePaint.setShader(new LinearGradient((float)(width - fadeSize), 0.0F, (float)width, 0.0F, -1, 16777215, Shader.TileMode.CLAMP));
            canvas.drawRect((float)(width - fadeSize), 0.0F, (float)width, (float)height, fadePaint);
            fadePaint.setShader(new LinearGradient(0.0F, 0.0F, 0.0F, (float)fadeSize, 16777215, -1, Shader.TileMode.CLAMP));
            canvas.drawRect(0.0F, 0.0F, (float)width, (float)fadeSize, fadePaint);
            fadePaint.setShader(new LinearGradient(0.0F, (float)(height - fadeSize), 0.0F, (float)height, -1, 16777215, Shader.TileMode.CLAMP));
            canvas.drawRect(0.0F, (float)(height - fadeSize), (float)width, (float)height, fadePaint);
            bitmap = result;
        }

        return bitmap;
    }

    /**
     * Lets helper classes set the bottom background.
     */
    static void applyBottomBackground(SizeView view, Drawable drawable) {
        view.setBottomBackground(drawable);
    }

    /**
     * 渲染背景
     */
    private void renderBackground(ProcessCallback callback) {
        // No render happens without a usable source picture, and the callback is not invoked in
        // that case.
        if(this.sourceBitmap == null || this.sourceBitmap.isRecycled()) {
            return;
        }

        // A shadow resource named ori counts as no shadow and is removed from the field, so later
        // renders skip it too.
        if (this.shadowResource != null && this.shadowResource.getName().compareTo("ori") == 0) {
            this.shadowResource = null;
        }
        // The result comes back through ImageUpdateCallback, which also carries the caller's
        // callback. With no resources set, BackgroundRenderer reports a null result straight away.
        BackgroundRenderer.render(this.context, this.sourceBitmap, this.bgResource, this.scale, this.frameResource, this.shadowResource, new ImageUpdateCallback(this, callback));
    }

    /**
     * Replaces one block of the pixel array with its average color. The sum loop clips the block
     * to the last valid row and column, and count is that clipped area, so edge blocks average
     * only the pixels they cover. The write loop uses the full block size and relies on the
     * offset+c < total guard.
     */
    private static void mosaicBlock(int[] pixels, int row, int col, int blockSize, int width, int height) {
        int lastRow = Math.min(row + blockSize - 1, width - 1);
        int lastCol = Math.min(col + blockSize - 1, height - 1);
        int red = 0;
        int green = 0;
        int blue = 0;
        int total = width * height;

        for(int r = row; r <= lastRow; ++r) {
            int offset = r * width;

            for(int c = col; c <= lastCol; ++c) {
                if(offset + c < total) {
                    int color = pixels[offset + c];
                    red += Color.red(color);
                    green += Color.green(color);
                    blue += Color.blue(color);
                }
            }
        }

        // For a 10-pixel block with only 4 columns left, count is 4*10 = 40.
        int count = (lastCol - col + 1) * (lastRow - row + 1);
        // Color.rgb drops alpha, so every mosaic pixel comes out opaque.
        int average = Color.rgb(red / count, green / count, blue / count);

        for(int r = row; r < row + blockSize; ++r) {
            int offset = r * width;

            for(int c = col; c < col + blockSize; ++c) {
                if(offset + c < total) {
                    pixels[offset + c] = average;
                }
            }
        }

    }

    /**
     * API levels below 16 lack setBackground, so the older setBackgroundDrawable is used there.
     */
    private void setBackgroundCompat(Drawable drawable) {
        if(Build.VERSION.SDK_INT < 16) {
            this.topBgView.setBackgroundDrawable(drawable);
        } else {
            this.topBgView.setBackground(drawable);
        }

    }

    /**
     * Touches only the top layer and restarts its fade; the bottom layer keeps showing its earlier
     * drawable underneath during the fade.
     */
    private void applyDrawableBackground(Drawable drawable, FillType type) {
        this.backgroundDrawable = drawable;
        this.setBackgroundCompat(this.backgroundDrawable);
        this.topBgView.startAnimation(this.fadeAnimation);
        // Any type other than mosaic or blur ends both modes, so a later picture change does not
        // rebuild them.
        if(type != FillType.MOSAIC && type != FillType.BLUR) {
            this.blurMode = false;
            this.mosaicMode = false;
        }

        this.backgroundType = type;
    }

    private void setBottomBackground(Drawable drawable) {
        if(Build.VERSION.SDK_INT < 16) {
            this.bottomBgView.setBackgroundDrawable(drawable);
        } else {
            this.bottomBgView.setBackground(drawable);
        }

    }

    private void applyMosaic(int i) {
        int imageScaleWidth = 400;
        // Rounds the crop size up to the next multiple of the block size that is strictly above
        // 400, so blocks tile the crop evenly. For i=30 this gives 400+(30-10) = 420, fourteen
        // blocks; for i=25 it gives 425, since 400 is already a multiple.
        int scaleValue = (int)(imageScaleWidth + (i - imageScaleWidth % i));
        Bitmap myBit = BitmapDecoder.cropCenter(this.sourceBitmap, scaleValue, scaleValue);
        if(myBit != null && !myBit.isRecycled()) {
            if(myBit == null || myBit.isRecycled() || myBit.getWidth() == 0 || myBit.getHeight() == 0) {
                throw new RuntimeException("bad bitmap to add mosaic");
            }

            // Blocks smaller than 2 pixels are raised to 2 for the pixel pass; the crop size was
            // already computed from the original value.
            if(i < 2) {
                i = 2;
            }

            int w = myBit.getWidth();
            int h = myBit.getHeight();
            int[] data = new int[w * h];
            myBit.getPixels(data, 0, w, 0, 0, w, h);

            // Walks the block origins in steps of i, passing y as the row and x as the column.
            for(int y = 0; y < h; y += i) {
                for(int x = 0; x < w; x += i) {
                    mosaicBlock(data, y, x, i, w, h);
                }
            }

            Bitmap mosaicBitmap = Bitmap.createBitmap(data, w, h, Bitmap.Config.ARGB_8888);
            // The crop is freed once its pixels have been copied into the array.
            recycleBitmap(myBit);
            if(mosaicBitmap != null && !mosaicBitmap.isRecycled()) {
                BitmapDrawable mosaicDrawable = new BitmapDrawable(this.getResources(), mosaicBitmap);
                mosaicDrawable.setDither(true);
                this.applyDrawableBackground(mosaicDrawable, FillType.MOSAIC);
            }
        }
    }

    private void applyBlur(float blurRadius) {
        int imageScaleWidth = 400;
        int imageScaleHeight = 400;
        // Tries a 400x400 centre crop first and falls back to 200x200 when that yields nothing
        // usable. An exception during the fallback is swallowed, and the method continues with
        // whatever the first attempt returned.
        Bitmap myBit = BitmapDecoder.cropCenter(this.sourceBitmap, imageScaleWidth, imageScaleHeight);
        if(myBit == null || myBit.isRecycled()) {
            try {
                imageScaleWidth = 200;
                imageScaleHeight = 200;
                myBit = BitmapDecoder.cropCenter(this.sourceBitmap, imageScaleWidth, imageScaleHeight);
                if(myBit == null) {
                    return;
                }

                if(myBit.isRecycled()) {
                    return;
                }
            } catch (Exception e) {
            }
        }

        // The radius is scaled by 55 and truncated to whole pixels, so 0.5 gives 27. A radius of
        // exactly zero shows the sharp crop.
        if(blurRadius != 0.0F && myBit != null && !myBit.isRecycled()) {
            myBit = FastBlurFilter.blur(myBit, (int) (55f * blurRadius), true);
        }

        if(myBit != null && !myBit.isRecycled()) {
            BitmapDrawable blurDrawable = new BitmapDrawable(this.getResources(), myBit);
            blurDrawable.setDither(true);
            this.applyDrawableBackground(blurDrawable, FillType.BLUR);
        }

    }

    /**
     * Stores the filter and re-renders. A non-null filter also sends setPictureBitmap down its
     * render path.
     */
    public final void setFilter(GPUImageFilter sourceFilter) {
        this.filter = sourceFilter;
        this.renderBackground(null);
    }

    private void initViews() {
        // Inflates view_collage into this layout and binds the four layers; each image view is
        // given a name string through setImageName.
        LayoutInflater inflater = (LayoutInflater)this.getContext().getSystemService("layout_inflater");
        inflater.inflate(R.layout.view_collage, this, true);
        this.bottomBgView = (MyImageView)findViewById(R.id.img_bgTemp);
        bottomBgView.setImageName("sizeviewrename_bg_bottom");
        this.topBgView = (MyImageView)findViewById(R.id.img_bg);
        topBgView.setImageName("sizeviewrename_bg_top");
        this.pictureView = (ImageViewTouch)findViewById(R.id.img_pic);
        pictureView.setDisplayType(DisplayType.FIT_TO_SCREEN);
        pictureView.setImageName("sizeviewrename_bg_top_img_pic");
        this.pointerView = (TouchPointView)findViewById(R.id.img_pointer);
        // Starts with a color drawable of -1, the same value bgColor starts with.
        this.backgroundDrawable = new ColorDrawable(-1);
        this.fadeAnimation.setDuration(800L);
        // setFillAfter keeps the opaque end state after the 800 ms fade instead of snapping back.
        this.fadeAnimation.setFillAfter(true);
        this.fadeAnimation.setAnimationListener(new SizeViewAnimationListener(this));
    }

    /**
     * Produces an i by i bitmap in three layers: white, then the background drawable stretched to
     * the square, then the picture. The picture is drawn with the picture view's current matrix
     * scaled by i over the view width, so the output matches the on-screen layout; with a
     * 720-pixel-wide view and i=1080, the ratio is 1.5.
     */
    public final Bitmap renderToBitmap(int i) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        Bitmap bitmap = Bitmap.createBitmap(i, i, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);

        Rect oldBounds = null;
        if(this.backgroundDrawable != null) {
            // The bounds are saved and restored so that drawing at output size does not change how
            // the view itself draws the drawable.
            oldBounds = this.backgroundDrawable.copyBounds();
            this.backgroundDrawable.setBounds(0, 0, i, i);
            this.backgroundDrawable.draw(canvas);
        }

        float ratio;
        float inverse;
        Matrix matrix;
        // tempBitmap takes priority over sourceBitmap when both are usable.
        if(this.tempBitmap != null && !this.tempBitmap.isRecycled()) {
            matrix = new Matrix();
            matrix.set(this.pictureView.getImageViewMatrix());
            ratio = (float)i / (float)this.pictureView.getWidth();
            matrix.postScale(ratio, ratio);
            canvas.drawBitmap(this.tempBitmap, matrix, paint);
            inverse = 1.0F / ratio;
            matrix.postScale(inverse, inverse);
        } else if(this.sourceBitmap != null && !this.sourceBitmap.isRecycled()) {
            matrix = new Matrix();
            matrix.set(this.pictureView.getImageViewMatrix());
            ratio = (float)i / (float)this.pictureView.getWidth();
            matrix.postScale(ratio, ratio);
            canvas.drawBitmap(this.sourceBitmap, matrix, paint);
            inverse = 1.0F / ratio;
            matrix.postScale(inverse, inverse);
        }

        if(this.backgroundDrawable != null) {
            this.backgroundDrawable.setBounds(oldBounds);
        }

        return bitmap;
    }

    /**
     * Needs a usable source. It switches to mosaic mode, records the block size for later rebuilds
     * and edge fades, applies the mosaic to the top layer, then starts a resource render with the
     * current resources.
     */
    public final void setMosaicBackground(int i) {
        if (this.sourceBitmap != null && !this.sourceBitmap.isRecycled()) {
            this.mosaicMode = true;
            this.mosaicActive = true;
            this.blurMode = false;
            this.mosaicEnabled = false;
            this.mosaicRadius = i;
            Log.i("SquareMaker", "setMosaicBackground 1 : " + i);
            this.applyMosaic(i);
            Log.i("SquareMaker", "setMosaicBackground 2");
            this.renderBackground(null);
        }
    }

    /**
     * The resource is remembered so setPictureBitmap can re-apply it, and color and gradient
     * resources reset bgColor to -1.
     */
    public final void setResourceBackground(BaseResource resource) {
        this.currentResource = resource;
        if(resource instanceof ColorRes) {
            ColorDrawable colorDrawable = new ColorDrawable(((ColorRes)resource).getColor());
            this.bgColor = -1;
            this.applyDrawableBackground(colorDrawable, FillType.COLOR);
        } else if(resource instanceof GradientResource) {
            GradientDrawable gradientDrawable = ((GradientResource)resource).createDrawable();
            this.bgColor = -1;
            this.applyDrawableBackground(gradientDrawable, FillType.GRADIENT);
        } else if(resource instanceof FileBitmapResource) {
            // File resources are decoded through a fresh FileBitmapResource that copies the file
            // name, the kind only when it is ASSERT or CACHE, and the mode only when it is TITLE
            // or SCALE. Any other kind or mode stays at the new object's defaults.
            MaterialRes source = (MaterialRes)resource;
            MaterialRes copy = new FileBitmapResource();
            copy.setContext(this.context);
            copy.setFileName(source.getFileName());
            if(source.getKind() == ResourceType.ASSERT) {
                copy.setKind(ResourceType.ASSERT);
            } else if(source.getKind() == ResourceType.CACHE) {
                copy.setKind(ResourceType.CACHE);
            }

            if(source.getMode() == DisplayMode.TITLE) {
                copy.setMode(DisplayMode.TITLE);
            } else if(source.getMode() == DisplayMode.SCALE) {
                copy.setMode(DisplayMode.SCALE);
            }

            Bitmap bitmap = copy.decodeBitmap();
            if(bitmap != null && !bitmap.isRecycled()) {
                // TITLE mode repeats the bitmap in both directions, and both modes use 1280x1280
                // bounds. Nothing is applied when decoding fails.
                if(copy.getMode() == DisplayMode.TITLE) {
                    BitmapDrawable drawable = new BitmapDrawable(bitmap);
                    drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    drawable.setDither(true);
                    drawable.setBounds(0, 0, 1280, 1280);
                    this.applyDrawableBackground(drawable, FillType.PICTURE);
                } else {
                    BitmapDrawable drawable = new BitmapDrawable(bitmap);
                    drawable.setDither(true);
                    drawable.setBounds(0, 0, 1280, 1280);
                    this.applyDrawableBackground(drawable, FillType.PICTURE);
                }
            }
        }

    }

    @Override
    public final void setColorBackground(int color, boolean animated) {
        this.bgColor = color;
        // The animated path fades in only the top layer. Otherwise the old bitmap drawable is
        // first detached from both layers and its bitmap recycled, then the color is set on both
        // layers at once.
        if(animated) {
            this.applyDrawableBackground(new ColorDrawable(color), FillType.COLOR);
        } else {
            if(this.backgroundDrawable instanceof BitmapDrawable) {
                this.setBottomBackground((Drawable)null);
                this.setBackgroundCompat((Drawable)null);
                recycleDrawable(this.backgroundDrawable);
            }

            this.backgroundDrawable = new ColorDrawable(color);
            this.setBottomBackground(this.backgroundDrawable);
            this.setBackgroundCompat(this.backgroundDrawable);
        }

    }

    public final void setPictureScale(float value) {
        this.pictureView.zoomBy(value);
    }

    public final void setPictureRotation(float value) {
        this.pictureView.rotate(value);
    }

    /**
     * Forwards the value to the picture view's flip operation.
     */
    public final void setPictureZoom(float value) {
        this.pictureView.flip(value);
    }

    /**
     * Stores the level, clears mosaicActive and sets mosaicEnabled for any nonzero level, then
     * re-renders with the stored resources.
     */
    public final void setDefaultLevel(int level) {
        this.defaultLevel = level;
        this.mosaicActive = false;
        if(level == 0) {
            this.mosaicEnabled = false;
        } else {
            this.mosaicEnabled = true;
        }

        this.renderBackground(null);
    }

    /**
     * Needs a usable source. Blur mode replaces mosaic mode, and the radius is kept so
     * setPictureBitmap can rebuild the blur.
     */
    public final void setBlurBackground(float radius) {
        if(this.sourceBitmap != null && !this.sourceBitmap.isRecycled()) {
            this.blurMode = true;
            this.mosaicMode = false;
            this.blurRadius = radius;
            this.applyBlur(radius);
        }
    }

    /**
     * Sets the picture view's current bitmap on it again, so the view reloads the same image.
     */
    public final void refreshPicture() {
        Bitmap myBitmap = this.pictureView.getBitmap();
        this.pictureView.setImageBitmap(myBitmap);
    }

    @Override
    public final void setPictureTouchEnabled(Boolean enabled) {
        this.pictureView.setTouchEnabled(enabled.booleanValue());
    }

    /**
     * Acts only when the flag changes. The helper is created once, with this view as both of its
     * listeners. Enabling takes a snapshot of the picture at the view's size, using the picture
     * view's matrix and a draw filter and preferring tempBitmap, and hands it to the helper;
     * disabling only deactivates the helper.
     */
    public final void setTouchPointEnabled(Boolean enabled) {
        if(this.touchPointEnabled != enabled) {
            this.touchPointEnabled = enabled;
            if(this.touchPointHelper == null) {
                this.touchPointHelper = new TouchPointHelper(this.context, this.pointerView);
                this.touchPointHelper.setListeners(this, this);
            }

            Bitmap snapshot;
            if(enabled) {
                snapshot = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(snapshot);
                PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, 3);
                canvas.setDrawFilter(drawFilter);
                Matrix matrix = new Matrix();
                matrix.set(this.pictureView.getImageViewMatrix());
                if(this.tempBitmap != null && !this.tempBitmap.isRecycled()) {
                    canvas.drawBitmap(this.tempBitmap, matrix, (Paint)null);
                } else if(this.sourceBitmap != null && !this.sourceBitmap.isRecycled()) {
                    canvas.drawBitmap(this.sourceBitmap, matrix, (Paint)null);
                }

                if(snapshot != null) {
                    this.touchPointHelper.setSourceBitmap(snapshot);
                } else {
                    enabled = false;
                }
            }

            this.touchPointHelper.setActive(enabled);
        }

    }

    public final void setDefaultPictureBitmap(Bitmap bitmap) {
        this.setPictureBitmap(bitmap, true);
    }

    /**
     * Recreates the default drawable if none exists, sizes it to the view and re-applies it as a
     * color background with the fade.
     */
    public final void setDefaultBackground() {
        if(this.backgroundDrawable == null) {
            this.backgroundDrawable = new ColorDrawable(-1);
        }

        this.backgroundDrawable.setBounds(0, 0, this.getWidth(), this.getHeight());
        this.applyDrawableBackground(this.backgroundDrawable, FillType.COLOR);
    }

    public final void setPictureBitmap(Bitmap bitmap, boolean reset) {
        // Null or recycled bitmaps are ignored.
        if(bitmap != null && !bitmap.isRecycled()) {
            if(reset) {
                // Fields that already point at the new bitmap are cleared first, so clearResources
                // does not recycle the bitmap about to be shown.
                if(this.sourceBitmap == bitmap) {
                    this.sourceBitmap = null;
                }

                if(bitmap == this.tempBitmap) {
                    this.tempBitmap = null;
                }

                // A reset drops all resources and backgrounds and shows the picture over two plain
                // bgColor layers.
                this.clearResources();
                this.sourceBitmap = bitmap;
                this.pictureView.setDebugTag("setPictureImageBitmap_init1");
                this.pictureView.setImageBitmap(this.sourceBitmap);
                this.bottomBgView.setBackgroundColor(this.bgColor);
                this.topBgView.setBackgroundColor(this.bgColor);
            } else {
                // Without a reset, the old tempBitmap is freed unless it is the new picture. The
                // background is then rebuilt in priority order: mosaic, blur, the stored color,
                // gradient or picture resource, and finally a plain bgColor fill.
                this.sourceBitmap = bitmap;
                if(this.tempBitmap != this.sourceBitmap) {
                    recycleBitmap(this.tempBitmap);
                }

                this.pictureView.setDebugTag("setPictureImageBitmap_init2");

                this.pictureView.setPicture(this.sourceBitmap);
                if(this.mosaicMode) {
                    this.applyMosaic(this.mosaicRadius);
                } else if(this.blurMode) {
                    this.applyBlur(this.blurRadius);
                } else if(this.currentResource != null && (this.backgroundType == FillType.COLOR || this.backgroundType == FillType.GRADIENT || this.backgroundType == FillType.PICTURE)) {
                    this.setResourceBackground(this.currentResource);
                } else {
                    this.applyDrawableBackground(new ColorDrawable(this.bgColor), FillType.COLOR);
                }


                // With no resources, no mosaic flag and no filter, only a positive default level
                // triggers a render; otherwise the stored resources are rendered again.
                if(this.bgResource == null && this.shadowResource == null && this.frameResource == null && !this.mosaicActive && this.filter == null) {
                    if(this.defaultLevel > 0) {
                        this.setDefaultLevel(this.defaultLevel);
                    }
                } else {
                    this.renderBackground(null);
                }
            }
        }

    }

    /**
     * Stores the resource and mix value, then renders. The callback reaches ImageUpdateCallback
     * only when a source picture exists.
     */
    public final void setResourceWithScale(BaseResource resource, float scale, ProcessCallback callback) {
        this.bgResource = resource;
        this.scale = scale;
        this.renderBackground(callback);
    }

    public final void setDrawableBackground(Drawable drawable, FillType type) {
        this.applyDrawableBackground(drawable, type);
    }

    public final void resetPicture() {
        this.pictureView.resetMatrix();
    }

    /**
     * The views are detached from the picture and backgrounds before their bitmaps are recycled,
     * so nothing draws a recycled bitmap. Both sourceBitmap and tempBitmap are recycled, but the
     * fields keep their references.
     */
    public final void clearResources() {
        this.bgResource = null;
        this.shadowResource = null;
        this.frameResource = null;
        this.pictureView.setImageBitmap(null);
        recycleBitmap(this.sourceBitmap);
        recycleBitmap(this.tempBitmap);
        this.setBottomBackground(null);
        this.setBackgroundCompat(null);
        recycleDrawable(this.backgroundDrawable);
        this.backgroundDrawable = null;
    }

    /**
     * Unlike clearResources, this leaves the resources set and does not recycle the source bitmap,
     * only unlinks it. tempBitmap is recycled only when it is a different object from the source.
     */
    public final void releaseImages() {
        this.pictureView.setPicture(null);
        this.setBottomBackground(null);
        this.setBackgroundCompat(null);
        recycleDrawable(this.backgroundDrawable);
        this.backgroundDrawable = null;
        if(this.sourceBitmap != this.tempBitmap) {
            recycleBitmap(this.tempBitmap);
        }

        this.sourceBitmap = null;
        this.tempBitmap = null;
    }

    public final void resetPictureView() {
        this.pictureView.resetDisplay();
    }

    /**
     * Switches between fill and fit, then resets the display so the new type takes effect.
     */
    public final void toggleDisplayType() {
        if(this.pictureView != null) {
            if(this.pictureView.getDisplayType() == DisplayType.FILL_TO_SCREEN) {
                this.pictureView.setDisplayType(DisplayType.FIT_TO_SCREEN);
            } else {
                this.pictureView.setDisplayType(DisplayType.FILL_TO_SCREEN);
            }
            this.pictureView.resetDisplay();
        }
    }

    public final DisplayType getDisplayType() {
        // Falls back to fit-to-screen, the type initViews sets, when the picture view is absent.
        return this.pictureView != null ? this.pictureView.getDisplayType() : DisplayType.FIT_TO_SCREEN;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Reads the listener into a local without calling it.
        if(this.sizeChangeListener != null) {
            ViewListener listener = this.sizeChangeListener;
        }
    }
}
