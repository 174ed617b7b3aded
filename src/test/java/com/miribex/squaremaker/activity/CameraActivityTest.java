/*
 * Drives the camera screen under Robolectric with native graphics, with the platform camera
 * replaced by PictureCamera so that each shot yields a small solid-colour JPEG of a known colour.
 * openCamera builds and idles the activity. takeAndOpenInEditor presses the shutter, polls the
 * main looper until the editor intent appears and decodes the saved file. assertNear compares
 * colours with a per-channel tolerance because JPEG coding shifts values. The shadow's static
 * shots counter and inUse flag, and the application's static settings, are shared across tests, so
 * setUp resets them before each one.
 */
package com.miribex.squaremaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.miribex.squaremaker.application.SquareMakerApplication;
import com.miribex.squaremakerrp.R;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.cyvirix.lib.res.ViewIds;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = CameraActivityTest.PictureCamera.class)
public class CameraActivityTest {
    /**
     * Colours handed out in turn by takePicture; the grid test reads them back in this order, cell
     * by cell: red top-left, green top-right, blue bottom-left, yellow bottom-right.
     */
    static final int[] SHOT_COLORS = { Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW };

    /** The host's camera, delivering a 40x30 JPEG of the next colour for each picture. */
    @Implements(Camera.class)
    public static class PictureCamera extends ShadowCamera {
        /**
         * Counts pictures taken; its value modulo four picks the next colour, so a fifth shot
         * would be red again.
         */
        static int shots;
        /**
         * When true, open throws, letting a test reach the activity's path for a camera that fails
         * to open.
         */
        static boolean inUse;

        @Implementation
        protected static Camera open(int cameraId) {
            if (inUse) {
                throw new RuntimeException("Fail to connect to camera service");
            }
            return ShadowCamera.open(cameraId);
        }

