package com.miribex.squaremaker.collage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.miribex.squaremaker.collage.CollageLibMaskImageViewTouch;
import com.miribex.squaremaker.collage.TouchUpListener;
import com.miribex.squaremaker.collage.config.CollageConfig;
import com.miribex.squaremaker.widget.MosaicProcessor;

import java.util.ArrayList;
import java.util.List;

import org.cyvirix.instafilter.GpuFilters;
import org.cyvirix.instafilter.cache.GPUFilterResource;
import org.cyvirix.lib.bitmap.BitmapDecoder;
import org.cyvirix.lib.collagelib.curve.CurveBuilder;
import org.cyvirix.lib.filter.cpu.normal.FastBlurFilter;
import org.cyvirix.lib.filter.gpu.father.GPUImageFilter;
import org.cyvirix.lib.filter.gpu.father.GPUImageFilterGroup;
import org.cyvirix.lib.resource.DisplayMode;
import org.cyvirix.lib.resource.MaterialRes;
import org.cyvirix.lib.sticker.core.Sticker;
import org.cyvirix.lib.sticker.drawonview.StickerCanvasView;
import org.cyvirix.lib.sticker.util.StickerStateCallback;
import org.cyvirix.lib.sysutillib.ScreenInfoUtil;

/**
 * The collage: one masked cell per shape of a CollageConfig (shapes are given on a 3060-unit
 * square), over a background and under the stickers. A long press on a cell marks it, and the
 * next press on another cell swaps their photos.
 */
public class TemplateView extends RelativeLayout implements TouchUpListener {
    /**
     * The shown bitmap of each cell by index: the source bitmap, or its filtered copy.
     */
    public List bitmaps = new ArrayList();
    /**
     * Photos to lay; set before setTemplate.
     */
    public int imageCount = 0;
    public ViewSelectListener selectListener;
    public ViewMarker callbackListener;

    /**
     * templates and cellBounds are parallel arrays of length templateCount. cellBounds[i] stays
     * null until layoutCells runs with a positive width.
     */
    CollageLibMaskImageViewTouch[] templates = new CollageLibMaskImageViewTouch[0];
    int templateCount = 0;
    CollageLibMaskImageViewTouch selectedTemplate;
    int selectedPosition = 0;
    PopupWindow dialog;
    LayoutMarker frameMarker;
    CollageLibMaskImageViewTouch state;

    private FrameLayout container;
    private StickerCanvasView stickerView;
    private TouchUpListener multiPhotoListener;
    private CollageConfig config;
    private List sourceBitmaps = new ArrayList();
    private Rect[] cellBounds = new Rect[0];
    private int templateWidth = 0;
    private int templateHeight = 0;
    private int innerWidth = 0;
    private int outerWidth = 0;
    private int cornerRadius = 0;
    private int rotationDegree = 0;
    private boolean touchEnabled = true;
    private boolean selecting = false;
    private CollageLibMaskImageViewTouch swapSource;
    private Drawable backgroundDrawable;
    private boolean shadowEnabled = false;
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private GPUImageFilter filter;
    private GPUImageFilterGroup filterGroup;
    private static final float MAX_ZOOM = 4f;

