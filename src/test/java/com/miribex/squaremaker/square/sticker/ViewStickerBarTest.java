/*
 * Builds a ViewStickerBar as the content of a FragmentActivity, with a listener that loads each
 * selected sticker's bitmap and collects the results. The test checks that the first group has 5
 * pages with 10 stickers on the first, that grid taps hand the chosen sticker to the listener, and
 * that tapping a group icon switches the pager to that group's 4 pages.
 */
package com.miribex.squaremaker.square.sticker;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.AdapterView;
import android.widget.GridView;

import com.miribex.squaremakerrp.R;

import java.util.ArrayList;
import java.util.List;

import org.cyvirix.lib.resource.BaseResource;
import org.cyvirix.lib.resource.BitmapCallback;
import org.cyvirix.lib.resource.MaterialRes;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewStickerBarTest {
    @Test
    public void gridTapHandsOnTheStickerAndGroupIconsSwitchPages() {
        final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewStickerBar bar = new ViewStickerBar(activity, null);
        activity.setContentView(bar);
        final List<Bitmap> loaded = new ArrayList<Bitmap>();
        bar.setListener(new OnStickerBarListener() {
            public void onBarClick() { }
            public void onStickerSelected(BaseResource resource) {
                ((MaterialRes) resource).loadBitmap(activity, new BitmapCallback() {
                    public void onBitmapLoaded(Bitmap bitmap) { loaded.add(bitmap); }
                });
            }
        });
        // Draining the looper runs the setup the bar posted, so its pager has an adapter.
        ShadowLooper.idleMainLooper();
        ViewPager pager = (ViewPager) bar.findViewById(R.id.pager);
        assertEquals(5, pager.getAdapter().getCount());

        // getChildAt(0) is the first page view, which holds the first ten stickers.
        GridView grid = (GridView) pager.getChildAt(0).findViewById(R.id.gridView);
        assertEquals(10, grid.getAdapter().getCount());
        grid.performItemClick(null, 2, 2);
        // The bitmap is already in the list when the assert runs, so loadBitmap's callback ran
        // before it; sticker 2 of the first group is 120 px wide.
        assertEquals(120, loaded.get(0).getWidth());

        AdapterView groups = (AdapterView) bar.findViewById(R.id.horizontalListView1);
        groups.performItemClick(null, 1, 1);
        // The group tap rebuilds the pager through posted work, which must run before the page
        // count and grid are read.
        ShadowLooper.idleMainLooper();
        assertEquals(4, pager.getAdapter().getCount());
        grid = (GridView) pager.getChildAt(0).findViewById(R.id.gridView);
        grid.performItemClick(null, 0, 0);
        // Sticker 0 of group 1 is 60 px high, which shows the tap reached the new group's grid.
        assertEquals(60, loaded.get(1).getHeight());
    }
}
