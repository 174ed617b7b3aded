/*
 * Drives the editor and camera screens under Robolectric with native graphics. A vignette must
 * darken the photo's corner after the slider is released, and refreshing the filter list must
 * leave a small source photo unrecycled. Picking a camera filter must show its label, and closing
 * the bar must restore the camera layout.
 */
package com.miribex.squaremaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.miribex.squaremakerrp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterReviewTest {

    @Test
    public void vignetteDarkensThePhotoCornersOnTheFirstRelease() throws Exception {
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        SquareActivity activity = EditorStarter.open(photo).get();
        activity.findViewById(R.id.square_adjust_container).performClick();
        // The seventh tool of the mode bar is the vignette.
        ((android.view.ViewGroup) activity.adjustBar.findViewById(R.id.bottomImageLayout)).getChildAt(6).performClick();
        SeekBar seekBar = (SeekBar) activity.adjustBar.findViewById(R.id.square_adjust_seekBar);
        seekBar.setProgress(100);
        // setProgress alone does not call onStopTrackingTouch, so the test calls the listener's
        // release itself.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        // The photo lies at y 25..75 of the 100 px square: its corner darkens, its middle less so.
        Bitmap square = activity.sizeView.renderToBitmap(100);
        assertTrue(Color.red(square.getPixel(1, 26)) < 60);
        assertTrue(Color.red(square.getPixel(50, 50)) > 200);
    }

    @Test
    public void refreshingTheFilterListLeavesASmallPhotoAlive() throws Exception {
        Bitmap photo = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        SquareActivity activity = EditorStarter.open(photo).get();
        activity.findViewById(R.id.square_filter_container).performClick();
        activity.filterBar.refreshFilter();
        assertFalse(activity.srcBitmap.isRecycled());
    }

    @Test
    public void cameraFilterPickShowsTheFilterLabelAndCloseRestoresThePreview() {
        // Registers a facing 0 camera and a facing 1 camera, so both a back and a front camera
        // exist for the activity.
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = id;
            ShadowCamera.addCameraInfo(id, info);
        }
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        // Runs the tasks posted to the main looper during setup.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.camera_filter).performClick();
        AdapterView<?> list = (AdapterView<?>) activity.filterBar.findViewById(R.id.horizontalListView2);
        shadowOf(Looper.getMainLooper()).idle();
        // Clicks list position 1, after which the tip view must hold the square_crop_landiao
        // string.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(activity.getString(R.string.square_crop_landiao), ((TextView) activity.findViewById(R.id.camera_tip)).getText().toString());

        // Closing must empty the panel, hide its background and show the timer button again, as
        // closeFilterBar does.
        activity.filterBar.findViewById(R.id.camera_filter_close).performClick();
        assertEquals(0, activity.panelContainer.getChildCount());
        assertEquals(View.INVISIBLE, activity.panelBackground.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.timer_set).getVisibility());
    }
}