    public TemplateView(Context context) {
        super(context);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds the cell container and the sticker layer over it. The 10dp default spacing is the one
     * CollageLayoutTemplate gives every layout.
     */
    public void initViews() {
        container = new FrameLayout(getContext());
        // The sticker layer is added after the container, so it draws above the cells and sees
        // touches first.
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        stickerView = new StickerCanvasView(getContext());
        addView(stickerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        stickerView.startRender();
        // A press that hits no sticker goes on to the cells under the sticker layer.
        stickerView.setStickerCallBack(new StickerStateCallback() {
            public void noStickerSelected() {
                stickerView.setTouchResult(false);
            }
            public void editButtonClicked() { }
            public void stickerSelected(Sticker sticker) { }
            public void onImageDown(Sticker sticker) { }
            public void onDoubleClicked() { }
        });
        stickerView.onShow();
        // The outer spacing starts equal to the inner spacing.
        innerWidth = ScreenInfoUtil.dip2px(getContext(), 10.0F);
        outerWidth = innerWidth;
        setWillNotDraw(false);
        // This goes through the override below, so backgroundDrawable is set from the start.
        setBackgroundColor(Color.WHITE);
    }

    public void setListener(LayoutMarker listener) {
        frameMarker = listener;
    }

    public void setMultiPhotoListener(TouchUpListener listener) {
        multiPhotoListener = listener;
    }

    /**
     * A tap on a cell outside super touch; the cell is already selected (handleTouchUp runs
     * first). An empty cell asks for photos.
     */
    @Override
    public void onTouchUp() {
        if (multiPhotoListener != null && selectedTemplate != null && selectedTemplate.getDrawable() == null) {
            multiPhotoListener.onTouchUp();
        }
    }

    /**
     * The touch point (colour straw) switch, as SizeView.setTouchPointEnabled beside it in
     * SquareActivity.hideToolPanels; the cells keep taking touches.
     */
    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /**
     * Lays one cell per shape of the config at width x height, keeping the spacing, corners and
     * tilt set so far.
     */
    public void setTemplate(CollageConfig config, int height, int width) {
        this.config = config;
        templateHeight = height;
        templateWidth = width;
        // Spacing reaches the config before the cells are laid. The config's radius slot carries
        // the outer spacing, as in setSpacing.
        config.setSpacing(innerWidth);
        config.setRadius(outerWidth);
        // Only the views go; the bitmaps list is kept, and setBitmaps lays it again.
        container.removeAllViews();
        templateCount = config.getItems().size();
        templates = new CollageLibMaskImageViewTouch[templateCount];
        cellBounds = new Rect[templateCount];
        for (int i = 0; i < templateCount; i++) {
            CollageLibMaskImageViewTouch cell = new CollageLibMaskImageViewTouch(getContext());
            cell.setup();
            cell.setIndex(i);
            cell.touchCallback = new TemplateSelectListener(this);
            cell.setItemClickListener(new TemplateChangeListener(this));
            cell.setOnClickListener(new TemplateItemClickListener(this, i));
            cell.setTouchUpListener(this);
            templates[i] = cell;
            container.addView(cell);
        }
        // One past the last cell, meaning no position is selected yet.
        selectedPosition = templateCount;
        selectedTemplate = null;
        // Cleared so getFilterState looks again at the new cells.
        state = null;
        selecting = false;
        layoutCells();
    }

    private void layoutCells() {
        // Before a size is known nothing is laid. cellBounds entries stay null, and drawShadows
        // and createResultBitmap skip them.
        if (config == null || templateWidth <= 0) {
            return;
        }
        // Shapes are given on a 3060-unit square. Example: a width of 1080 gives scale 0.353, so a
        // bound of 1530 lands at 540 px; aspect is 1 for a square collage.
        float aspect = (float) templateHeight / templateWidth;
        float scale = templateWidth / 3060f;
        List items = config.getItems();
        for (int i = 0; i < templateCount; i++) {
            CurveBuilder shape = (CurveBuilder) items.get(i);
            Rect bounds = shape.getBounds(aspect);
            Rect cell = new Rect(Math.round(bounds.left * scale), Math.round(bounds.top * scale),
                    Math.round(bounds.right * scale), Math.round(bounds.bottom * scale));
            // The mask is in the cell's own coordinates; drawShadows and createResultBitmap
            // translate by the cell's left and top before using it.
            Path mask = shape.toPath(scale, scale, bounds.left, bounds.top, aspect);
            if (cornerRadius > 0) {
                Paint corner = new Paint();
                corner.setPathEffect(new CornerPathEffect(cornerRadius));
                Path rounded = new Path();
                // getFillPath applies the corner effect into a plain path, so the cell receives
                // the rounded outline itself.
                corner.getFillPath(mask, rounded);
                mask = rounded;
            }
            if (rotationDegree != 0) {
                Matrix tilt = new Matrix();
                // The outline turns about the cell's centre, not the collage's.
                tilt.setRotate(rotationDegree, cell.width() / 2f, cell.height() / 2f);
                mask.transform(tilt);
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(cell.width(), cell.height());
            params.leftMargin = cell.left;
            params.topMargin = cell.top;
            templates[i].setLayoutParams(params);
            templates[i].setMask(mask);
            cellBounds[i] = cell;
        }
        invalidate();
    }

    public void setSourceBitmaps(List list) {
        // A copy: later changes to the caller's list do not reach the cells, but the bitmaps
        // themselves are shared.
        sourceBitmaps = new ArrayList(list);
    }

    /**
     * Lays the first imageCount bitmaps into the cells in order; the cells after them stay empty.
     */
    public void setBitmaps(List list) {
        bitmaps = new ArrayList(list);
        for (int i = 0; i < templateCount; i++) {
            // Example: imageCount 2, four cells and three bitmaps fill cells 0 and 1 and leave
            // cells 2 and 3 empty.
            showBitmap(templates[i], i < imageCount && i < bitmaps.size() ? (Bitmap) bitmaps.get(i) : null);
        }
    }

    private void showBitmap(CollageLibMaskImageViewTouch cell, Bitmap bitmap) {
        if (bitmap == null) {
            cell.setImageDrawable(null);
        } else {
            cell.setImageBitmap(bitmap, true, null, MAX_ZOOM);
        }
    }

    /**
     * Empties every cell; filtered copies are recycled, the source bitmaps belong to the caller.
     */
    public void clearImages() {
        for (int i = 0; i < bitmaps.size(); i++) {
            Bitmap bitmap = (Bitmap) bitmaps.get(i);
            // Only filtered copies are recycled; anything also in sourceBitmaps is left alone.
            if (bitmap != null && !sourceBitmaps.contains(bitmap) && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        for (int i = 0; i < templateCount; i++) {
            templates[i].setImageDrawable(null);
        }
        bitmaps = new ArrayList();
        // sourceBitmaps is cleared only after the loop, which tests against it.
        sourceBitmaps = new ArrayList();
        clearSelection();
    }

    public void clearSelection() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            // dismiss is followed by this call so the field no longer points at the closed popup.
            onDialogDismissed();
        }
        for (int i = 0; i < templateCount; i++) {
            templates[i].setSuperTouchEnabled(false);
            templates[i].setSwapMode(false);
        }
        selectedTemplate = null;
        swapSource = null;
        selecting = false;
    }

    void onDialogDismissed() {
        dialog = null;
    }

    /**
     * A long press on the selected cell marks it as the one to swap.
     */
    void refresh() {
        // With no cell selected, swapSource is null and the next applyTemplate only updates touch.
        swapSource = selectedTemplate;
        selecting = true;
    }

    /**
     * A press on a cell with a photo keeps it the one that takes drags, pinches and turns; an empty
     * cell is left off, so a second press toggles it and its finger-up asks for photos again. After
     * a long press on another cell the two swap photos; any press ends the swap.
     */
    void applyTemplate(CollageLibMaskImageViewTouch cell) {
        // Set before the swap test, so every press updates it.
        cell.setSuperTouchEnabled(cell.getDrawable() != null);
        if (!selecting || swapSource == null) {
            return;
        }
        // Pressing the marked cell again ends the swap without moving anything.
        if (cell != swapSource) {
            int from = indexOf(swapSource);
            int to = indexOf(cell);
            // Both lists are swapped so a cell's filtered and source photo stay at the same index.
            swapEntries(bitmaps, from, to);
            swapEntries(sourceBitmaps, from, to);
            showBitmap(templates[from], from < bitmaps.size() ? (Bitmap) bitmaps.get(from) : null);
            showBitmap(templates[to], to < bitmaps.size() ? (Bitmap) bitmaps.get(to) : null);
        }
        swapSource.setSwapMode(false);
        swapSource = null;
        selecting = false;
    }

    private static void swapEntries(List list, int from, int to) {
        // Pads with nulls so set cannot go out of range. Example: size 2 and a swap of 0 and 3
        // pads to 4, leaving cell 0 empty.
        while (list.size() <= Math.max(from, to)) {
            list.add(null);
        }
        Object entry = list.get(from);
        list.set(from, list.get(to));
        list.set(to, entry);
    }

    private int indexOf(CollageLibMaskImageViewTouch cell) {
        for (int i = 0; i < templateCount; i++) {
            if (templates[i] == cell) {
                return i;
            }
        }
        // -1 for null or a view that is not one of the current cells.
        return -1;
    }

    CollageLibMaskImageViewTouch computeState() {
        return getSelectedItem();
    }

    public void refreshState() {
        state = computeState();
    }

    public CollageLibMaskImageViewTouch getFilterState() {
        // Cached until refreshState or setTemplate clears it.
        if (state == null) {
            state = computeState();
        }
        return state;
    }

    /**
     * The selected cell, or the first one when none is selected.
     */
    public CollageLibMaskImageViewTouch getSelectedItem() {
        // Null only when there are no cells.
        if (selectedTemplate == null && templateCount > 0) {
            return templates[0];
        }
        return selectedTemplate;
    }

    /**
     * The unfiltered photo of the selected cell.
     */
    public Bitmap getBitmap() {
        int index = indexOf(getSelectedItem());
        // Null when the cell has no source photo at its index.
        return index >= 0 && index < sourceBitmaps.size() ? (Bitmap) sourceBitmaps.get(index) : null;
    }

    public Bitmap getSelectedBitmap() {
        return getBitmap();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * The photos the layout holds: the picker is asked for one per cell.
     */
    public int getRequestAddPictureCount() {
        // Always the cell count, whatever imageCount is.
        return templateCount;
    }

    public void setFilterResource(GPUFilterResource resource) {
        CollageLibMaskImageViewTouch cell = getSelectedItem();
        if (cell != null) {
            cell.setFilterRes(resource);
        }
        // resource must not be null. The filter built here replaces any one given to setFilter.
        filter = GpuFilters.createFilter(getContext(), resource.getFilterType());
        updateFilter();
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
        updateFilter();
    }

    public void setFilterGroup(GPUImageFilterGroup group) {
        // The group takes effect only at the next updateFilter.
        filterGroup = group;
    }

    /**
     * Filters the selected cell's photo again with the filter and the adjust group, keeping its
     * placement.
     */
    public void updateFilter() {
        int index = indexOf(getSelectedItem());
        Bitmap source = getBitmap();
        // A cell without a live source photo keeps what it shows.
        if (source == null || source.isRecycled()) {
            return;
        }
        Bitmap result = source;
        if (filter != null) {
            result = filter.apply(result);
        }
        if (filterGroup != null) {
            Bitmap grouped = filterGroup.apply(result);
            // The intermediate result is recycled only when the first filter made a new bitmap;
            // the source is never recycled here.
            if (result != source) {
                result.recycle();
            }
            result = grouped;
        }
        // bitmaps needs an entry at index, as setBitmaps or swapEntries leave it.
        Bitmap old = (Bitmap) bitmaps.get(index);
        bitmaps.set(index, result);
        // The replaced bitmap is recycled only when it is a filtered copy other than the new
        // result.
        if (old != null && old != result && !sourceBitmaps.contains(old) && !old.isRecycled()) {
            old.recycle();
        }
        CollageLibMaskImageViewTouch cell = templates[index];
        // A copy of the current matrix keeps the photo's placement through refiltering.
        cell.setImageBitmap(result, false, new Matrix(cell.getImageMatrix()), MAX_ZOOM);
    }

    private void editSelected(Matrix change) {
        CollageLibMaskImageViewTouch cell = getSelectedItem();
        if (cell != null) {
            Matrix matrix = new Matrix(cell.getImageMatrix());
            // postConcat applies the change after the cell's own matrix, so it acts in cell
            // coordinates.
            matrix.postConcat(change);
            cell.setImageMatrix(matrix);
        }
    }

    private Matrix aroundCellCentre() {
        Matrix matrix = new Matrix();
        int index = indexOf(getSelectedItem());
        if (index >= 0) {
            matrix.setTranslate(-cellBounds[index].width() / 2f, -cellBounds[index].height() / 2f);
        }
        return matrix;
    }

    private void editAroundCentre(float scaleX, float scaleY, float degrees) {
        // The cell's centre is moved to the origin, scaled or turned there, then moved back.
        // Example: a 400 x 300 cell shifts by (-200, -150) and then (+200, +150).
        Matrix matrix = aroundCellCentre();
        float[] shift = new float[9];
        matrix.getValues(shift);
        matrix.postScale(scaleX, scaleY);
        matrix.postRotate(degrees);
        matrix.postTranslate(-shift[Matrix.MTRANS_X], -shift[Matrix.MTRANS_Y]);
        editSelected(matrix);
    }

    public void scale(float factor) {
        editAroundCentre(factor, factor, 0);
    }

    public void rotate(float degrees) {
        editAroundCentre(1, 1, degrees);
    }

    public void flipHorizontal() {
        editAroundCentre(-1, 1, 0);
    }

    public void flipVertical() {
        editAroundCentre(1, -1, 0);
    }

    public void reset() {
        CollageLibMaskImageViewTouch cell = getSelectedItem();
        if (cell != null) {
            cell.reset();
        }
    }

    /**
     * inner moves the shared edges of the cells apart, outer insets the whole layout, both in the
     * 3060-unit space; -1 keeps a value. The caller lays the cells again through
     * setRotationDegree.
     */
    public void setSpacing(int inner, int outer) {
        // Only -1 keeps a value; 0 is stored. Nothing is laid again here.
        if (inner != -1) {
            innerWidth = inner;
            if (config != null) {
                config.setSpacing(inner);
            }
        }
        if (outer != -1) {
            outerWidth = outer;
            if (config != null) {
                config.setRadius(outer);
            }
        }
    }

    /**
     * The seek bar value for the outer spacing, which is twice the bar's progress.
     */
    public float getOuterWidth() {
        // Example: outerWidth 20 reads as 10 on the bar.
        return outerWidth / 2f;
    }

    public float getInnerWidth() {
        return innerWidth / 2f;
    }

    public void setCornerRadius(int radius) {
        // Stored in pixels. Example: 30 px at density 3 reads back as 10dp.
        cornerRadius = radius;
        layoutCells();
    }

    /**
     * In dp, as the corner seek bar shows it.
     */
    public float getCornerRadius() {
        return cornerRadius / getResources().getDisplayMetrics().density;
    }

    public int getRotationDegree() {
        return rotationDegree;
    }

    /**
     * Tilts every cell's outline by degrees (-15..15) and lays the cells again.
     */
    public void setRotationDegree(int degrees) {
        rotationDegree = degrees;
        layoutCells();
    }

    /**
     * Replaces the background, removing any earlier one: a colour, gradient, material, blur or
     * mosaic.
     */
    @Override
    public void setBackgroundColor(int color) {
        clearBackground();
        applyBackground(new ColorDrawable(color));
    }

    void applyBackground(Drawable drawable) {
        backgroundDrawable = drawable;
        setBackground(drawable);
    }

    public void clearBackground() {
        Drawable old = backgroundDrawable;
        backgroundDrawable = null;
        // The view lets go of the drawable before its bitmap is recycled, so it never draws a
        // recycled bitmap.
        setBackground(null);
        // Only bitmap backgrounds are recycled; colours and gradients are simply dropped.
        if (old instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) old).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    public void setGradientBackground(GradientDrawable drawable) {
        clearBackground();
        applyBackground(drawable);
    }

    /**
     * TITLE materials are tiled, others stretched over the collage.
     */
    public void setMaterialBackground(MaterialRes res) {
        Bitmap bitmap = res.decodeBitmap();
        // Decoding happens before clearing, so a failed decode keeps the current background.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        clearBackground();
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        if (res.getMode() == DisplayMode.TITLE) {
            drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        }
        drawable.setDither(true);
        applyBackground(drawable);
    }

    /**
     * A 400 x 400 copy of the first photo, to blur or pixelate as the background.
     */
    private Bitmap backgroundSource() {
        for (int i = 0; i < sourceBitmaps.size(); i++) {
            Bitmap bitmap = (Bitmap) sourceBitmaps.get(i);
            if (bitmap != null && !bitmap.isRecycled()) {
                Bitmap crop = BitmapDecoder.cropCenter(bitmap, 400, 400);
                // A copy when cropCenter hands back the photo itself, so clearBackground later
                // recycles the copy and not a source photo.
                return crop == bitmap ? bitmap.copy(Bitmap.Config.ARGB_8888, true) : crop;
            }
        }
        return null;
    }

    public void applyFrostedGlass(float radius) {
        setBlurBackground(radius);
    }

    /**
     * The first photo blurred by 55 x radius as the background.
     */
    public void setBlurBackground(float radius) {
        Bitmap bitmap = backgroundSource();
        if (bitmap == null) {
            return;
        }
        // A radius of 0 leaves the crop unblurred. Example: radius 0.5 blurs by 27.
        if (radius != 0.0F) {
            bitmap = FastBlurFilter.blur(bitmap, (int) (55f * radius), true);
        }
        clearBackground();
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        drawable.setDither(true);
        applyBackground(drawable);
    }

    public void applyMosaic(int size) {
        setMosaicBackground(size);
    }

    /**
     * The first photo in blocks of size pixels as the background, made on a worker thread;
     * MosaicProcessCallback recycles the background it replaces.
     */
    public void setMosaicBackground(int size) {
        Bitmap bitmap = backgroundSource();
        if (bitmap == null) {
            return;
        }
        // The old background stays up while the mosaic is made; its bitmap is handed to the
        // callback to recycle.
        Bitmap previous = backgroundDrawable instanceof BitmapDrawable ? ((BitmapDrawable) backgroundDrawable).getBitmap() : null;
        MosaicProcessor processor = new MosaicProcessor();
        processor.setSource(bitmap, size, new MosaicProcessCallback(this, previous));
        processor.startAsync();
    }

    public void setShadow(boolean enabled, int color) {
        shadowEnabled = enabled;
        shadowPaint.setColor(color);
        // The shadow is 6dp with no offset, so it surrounds each outline evenly. This call does
        // not redraw; applyShadow and removeShadow do.
        shadowPaint.setShadowLayer(ScreenInfoUtil.dip2px(getContext(), 6.0F), 0, 0, color);
    }

    public void applyShadow() {
        shadowEnabled = true;
        invalidate();
    }

    public void removeShadow() {
        shadowEnabled = false;
        invalidate();
    }

    private void drawShadows(Canvas canvas) {
        if (!shadowEnabled) {
            return;
        }
        for (int i = 0; i < templateCount; i++) {
            if (cellBounds[i] != null && templates[i].getMask() != null) {
                canvas.save();
                canvas.translate(cellBounds[i].left, cellBounds[i].top);
                canvas.drawPath(templates[i].getMask(), shadowPaint);
                canvas.restore();
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Shadows are drawn before the children, so they sit under the cells.
        drawShadows(canvas);
        super.dispatchDraw(canvas);
    }

    public int getStickerCount() {
        return stickerView.getStickersCount();
    }

    /**
     * Adds the sticker at a third of the collage's width, centred.
     */
    public void addSticker(Bitmap bitmap) {
        Sticker sticker = new Sticker(getStickerCount());
        sticker.setBitmap(bitmap);
        // Example: a 1080-wide collage and a 540-wide bitmap give scale 0.667, a 360 px sticker
        // with its left edge at 360.
        float scale = getWidth() / 3f / bitmap.getWidth();
        Matrix size = new Matrix();
        size.setScale(scale, scale);
        size.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f, (getHeight() - bitmap.getHeight() * scale) / 2f);
        stickerView.addSticker(sticker, new Matrix(), size, new Matrix());
    }

    /**
     * Draws the background, the cut cells and the stickers into a size x size bitmap and hands it
     * to the callback.
     */
    public void createResultBitmap(int size, BitmapCallback callback) {
        // Falls back to the view's size when no template size has been set.
        int width = templateWidth > 0 ? templateWidth : getWidth();
        int height = templateHeight > 0 ? templateHeight : getHeight();
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        canvas.drawColor(Color.WHITE);
        canvas.save();
        // The layout is scaled to the square, so a non-square layout is stretched. Example: 1080
        // to 2048 scales by 1.896.
        canvas.scale((float) size / width, (float) size / height);
        if (backgroundDrawable != null) {
            // The on-screen bounds are restored afterwards, so the view's background is not moved.
            Rect oldBounds = backgroundDrawable.copyBounds();
            backgroundDrawable.setBounds(0, 0, width, height);
            backgroundDrawable.draw(canvas);
            backgroundDrawable.setBounds(oldBounds);
        }
        drawShadows(canvas);
        for (int i = 0; i < templateCount; i++) {
            Drawable drawable = templates[i].getDrawable();
            if (drawable == null || cellBounds[i] == null) {
                continue;
            }
            canvas.save();
            canvas.translate(cellBounds[i].left, cellBounds[i].top);
            if (templates[i].getMask() != null) {
                canvas.clipPath(templates[i].getMask());
            }
            // Applied after the translate and clip, so the photo sits as it does on screen.
            canvas.concat(templates[i].getImageMatrix());
            // As the cell draws it in matrix mode, also before the cell has been laid out.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(canvas);
            canvas.restore();
        }
        canvas.restore();
        // A sticker layer not yet laid out is skipped. Its bitmap is stretched to size x size and
        // recycled once drawn.
        if (getStickerCount() > 0 && stickerView.getWidth() > 0) {
            Bitmap stickers = stickerView.getResultBitmap();
            canvas.drawBitmap(stickers, null, new Rect(0, 0, size, size), new Paint(Paint.FILTER_BITMAP_FLAG));
            stickers.recycle();
        }
        // Called on the calling thread before return; the bitmap belongs to the callback from
        // here.
        callback.onBitmapReady(result);
    }

    /**
     * Drops the stickers and the background before the view goes.
     */
    public void release() {
        stickerView.clearStickers();
        clearBackground();
        clearSelection();
    }

    public void clearViews() {
        // Bitmaps, selection and background are left as they are; only the cells go.
        container.removeAllViews();
        templates = new CollageLibMaskImageViewTouch[0];
        cellBounds = new Rect[0];
        templateCount = 0;
    }
}
