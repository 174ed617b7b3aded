/*
 * Robolectric tests of StickerCanvasView on a 400x400 layout with native graphics: each test adds
 * solid-colour stickers through add, drives them with touch, and checks pixels of getResultBitmap
 * or the canvas's sticker list. The callback set in setUp removes the selected sticker on the edit
 * button and records deselection in a field.
 */
package org.cyvirix.lib.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.miribex.squaremaker.square.sticker.StickerItem;

import org.cyvirix.lib.sticker.core.Sticker;
import org.cyvirix.lib.sticker.core.StickerRenderable;
import org.cyvirix.lib.sticker.drawonview.StickerCanvasView;
import org.cyvirix.lib.sticker.util.StickerStateCallback;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerCanvasViewTest {
    private StickerCanvasView canvas;
    private boolean deselected;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        canvas = new StickerCanvasView(activity);
        canvas.startRender();
        canvas.setStickerCallBack(new StickerStateCallback() {
            public void editButtonClicked() { canvas.removeCurSelectedSticker(); }
            // Also sets the touch result to false, which the empty-space test expects onTouchEvent
            // to return.
            public void noStickerSelected() { deselected = true; canvas.setTouchResult(false); }
            public void stickerSelected(Sticker sticker) { }
            public void onImageDown(Sticker sticker) { }
            public void onDoubleClicked() { }
        });
        canvas.layout(0, 0, 400, 400);
        canvas.onShow();
    }

    /** A 40x40 sticker of the colour, scaled 2x with its top-left corner at (x, y). */
    private Sticker add(int color, float x, float y) {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        StickerItem sticker = new StickerItem(1);
        sticker.setBitmap(bitmap);
        // Scaling before translating leaves (x, y) unscaled: add(RED, 100, 100) spans 100 to 180
        // on each axis.
        Matrix size = new Matrix();
        size.setScale(2, 2);
        size.postTranslate(x, y);
        canvas.addSticker(sticker, new Matrix(), size, new Matrix());
        return sticker;
    }

    private boolean touch(int action, float x, float y) {
        return canvas.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    @Test
    public void flattensStickersWhereTheyArePlacedWithoutTheFrame() {
        add(Color.RED, 100, 100);
        Bitmap result = canvas.getResultBitmap();
        assertEquals(400, result.getWidth());
        assertEquals(Color.RED, result.getPixel(140, 140));
        // (101, 101) being red shows no frame is drawn over the sticker's edge; 99 and 181 lie
        // just outside the span and stay transparent.
        assertEquals(Color.RED, result.getPixel(101, 101));
        assertEquals(0, result.getPixel(99, 140));
        assertEquals(0, result.getPixel(181, 140));
    }

    @Test
    public void dragMovesTheHitStickerAndTheCornerButtonScalesIt() {
        add(Color.RED, 100, 100);
        touch(MotionEvent.ACTION_DOWN, 140, 140);
        // Dragging from the centre by (60, 20) moves the sticker to x 160 to 240, y 120 to 200, so
        // (238, 198) is inside and (150, 150) lies left of it.
        touch(MotionEvent.ACTION_MOVE, 200, 160);
        touch(MotionEvent.ACTION_UP, 200, 160);
        Bitmap moved = canvas.getResultBitmap();
        assertEquals(Color.RED, moved.getPixel(238, 198));
        assertEquals(0, moved.getPixel(150, 150));

        // transform button at the bottom-right corner (240, 200); centre (200, 160): 3x farther
        touch(MotionEvent.ACTION_DOWN, 200, 160); // flattening hid the frame: select again
        touch(MotionEvent.ACTION_DOWN, 240, 200);
        // The corner's offset from the centre grows from (40, 40) to (120, 120), so the sticker
        // becomes 240x240 about (200, 160): x 80 to 320, y 40 to 280, holding (85, 45) but not
        // (75, 35).
        touch(MotionEvent.ACTION_MOVE, 320, 280);
        Bitmap scaled = canvas.getResultBitmap();
        assertEquals(Color.RED, scaled.getPixel(85, 45));
        assertEquals(0, scaled.getPixel(75, 35));
    }

    @Test
    public void tapRaisesAStickerEditButtonDeletesItAndEmptySpaceDeselects() {
        Sticker lower = add(Color.RED, 100, 100);
        Sticker upper = add(Color.BLUE, 150, 150);
        // (120, 120) hits only red, as blue starts at 150; the tap moves red to the end of the
        // list.
        touch(MotionEvent.ACTION_DOWN, 120, 120);
        touch(MotionEvent.ACTION_UP, 120, 120);
        assertSame(lower, ((StickerRenderable) canvas.getStickers().get(1)).getSticker());

        // This is red's top-left corner while it is selected; its edit button fires
        // editButtonClicked, which setUp maps to removing red.
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        assertEquals(1, canvas.getStickersCount());
        assertSame(upper, ((StickerRenderable) canvas.getStickers().get(0)).getSticker());

        // (20, 380) misses both stickers, so noStickerSelected runs.
        assertFalse(touch(MotionEvent.ACTION_DOWN, 20, 380));
        assertEquals(true, deselected);
        assertNull(canvas.getCurRemoveSticker());
    }
}
