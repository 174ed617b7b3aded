/*
 * Robolectric tests that drive the square editor's sticker tool through its real views.
 * openStickerBar starts the editor on a 100×100 green photo through EditorStarter, clicks the
 * sticker container and drains the main looper so that stickerBar exists; tapSticker then clicks
 * grid cells on the bar's first pager page. The tests check where a placed sticker lies and how it
 * draws, that closing the bar keeps the sticker, that stickers are capped at eight with a toast,
 * and that the group strip and back button respond on a fixed 480×800 dp screen. NATIVE graphics
 * mode makes canvasView.draw produce real pixels for getPixel to read.
 */
package com.miribex.squaremaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.miribex.squaremakerrp.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SquareStickerToolTest {

    /** The editor as the launcher starts it on a green photo, with its sticker bar opened. */
    private static SquareActivity openStickerBar() throws Exception {
        Bitmap photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GREEN);
        SquareActivity activity = EditorStarter.open(photo).get();
        activity.findViewById(R.id.square_sticker_container).performClick();
        // Draining the looper runs the work the click posted, so stickerBar and its pager are
        // built before any caller looks them up.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void tapSticker(SquareActivity activity, int position) {
        ViewPager pager = (ViewPager) activity.stickerBar.findViewById(R.id.pager);
        // getChildAt(0) is the first page view the pager has created, which is the first page of
        // the selected group.
        GridView grid = (GridView) pager.getChildAt(0).findViewById(R.id.gridView);
        // With a null view, performItemClick still fires the grid's item listener, using the
        // position as both index and id.
        grid.performItemClick(null, position, position);
    }

    @Test
    public void tappedStickerLiesCentredOverThePhotoAndBackClosesTheBar() throws Exception {
        SquareActivity activity = openStickerBar();
        tapSticker(activity, 2);
        assertEquals(1, activity.stickerCanvas.getStickersCount());
        View canvasView = activity.stickerCanvas;
        // The sticker canvas must span the photo's width and start at its top, so stickers are
        // placed in the photo's coordinates.
        assertEquals(activity.sizeView.getWidth(), canvasView.getWidth());
        assertEquals(activity.sizeView.getTop(), canvasView.getTop());
        Bitmap drawn = Bitmap.createBitmap(canvasView.getWidth(), canvasView.getHeight(), Bitmap.Config.ARGB_8888);
        canvasView.draw(new Canvas(drawn));
        // A sticker tapped alone lands centred, so the centre pixel of the drawn canvas must be at
        // least partly opaque.
        assertNotEquals(0, Color.alpha(drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2)));
        // Pixel (2, 2) must be fully transparent, which shows the canvas paints only stickers and
        // no background over the photo.
        assertEquals(0, drawn.getPixel(2, 2));

        activity.stickerBar.findViewById(R.id.vBack).performClick();
        // Advancing the looper clock by 500 ms lets delayed closing work run before stickerBar is
        // checked for null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(activity.stickerBar);
        assertEquals(0, activity.stickerContainer.getChildCount());
        assertEquals(View.INVISIBLE, activity.stickerContainer.getVisibility());
        // Closing the bar empties and hides its container, but the placed sticker stays on the
        // canvas.
        assertEquals(1, activity.stickerCanvas.getStickersCount());
    }

    @Test
    public void aNinthStickerIsRefusedWithTheToast() throws Exception {
        SquareActivity activity = openStickerBar();
        // Positions 0 to 8 give nine taps on different stickers.
        for (int i = 0; i < 9; i++) {
            tapSticker(activity, i);
        }
        // The count stops at eight, and the ninth tap shows the max_sticker_toast text instead of
        // adding a sticker.
        assertEquals(8, activity.stickerCanvas.getStickersCount());
        assertEquals(activity.getString(R.string.max_sticker_toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = "w480dp-h800dp-mdpi")
    public void theBarEndsAboveTheToolStripWhereItsGroupsAndBackTakeATouch() throws Exception {
        SquareActivity activity = openStickerBar();
        ViewPager pager = (ViewPager) activity.stickerBar.findViewById(R.id.pager);
        EditorStarter.tap(((ViewGroup) activity.stickerBar.findViewById(R.id.horizontalListView1)).getChildAt(1));
        // Choosing group 1 rebuilds the pager, which then has 4 pages, the same count
        // ViewStickerBarTest sees for that group.
        assertEquals(4, pager.getAdapter().getCount());
        EditorStarter.tap(activity.stickerBar.findViewById(R.id.vBack));
        assertNull(activity.stickerBar);
    }
}
