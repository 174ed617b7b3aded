/*
 * Writes a 40×20 red PNG and gives its file Uri to a MultiBitmapLoader with 100 as the size,
 * together with a listener that records each callback in events. After start, the test polls the
 * main looper until onStart and onLoaded have both arrived. It then checks that onStart ran on the
 * main thread and that the bitmap was scaled to 100×50: the width goes from 40 to 100, a factor of
 * 2.5, so the height goes from 20 to 50.
 */
package com.miribex.squaremaker.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import com.miribex.squaremaker.MediaStoreStandIn;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MultiBitmapLoaderTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void picksAsTheyComeBackFromThePickerAreDecodedToFitAndDeliveredOnTheUiThread() throws Exception {
        File photo = MediaStoreStandIn.writePhoto(folder.getRoot(), "Camera", "a.png", Color.RED, 40, 20);
        final List<Object> events = new ArrayList<>();
        MultiBitmapLoader loader = new MultiBitmapLoader(RuntimeEnvironment.getApplication(), Arrays.asList(Uri.fromFile(photo)), 100);
        loader.setListener(new BitmapLoadListener() {
            public void onStart() {
                // onStart records the thread that called it, which is later compared with the main
                // looper's thread.
                events.add(Thread.currentThread());
            }
            public void onLoaded(List bitmapList) {
                events.add(bitmapList);
            }
            public void onError() {
                events.add("error");
            }
        });
        loader.start();
        // Each pass waits 10 ms and drains the main looper so that callbacks posted to it run,
        // giving up after 200 passes.
        for (int i = 0; i < 200 && events.size() < 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertSame(Looper.getMainLooper().getThread(), events.get(0));
        Bitmap bitmap = (Bitmap) ((List) events.get(1)).get(0);
        assertEquals(100, bitmap.getWidth());
        assertEquals(50, bitmap.getHeight());
    }
}