        /**
         * The shutter callback runs before the JPEG callback, and the raw callback is never
         * called; the 40x30 size is why the one-cell test expects a 30x30 square.
         */
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            // Post-increment: the first call uses index 0 (red) and leaves shots at 1.
            picture.eraseColor(SHOT_COLORS[shots++ % SHOT_COLORS.length]);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            picture.compress(Bitmap.CompressFormat.JPEG, 100, out);
            shutter.onShutter();
            jpeg.onPictureTaken(out.toByteArray(), null);
        }
    }

    @Before
    public void setUp() {
        PictureCamera.shots = 0;
        PictureCamera.inUse = false;
        // Registers ids 0 and 1 with facing equal to the id, so id 0 is back-facing and id 1
        // front-facing, matching the CameraInfo facing constants.
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = id;
            ShadowCamera.addCameraInfo(id, info);
        }
        // The switch test expects isEnabled to turn true, so it starts false here; the timer
        // level, rate dialog and filter are likewise cleared so they don't carry over between
        // tests.
        SquareMakerApplication.setEnabled(false);
        SquareMakerApplication.setDefaultLevel(0);
        SquareMakerApplication.setRateDialog(null);
        SquareMakerApplication.setFilterType(null);
    }

    private static CameraActivity openCamera() {
        // setup runs create, start and resume; idling the main looper afterwards runs whatever the
        // activity posted while starting.
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        // Polls at most 500 times, each a real 10 ms sleep plus 100 ms of looper time, about five
        // seconds of wall time; on timeout it returns quietly and the following assertion fails.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    private static Bitmap takeAndOpenInEditor(CameraActivity activity, int shots) throws Exception {
        for (int i = 0; i < shots; i++) {
            // Idling 200 ms of looper time after each click lets a shot's delayed messages run
            // before the next press.
            activity.findViewById(R.id.camera_shutter).performClick();
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        }
        runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(SquareActivity.class.getName(), editor.getComponent().getClassName());
        // The editor receives the picture as the SelectPicturePath extra, which must equal the
        // application's current image uri, and the camera activity must already be finishing.
        Uri uri = editor.getParcelableExtra("SelectPicturePath");
        assertEquals(SquareMakerApplication.getImageUri(), uri);
        assertTrue(activity.isFinishing());
        return BitmapFactory.decodeStream(new FileInputStream(uri.getPath()));
    }

    private static void assertNear(int expected, int actual) {
        // Each channel must be within 39 of the expected one, and the failure message is the
        // actual pixel in hex; e.g. expected red 0xFFFF0000 against a decoded 0xFFF5080A passes
        // with differences of 10, 8 and 10.
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 40
                && Math.abs(Color.green(expected) - Color.green(actual)) < 40 && Math.abs(Color.blue(expected) - Color.blue(actual)) < 40);
    }

    @Test
    public void oneCellShotIsSavedSquareAndOpenedInTheEditor() throws Exception {
        // The 40x30 shot comes back 30x30, the shorter side, and its centre (15,15) stays red.
        Bitmap saved = takeAndOpenInEditor(openCamera(), 1);
        assertEquals(30, saved.getWidth());
        assertEquals(30, saved.getHeight());
        assertNear(Color.RED, saved.getPixel(15, 15));
    }

    @Test
    public void fourCellGridFromTheBorderBarTakesFourShotsEachIntoItsCell() throws Exception {
        CameraActivity activity = openCamera();
        activity.findViewById(R.id.camera_border).performClick();
        // Picks item 5 of the border bar, after which the grid-lines layout holds two children.
        activity.borderBar.onItemClick(null, null, 5, 5);
        assertEquals(2, activity.gridLinesLayout.getChildCount());

        Bitmap saved = takeAndOpenInEditor(activity, 4);
        assertEquals(4, PictureCamera.shots);
        // In the 30x30 result split into four 15-pixel cells, (7,7), (22,7), (7,22) and (22,22)
        // sit near each cell's centre; the shots fill cells left to right, top to bottom in
        // SHOT_COLORS order.
        assertNear(Color.RED, saved.getPixel(7, 7));
        assertNear(Color.GREEN, saved.getPixel(22, 7));
        assertNear(Color.BLUE, saved.getPixel(7, 22));
        assertNear(Color.YELLOW, saved.getPixel(22, 22));
    }

    @Test
    public void timerButtonCyclesOneThreeFiveOffAndRemembersIt() {
        CameraActivity activity = openCamera();
        String[] tips = { "TIMER 1S", "TIMER 3S", "TIMER 5S", "TIMER OFF" };
        int[] seconds = { 1, 3, 5, 0 };
        for (int i = 0; i < 4; i++) {
            activity.findViewById(R.id.timer_set).performClick();
            assertEquals(tips[i], activity.timerTipView.getText().toString());
            assertEquals(seconds[i], SquareMakerApplication.getDefaultLevel());
        }
    }

    @Test
    public void switchButtonTurnsToTheFrontCameraAndRemembersIt() {
        CameraActivity activity = openCamera();
        activity.findViewById(R.id.camera_switch).performClick();
        assertTrue(activity.cameraHolder.isFrontCamera());
        // The last opened id must be 1, the front-facing id registered in setUp.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertTrue(SquareMakerApplication.isEnabled());
    }

    @Test
    public void gridBarCellsShowTheirIcons() {
        CameraActivity activity = openCamera();
        activity.findViewById(R.id.camera_border).performClick();
        ViewGroup cells = activity.borderBar.findViewById(R.id.itemList);
        // Idling lets work the bar posted fill its list before the seven cells are counted, and
        // each cell's icon must hold a bitmap.
        ShadowLooper.idleMainLooper();
        assertEquals(7, cells.getChildCount());
        for (int i = 0; i < 7; i++) {
            ImageView icon = cells.getChildAt(i).findViewById(ViewIds.image);
            assertNotNull(((BitmapDrawable) icon.getDrawable()).getBitmap());
        }
    }

    @Test
    public void shotWithACameraThatFailedToOpenToastsAndFreesTheShutter() {
        PictureCamera.inUse = true;
        CameraActivity activity = openCamera();
        activity.findViewById(R.id.camera_shutter).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Camera Instance Failure", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.camera_shutter).isEnabled());
        assertEquals(0, PictureCamera.shots);
    }

    @Test
    public void shotAfterAnAutofocusCameraFailedToReopenToastsAndFreesTheShutter() {
        ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class).setup();
        CameraActivity activity = controller.get();
        ShadowLooper.idleMainLooper();
        Camera.Parameters parameters = activity.cameraHolder.camera.getParameters();
        shadowOf(parameters).setSupportedFocusModes("auto", "continuous-picture");
        activity.cameraHolder.camera.setParameters(parameters);
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.autoFocusEnabled);

        PictureCamera.inUse = true;
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.camera_shutter).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Camera Instance Failure", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.camera_shutter).isEnabled());
    }
}
