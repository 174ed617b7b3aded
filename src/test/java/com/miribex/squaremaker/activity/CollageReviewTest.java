/*
 * Holds three independent checks on the collage tools. The first sends touches through the
 * window's decor view rather than the cell, so every view above the cell takes part in dispatch.
 * The second selects background groups 3, 0 and 3 again and expects the template's background to
 * be a bitmap once more. The third starts the multi-photo picker over files served by
 * MediaStoreStandIn and checks its count after a full stop and restart.
 */
package com.miribex.squaremaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.miribex.squaremaker.MediaStoreStandIn;
import com.miribex.squaremaker.application.SquareMakerApplication;
import com.miribex.squaremaker.collage.CollageMultiPhotoSelectorActivity;
import com.miribex.squaremakerrp.R;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageReviewTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aFingerOnAnEmptyCellOfTheChosenLayoutAsksForPhotos() throws Exception {
        File red = MediaStoreStandIn.writePhoto(folder.getRoot(), "Camera", "red.png", Color.RED, 60, 60);
        Intent open = new Intent().putExtra("SelectPicturePath", Uri.fromFile(red));
        SquareActivity activity = Robolectric.buildActivity(SquareActivity.class, open).setup().get();
        // Waits for the photo by polling: up to 300 rounds of idling plus a real 10 ms sleep,
        // about three seconds, until srcBitmap is set.
        for (int i = 0; i < 300 && activity.srcBitmap == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        activity.findViewById(R.id.square_collage_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AdapterView<?>) activity.templateList.findViewById(R.id.templateList)).performItemClick(null, 6, 6);
        shadowOf(Looper.getMainLooper()).idle();
        // Through the window, as a finger comes: past the touch view and the collage's sticker layer.
        int[] at = new int[2];
        ((ViewGroup) activity.templateView.getChildAt(0)).getChildAt(2).getLocationInWindow(at);
        View window = activity.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        // getLocationInWindow gave the empty cell's top-left in window coordinates, so these
        // events land 20 px right of and 100 px below that corner; down and up share one time
        // stamp.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + 20, at[1] + 100, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, at[0] + 20, at[1] + 100, 0));
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertTrue(pick != null && CollageMultiPhotoSelectorActivity.class.getName().equals(pick.getComponent().getClassName()));
    }

    @Test
    public void frostedGlassComesBackAfterAWhiteCollageBackground() throws Exception {
        Bitmap red = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        // EditorStarter.open hands the bitmap to the editor directly, with no file behind it.
        SquareActivity activity = EditorStarter.open(red).get();
        activity.findViewById(R.id.square_collage_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AdapterView<?>) activity.templateList.findViewById(R.id.templateList)).performItemClick(null, 6, 6);
        activity.findViewById(R.id.square_colorfulbg_container).performClick();
        AdapterView<?> groups = activity.bgGroupBar.findViewById(R.id.horizontalListView1);
        shadowOf(Looper.getMainLooper()).idle();
        // The middle pick, group 0, is the white background the test name refers to; the final
        // pick of group 3 must bring a BitmapDrawable background back.
        for (int group : new int[] { 3, 0, 3 }) {
            groups.performItemClick(groups.getChildAt(group), group, group);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.templateView.getBackground() instanceof BitmapDrawable);
    }

    @Test
    public void theOpenedPhotoIsPickedOnceEvenAfterThePickerComesBack() throws Exception {
        File red = MediaStoreStandIn.writePhoto(folder.getRoot(), "Camera", "red.png", Color.RED, 40, 30);
        MediaStoreStandIn.install(folder.getRoot());
        // Leaves exactly one entry, null, in the application's static cachedItems list before the
        // picker starts.
        SquareMakerApplication.cachedItems.clear();
        SquareMakerApplication.cachedItems.add(null);
        Intent start = new Intent().putExtra("RequestAddPictureCount", 3).putExtra("firstBitmapPath", Uri.fromFile(red));
        ActivityController<CollageMultiPhotoSelectorActivity> controller = Robolectric.buildActivity(CollageMultiPhotoSelectorActivity.class, start).setup();
        // The picker is asked for three photos, with the red file as firstBitmapPath; after a full
        // pause, stop, restart, start and resume the counter must still read 1/3, so the first
        // photo is counted once.
        controller.pause().stop().restart().start().resume();
        assertEquals("1/3", ((TextView) controller.get().findViewById(R.id.photo_count)).getText().toString());
    }
}
