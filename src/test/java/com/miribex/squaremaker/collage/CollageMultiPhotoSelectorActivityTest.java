/*
 * Tests for CollageMultiPhotoSelectorActivity. Each test writes solid PNG photos into a "Camera"
 * folder under a temporary root, passes that root to MediaStoreStandIn.install and clears the
 * static SquareMakerApplication.cachedItems list. It then starts the picker with a limit of two
 * through RequestAddPictureCount. The tests check the "picked/limit" counter text, result code
 * 514, and the "uris" string list, which holds file Uris in the order the photos were picked. The
 * second test also shows that a photo passed as firstBitmapPath starts out picked.
 */
package com.miribex.squaremaker.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.miribex.squaremaker.MediaStoreStandIn;
import com.miribex.squaremaker.application.SquareMakerApplication;
import com.miribex.squaremakerrp.R;

import java.io.File;
import java.util.Arrays;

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
public class CollageMultiPhotoSelectorActivityTest {
    /**
     * The rule gives each test a fresh root for its photos and deletes it afterwards.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void confirmReturnsTheChosenPhotosAsFileUris() throws Exception {
        File a = MediaStoreStandIn.writePhoto(folder.getRoot(), "Camera", "a.png", Color.RED, 40, 30);
        File b = MediaStoreStandIn.writePhoto(folder.getRoot(), "Camera", "b.png", Color.GREEN, 40, 30);
        MediaStoreStandIn.install(folder.getRoot());
        // cachedItems is static and outlives a test, so entries left from another test would
        // change the size checked at the end.
        SquareMakerApplication.cachedItems.clear();
        Intent start = new Intent().putExtra("RequestAddPictureCount", 2);
        ActivityController<CollageMultiPhotoSelectorActivity> controller = Robolectric.buildActivity(CollageMultiPhotoSelectorActivity.class, start).setup();
        CollageMultiPhotoSelectorActivity picker = controller.get();
        ListView folders = picker.findViewById(R.id.photo_folder_list);
        // The folder list gets its adapter asynchronously, so the loop sleeps and drains the main
        // looper up to 200 times, about two seconds, until an adapter is set.
        for (int i = 0; i < 200 && folders.getAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Position 0 is the only folder, Camera, and clicking it fills the photo grid.
        folders.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = picker.findViewById(R.id.photo_grid);
        grid.performItemClick(null, 1, 1);
        // Grid index 1 is tapped before index 0, and the returned list puts b before a, so the
        // result order follows the taps.
        grid.performItemClick(null, 0, 0);
        assertEquals("2/2", ((TextView) picker.findViewById(R.id.photo_count)).getText().toString());
        picker.findViewById(R.id.photo_confirm).performClick();
        assertEquals(514, shadowOf(picker).getResultCode());
        assertEquals(Arrays.asList(Uri.fromFile(b).toString(), Uri.fromFile(a).toString()),
                shadowOf(picker).getResultIntent().getStringArrayListExtra("uris"));
        // Confirming leaves one cachedItems entry for each of the two picked photos.
        assertEquals(2, SquareMakerApplication.cachedItems.size());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void theOpenedPhotoIsPreselectedThoughItIsNotFirstInTheStore() throws Exception {
        MediaStoreStandIn.writePhoto(folder.getRoot(), "Camera", "a.png", Color.RED, 40, 30);
        File b = MediaStoreStandIn.writePhoto(folder.getRoot(), "Camera", "b.png", Color.GREEN, 40, 30);
        MediaStoreStandIn.install(folder.getRoot());
        SquareMakerApplication.cachedItems.clear();
        SquareMakerApplication.cachedItems.add(null);
        // b was written after a, so it is not first in the store, yet the picker counts it as
        // picked on start ("1/2") and returns only b on confirm.
        Intent start = new Intent().putExtra("RequestAddPictureCount", 2).putExtra("firstBitmapPath", Uri.fromFile(b));
        CollageMultiPhotoSelectorActivity picker = Robolectric.buildActivity(CollageMultiPhotoSelectorActivity.class, start).setup().get();
        assertEquals("1/2", ((TextView) picker.findViewById(R.id.photo_count)).getText().toString());
        picker.findViewById(R.id.photo_confirm).performClick();
        assertEquals(Arrays.asList(Uri.fromFile(b).toString()), shadowOf(picker).getResultIntent().getStringArrayListExtra("uris"));
    }
}
