/*
 * Checks how the camera screen handles a save whose output file is absent, using the PictureCamera
 * shadow from CameraActivityTest with only camera id 0 registered. The test points the
 * application's image uri at a path that doesn't exist and disables the shutter. It then posts
 * message 25186 straight to the activity's handler. The editor must not start, the activity must
 * stay open and the shutter must be enabled again.
 */
package com.miribex.squaremaker.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.net.Uri;

import com.miribex.squaremaker.application.SquareMakerApplication;
import com.miribex.squaremakerrp.R;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = CameraActivityTest.PictureCamera.class)
public class CameraReviewTest {

    @Before
    public void setUp() {
        // The shadow's counter is static and shared with CameraActivityTest, so it is reset here
        // as well.
        CameraActivityTest.PictureCamera.shots = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        ShadowCamera.addCameraInfo(0, info);
        SquareMakerApplication.setEnabled(false);
        SquareMakerApplication.setDefaultLevel(0);
        SquareMakerApplication.setRateDialog(null);
        SquareMakerApplication.setFilterType(null);
    }

    @Test
    public void aSaveWhoseFileIsMissingKeepsTheCameraInsteadOfOpeningTheEditor() {
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        SquareMakerApplication.setImageUri(Uri.fromFile(new File("/nonexistent/shot.jpg")));
        activity.findViewById(R.id.camera_shutter).setEnabled(false);
        activity.handler.sendEmptyMessage(25186);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertTrue(activity.findViewById(R.id.camera_shutter).isEnabled());
    }
}
