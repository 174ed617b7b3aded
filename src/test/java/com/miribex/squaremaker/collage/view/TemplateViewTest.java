/*
 * Tests TemplateView, the collage editor's view, on layout 6 laid out at exactly 300×300 with
 * three solid 60×40 bitmaps: red, blue and green in order. touch sends a single event at (10, 10)
 * in a cell's own coordinates and drains the looper. The tests cover where cells sit and how outer
 * spacing shrinks them, dragging a photo, swapping photos after a long press, asking for photos
 * only from an empty cell, filtering only the selected cell, and drawing the result bitmap at a
 * requested size.
 */
package com.miribex.squaremaker.collage.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.miribex.squaremaker.collage.CollageLibMaskImageViewTouch;
import com.miribex.squaremaker.collage.TouchUpListener;
import com.miribex.squaremaker.collage.config.CollageLayoutTemplate;

import java.util.Arrays;

import org.cyvirix.instafilter.GpuFilters;
import org.cyvirix.lib.filter.gpu.GPUFilterType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplateViewTest {
    /**
     * Rebuilt before every test by layThreeColumns, so no test sees another test's selection,
     * spacing or filter.
     */
    private TemplateView view;
    private Bitmap red, blue, green;

    @Before
    public void layThreeColumns() {
        view = new TemplateView(RuntimeEnvironment.getApplication());
        view.initViews();
        view.callbackListener = new ViewMarker() { };
        red = solid(Color.RED);
        blue = solid(Color.BLUE);
        green = solid(Color.GREEN);
        // Layout 6 of the template strip: three equal full-height columns.
        view.imageCount = 3;
        view.setTemplate(new CollageLayoutTemplate(RuntimeEnvironment.getApplication(), 2, 960, 960).getConfig(6), 300, 300);
        view.setSourceBitmaps(Arrays.asList(red, blue, green));
        // Source and displayed lists start out the same; the filter test shows a filter replaces
        // only the displayed entry.
        view.setBitmaps(Arrays.asList(red, blue, green));
        layout();
    }

    private static Bitmap solid(int color) {
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    private void layout() {
        // Measuring and then laying out at exactly 300×300 gives the cells their positions and
        // sizes; setups that change spacing call this again.
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 300);
    }

    private static void touch(View cell, int action) {
        long now = SystemClock.uptimeMillis();
        // MotionEvent.obtain takes the down time, event time, action, x, y and meta state, so
        // every call is a one-pointer event at (10, 10).
        cell.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachShapeGetsOneCellInsideItsColumn() {
        assertEquals(3, view.templateCount);
        assertEquals(3, view.getRequestAddPictureCount());
        for (int i = 0; i < 3; i++) {
            CollageLibMaskImageViewTouch cell = view.templates[i];
            // Column i spans x from 100·i to 100·(i+1), for example 100 to 200 for cell 1, and
            // each cell must stay within its column.
            assertTrue(cell.getLeft() >= i * 100 && cell.getRight() <= (i + 1) * 100);
            // A cell may lose at most 5 px of width and 10 px of height to spacing inside the
            // 100×300 column.
            assertTrue(cell.getWidth() >= 95 && cell.getHeight() >= 290);
            assertNotNull(cell.getMask());
        }
    }

    @Test
    public void outerSpacingShrinksTheCells() {
        int width = view.templates[0].getWidth();
        // After setSpacing(-1, 200) and a new layout, getOuterWidth reports 100, the first cell
        // starts at least 15 px in, and it is narrower than before.
        view.setSpacing(-1, 200);
        view.setRotationDegree(0);
        layout();
        assertTrue(view.templates[0].getLeft() >= 15);
        assertTrue(view.templates[0].getWidth() < width);
        assertEquals(100f, view.getOuterWidth(), 0f);
    }

    @Test
    public void aTappedCellThenDragsItsPhoto() {
        CollageLibMaskImageViewTouch cell = view.templates[1];
        // The lone UP taps cell 1 first, so the drag that follows acts on the selected cell.
        touch(cell, MotionEvent.ACTION_UP);
        float[] start = {0, 0};
        // Mapping the image origin through the image matrix gives the photo's position in the cell
        // before the drag.
        cell.getImageMatrix().mapPoints(start);
        long now = SystemClock.uptimeMillis();
        touch(cell, MotionEvent.ACTION_DOWN);
        // The move goes from y 10 to y 40, so the photo's origin must end 30 px lower, within half
        // a pixel.
        cell.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 40, 0));
        touch(cell, MotionEvent.ACTION_UP);
        float[] end = {0, 0};
        cell.getImageMatrix().mapPoints(end);
        assertEquals(start[1] + 30, end[1], 0.5f);
    }

    @Test
    public void longPressThenTapAnotherCellSwapsTheirPhotos() throws Exception {
        CollageLibMaskImageViewTouch first = view.templates[0];
        // A tap selects the cell; a held press on it then marks it for the swap.
        touch(first, MotionEvent.ACTION_DOWN);
        touch(first, MotionEvent.ACTION_UP);
        touch(first, MotionEvent.ACTION_DOWN);
        // The press is held for 900 ms before the looper is drained and the UP is sent, so it
        // counts as a long press on the selected cell.
        Thread.sleep(900);
        shadowOf(Looper.getMainLooper()).idle();
        touch(first, MotionEvent.ACTION_UP);
        touch(view.templates[2], MotionEvent.ACTION_DOWN);
        touch(view.templates[2], MotionEvent.ACTION_UP);
        // Cells 0 and 2 trade bitmaps while cell 1 keeps blue.
        assertSame(green, view.bitmaps.get(0));
        assertSame(red, view.bitmaps.get(2));
        assertSame(blue, view.bitmaps.get(1));
    }

    @Test
    public void onlyATapOnAnEmptyCellAsksForPhotos() {
        final int[] asked = new int[1];
        view.setMultiPhotoListener(new TouchUpListener() {
            public void onTouchUp() {
                asked[0]++;
            }
        });
        view.imageCount = 2;
        view.setBitmaps(Arrays.asList(red, blue, green));
        // Cell 0 holds a photo, so tapping it does not call onTouchUp.
        touch(view.templates[0], MotionEvent.ACTION_UP);
        assertEquals(0, asked[0]);
        touch(view.templates[2], MotionEvent.ACTION_UP);
        // Cell 2 is empty once imageCount is 2, so a tap there asks for photos exactly once.
        assertEquals(1, asked[0]);
    }

    @Test
    public void aFilterChangesOnlyTheSelectedCellAndTheBackgroundShowsInTheGaps() {
        // The tap selects cell 1, so the filter applied next changes only the blue photo.
        touch(view.templates[1], MotionEvent.ACTION_UP);
        view.setFilter(GpuFilters.createFilter(RuntimeEnvironment.getApplication(), GPUFilterType.INKWELL));
        view.setSpacing(-1, 200);
        view.setRotationDegree(0);
        view.setBackgroundColor(Color.YELLOW);
        int grey = ((Bitmap) view.bitmaps.get(1)).getPixel(5, 5);
        // INKWELL turns the cell's pixels grey, with equal red, green and blue channels.
        assertTrue(Color.red(grey) == Color.green(grey) && Color.green(grey) == Color.blue(grey));
        // getBitmap still returns the unfiltered blue source, while bitmaps holds the grey copy in
        // slot 1 and leaves red unchanged in slot 0.
        assertSame(blue, view.getBitmap());
        assertSame(red, view.bitmaps.get(0));
        // The callback runs before createResultBitmap returns, as the last test shows, so these
        // asserts run within this test.
        view.createResultBitmap(300, new BitmapCallback() {
            public void onBitmapReady(Bitmap bitmap) {
                // x 5 lies in the outer spacing, where the yellow background shows; (150, 150)
                // lies in the middle cell and must match its grey.
                assertEquals(Color.YELLOW, bitmap.getPixel(5, 150));
                assertEquals(grey, bitmap.getPixel(150, 150));
            }
        });
    }

    @Test
    public void resultBitmapHasTheAskedSizeWithEachPhotoInItsCell() {
        final Bitmap[] result = new Bitmap[1];
        // Asking for 600 doubles the 300 px layout, so the column centres move from x 50, 150 and
        // 250 to x 100, 300 and 500, all at y 300.
        view.createResultBitmap(600, new BitmapCallback() {
            public void onBitmapReady(Bitmap bitmap) {
                result[0] = bitmap;
            }
        });
        assertEquals(600, result[0].getWidth());
        assertEquals(600, result[0].getHeight());
        assertEquals(Color.RED, result[0].getPixel(100, 300));
        assertEquals(Color.BLUE, result[0].getPixel(300, 300));
        assertEquals(Color.GREEN, result[0].getPixel(500, 300));
    }
}
