/*
 * Checks two bitmap ownership rules of the editor. A newly chosen background moves into the lower
 * layer once its fade ends, and the bitmap of the background before it is recycled. The mosaic
 * worker recycles the source it was handed, while its result stays usable. Both tests let real
 * time pass while running the main looper, because the work they wait for runs on delayed steps or
 * finishes on other threads.
 */
package com.miribex.squaremaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.AdapterView;

import com.miribex.squaremaker.widget.MosaicCallback;
import com.miribex.squaremaker.widget.MosaicProcessor;
import com.miribex.squaremakerrp.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorReviewTest {

    /**
     * Each 10 ms step moves the looper clock and also sleeps for real, so work on other threads
     * can advance. For example, idle(1000) is 100 steps: one looper second and about one real
     * second. A value under 10 makes no step at all.
     */
    private static void idle(long millis) throws InterruptedException {
        for (int i = 0; i < millis / 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    @Test
    public void aNewBackgroundTakesTheLowerLayerAfterItsFadeAndFreesTheOldOne() throws Exception {
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        SquareActivity activity = EditorStarter.open(photo).get();
        AdapterView<?> groups = (AdapterView<?>) activity.bgGroupBar.findViewById(R.id.horizontalListView1);
        groups.performItemClick(groups.getChildAt(3), 3, 3);
        // One second of looper time lets the fade finish; only after that does the lower layer
        // hold the new drawable.
        idle(1000);
        Bitmap frosted = ((BitmapDrawable) activity.sizeView.backgroundDrawable).getBitmap();
        assertEquals(activity.sizeView.backgroundDrawable, activity.sizeView.findViewById(R.id.img_bgTemp).getBackground());

        groups.performItemClick(groups.getChildAt(1), 1, 1);
        idle(1000);
        ColorDrawable lower = (ColorDrawable) activity.sizeView.findViewById(R.id.img_bgTemp).getBackground();
        assertEquals(Color.BLACK, lower.getColor());
        assertTrue(frosted.isRecycled());
    }

    @Test
    public void theMosaicWorkerFreesTheSourceItWasGiven() throws Exception {
        Bitmap source = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        Bitmap[] result = new Bitmap[1];
        MosaicProcessor processor = new MosaicProcessor();
        processor.setSource(source, 4, new MosaicCallback() {
            @Override public void onSuccess(Bitmap bitmap) { result[0] = bitmap; }
            @Override public void onError(String message) { }
        });
        processor.startAsync();
        // Polls up to 300 times at 10 ms each. If onError is called instead, result stays null and
        // the assertNotNull below fails.
        for (int i = 0; i < 300 && result[0] == null; i++) {
            idle(10);
        }
        assertNotNull(result[0]);
        assertFalse(result[0].isRecycled());
        // The worker takes ownership of source, so callers must not draw it after setSource and
        // startAsync.
        assertTrue(source.isRecycled());
    }
}
