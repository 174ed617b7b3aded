/*
 * Forwards the view's size, drawing and touches to one ViewStickersRenderer, which startRender
 * builds with a transform panel and a transparent background. Apart from the constructors and
 * onSizeChanged, every method goes through that renderer, so each one needs startRender to have
 * run first. Adding a sticker makes it the renderer's current sticker and points the panel at it.
 * onTouchEvent re-arms touchResult on each press and returns it only after the renderer has
 * handled the event, so a setTouchResult(false) made during that handling decides whether the view
 * keeps the gesture.
 */
package org.cyvirix.lib.sticker.drawonview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

import org.cyvirix.lib.sticker.core.Sticker;
import org.cyvirix.lib.sticker.core.StickerRenderable;
import org.cyvirix.lib.sticker.util.ImageBackground;
import org.cyvirix.lib.sticker.util.ImageTransformPanel;
import org.cyvirix.lib.sticker.util.StickerStateCallback;

/**
 * View that shows and edits stickers through a ViewStickersRenderer; startRender must run before
 * the view is drawn or touched.
 */
public class StickerCanvasView extends View {
    private ViewStickersRenderer renderer;
    /** Whether the current touch stays with this view; a press on empty space clears it. */
    private boolean touchResult = true;

    public StickerCanvasView(Context context) {
        super(context);
    }

    public StickerCanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startRender() {
        renderer = new ViewStickersRenderer();
        renderer.setTransPanel(new ImageTransformPanel(getContext()));
        renderer.setBackground(new ImageBackground());
        // Sizes the renderer here because onSizeChanged forwards only once the renderer exists;
        // before the first layout this is 0 by 0 until the next size change.
        renderer.sizeChanged(getWidth(), getHeight());
    }

    public void setStickerCallBack(StickerStateCallback callback) {
        renderer.setCallback(callback);
    }

    public void onShow() {
        renderer.onShow();
    }

    public void onHide() {
        renderer.onHide();
        invalidate();
    }

    /** Adds the sticker placed by the three matrices (see StickerRenderable) and selects it. */
    public void addSticker(Sticker sticker, Matrix pan, Matrix size, Matrix rotate) {
        StickerRenderable renderable = new StickerRenderable(sticker, pan, size, rotate);
        renderer.addSticker(renderable);
        // Selects the new sticker in both the renderer and the panel, so its frame is drawn
        // straight away.
        renderer.mCurRenderable = renderable;
        renderer.getmTransPanel().setStickerRenderable(renderable);
        renderer.getmTransPanel().isVisible = true;
        invalidate();
    }

    public void replaceCurrentStickerSize(int width, int height) {
        renderer.replaceCurrentStickerSize(width, height);
    }

    public void setTouchResult(boolean touchResult) {
        this.touchResult = touchResult;
    }

    public Sticker getCurRemoveSticker() {
        return renderer.getCurRemoveSticker();
    }

    public void removeCurSelectedSticker() {
        renderer.removeCurSelectedSticker();
        invalidate();
    }

    public int getStickersCount() {
        return renderer.getStickersCount();
    }

    /** All stickers drawn into one bitmap, without the edit frame. */
    public Bitmap getResultBitmap() {
        return renderer.createFrameBitmap();
    }

    public void clearStickers() {
        renderer.clearStickers();
        // Drops the panel's sprite so that the panel no longer frames a sticker.
        renderer.getmTransPanel().setStickerRenderable(null);
        invalidate();
    }

    public List getStickers() {
        return renderer.getStickerRenderables();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The renderer is null until startRender, and a size change before that is covered by
        // startRender's own sizeChanged call.
        if (renderer != null) {
            renderer.sizeChanged(w, h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        renderer.drawFrame(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Each new gesture starts as kept, and the renderer may clear it through
            // setTouchResult while it handles the event.
            touchResult = true;
        }
        renderer.onTouchEvent(event);
        // Redraws after every event, because a move changes the selected sticker's matrices.
        invalidate();
        return touchResult;
    }
}
