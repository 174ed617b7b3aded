package com.miribex.squaremaker.collage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.widget.TextView;

import com.miribex.squaremaker.MediaStoreStandIn;
import com.miribex.squaremaker.application.SquareMakerApplication;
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
    public void theOpenedPhotoIsPickedOnceEvenAfterThePickerComesBack() throws Exception {
        File red = MediaStoreStandIn.writePhoto(folder.getRoot(), "Camera", "red.png", Color.RED, 40, 30);
        MediaStoreStandIn.install(folder.getRoot());
        SquareMakerApplication.cachedItems.clear();
        SquareMakerApplication.cachedItems.add(null);
        Intent start = new Intent().putExtra("RequestAddPictureCount", 3).putExtra("firstBitmapPath", Uri.fromFile(red));
        ActivityController<CollageMultiPhotoSelectorActivity> controller = Robolectric.buildActivity(CollageMultiPhotoSelectorActivity.class, start).setup();
        controller.pause().stop().restart().start().resume();
        assertEquals("1/3", ((TextView) controller.get().findViewById(R.id.photo_count)).getText().toString());
    }
}
