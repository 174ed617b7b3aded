/*
 * Checks the horizontal resource list. It lays out only as many item views as fit, scrolls by a
 * drag without flinging, hands a tapped item's position to the click listener, and shows a filter
 * thumbnail once its filtered bitmap arrives. Drags and taps are fed as synthetic MotionEvents,
 * and idling the main looper for a set time lets delayed scroll and tap work run.
 */
package org.cyvirix.lib.resource.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.concurrent.TimeUnit;

import org.cyvirix.instafilter.cache.GPUFilterResource;
import org.cyvirix.lib.filter.gpu.GPUFilterType;
import org.cyvirix.lib.res.ViewIds;
import org.cyvirix.lib.resource.BaseResource;
import org.cyvirix.lib.resource.ResourceType;
import org.cyvirix.lib.resource.ColorRes;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WBHorizontalListViewTest {
    /**
     * Every event shares a downTime of 0 and y = 20. Only the event time and x vary, which is what
     * determines drag distance and speed.
     */
    private static void touch(WBHorizontalListView list, int action, long time, int x) {
        list.dispatchTouchEvent(MotionEvent.obtain(0, time, action, x, 20, 0));
    }

    @Test
    public void laysOutWhatFitsScrollsByDragAndHandsATappedItemToItsListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Twenty colour items, far more than fit, so the list has to recycle views and scroll.
        ColorRes[] items = new ColorRes[20];
        for (int i = 0; i < items.length; i++) {
            items[i] = new ColorRes();
            items[i].setContext(activity);
            items[i].setColor(android.R.color.holo_blue_dark);
        }
        ResourceListAdapter adapter = new ResourceListAdapter(activity, items);
        WBHorizontalListView list = new WBHorizontalListView(activity, null);
        list.setAdapter(adapter);
        int[] tapped = {-1};
        list.setOnItemClickListener((parent, view, position, id) -> {
            tapped[0] = position;
            adapter.setSelectedPosition(position);
        });
        FrameLayout root = new FrameLayout(activity);
        // The width of 200 px is what limits the visible children to four.
        root.addView(list, new FrameLayout.LayoutParams(200, FrameLayout.LayoutParams.WRAP_CONTENT));
        activity.setContentView(root);
        ShadowLooper.idleMainLooper();
        // Items are 60px wide: four of the twenty fit in 200px.
        assertEquals(4, list.getChildCount());

        // A slow drag of 180px to the left (no fling) brings item 3 to the left edge.
        touch(list, MotionEvent.ACTION_DOWN, 0, 190);
        // Six moves of 30 px every 20 ms, from 190 down to 10: 180 px in total, which is three 60
        // px items.
        for (int i = 1; i <= 6; i++) touch(list, MotionEvent.ACTION_MOVE, i * 20, 190 - i * 30);
        // Holding at x = 10 for a long time before lifting makes the release speed near zero, so
        // no fling follows.
        touch(list, MotionEvent.ACTION_MOVE, 900, 10);
        touch(list, MotionEvent.ACTION_UP, 1000, 10);
        // Advances the clock so the scroll settles before the first visible index is read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(3, list.firstVisibleIndex);
        // The first child now shows item 3, found through the tag set on its image view.
        assertSame(items[3], list.getChildAt(0).findViewById(ViewIds.image).getTag());
        assertEquals(0, list.getChildAt(0).getLeft());

        // A tap on the second child reaches the listener as item 4, which becomes the marked one.
        touch(list, MotionEvent.ACTION_DOWN, 2000, 70);
        touch(list, MotionEvent.ACTION_UP, 2050, 70);
        // Advances the clock so any delayed tap handling runs before the listener result is
        // checked.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(4, tapped[0]);
        // The adapter marks the tapped child's own image view as selected.
        assertSame(list.getChildAt(1).findViewById(ViewIds.image), adapter.selectedView);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aFilterThumbnailAppearsWhenItsFilteredBitmapArrives() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GPUFilterResource filter = new GPUFilterResource();
        filter.setType(ResourceType.FILTERED);
        filter.setFilterType(GPUFilterType.INKWELL);
        // An 8x8 source. The thumbnail's width is compared against it below.
        filter.setSourceBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        WBHorizontalListView list = new WBHorizontalListView(activity, null);
        list.setAdapter(new ResourceListAdapter(activity, new BaseResource[] { filter }));
        activity.setContentView(list);
        ShadowLooper.idleMainLooper();
        ImageView image = list.getChildAt(0).findViewById(ViewIds.image);
        // Waits up to 500 rounds of 10 ms, idling the main looper, until the filtered bitmap
        // reaches the image view.
        for (int i = 0; i < 500 && image.getDrawable() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // The thumbnail keeps the source's width of 8.
        assertEquals(8, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }
}
