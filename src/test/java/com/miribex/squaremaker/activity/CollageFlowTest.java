/*
 * Runs the collage path of the square editor against real image files in a temporary folder. The
 * test opens a red photo, chooses a three-column layout, taps an empty cell to start the photo
 * picker, cancels, taps again and returns three photos. It then widens the outer border and
 * shares. EditorStarter.waitFor polls until asynchronous loading has set the watched state. The
 * shared output is decoded and sampled along its middle row to check where the border and each
 * photo land.
 */
package com.miribex.squaremaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.miribex.squaremaker.MediaStoreStandIn;
import com.miribex.squaremaker.collage.CollageMultiPhotoSelectorActivity;
import com.miribex.squaremakerrp.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageFlowTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void layoutFromTheStripPhotosForItsEmptyCellsAndABorderAreSavedAsOneSquare() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Three 60x60 solid photos in one bucket; their uris later come back from the picker as
        // strings.
        File red = MediaStoreStandIn.writePhoto(folder.getRoot(), "Camera", "red.png", Color.RED, 60, 60);
        File green = MediaStoreStandIn.writePhoto(folder.getRoot(), "Camera", "green.png", Color.GREEN, 60, 60);
        File blue = MediaStoreStandIn.writePhoto(folder.getRoot(), "Camera", "blue.png", Color.BLUE, 60, 60);
        Intent open = new Intent(context, SquareActivity.class).putExtra("SelectPicturePath", Uri.fromFile(red));
        SquareActivity activity = Robolectric.buildActivity(SquareActivity.class, open).setup().get();
        // srcBitmap is set once the opened photo has loaded, and the collage button is pressed
        // only after that.
        EditorStarter.waitFor(() -> activity.srcBitmap != null);

        // Layout 6 of the strip: three columns; the opened photo fills the first.
        activity.findViewById(R.id.square_collage_container).performClick();
        AdapterView<?> strip = activity.templateList.findViewById(R.id.templateList);
        shadowOf(Looper.getMainLooper()).idle();
        strip.performItemClick(null, 6, 6);
        assertEquals(View.VISIBLE, activity.templateView.getVisibility());
        // getRequestAddPictureCount reads 3 here and reaches the picker unchanged as the
        // RequestAddPictureCount extra.
        assertEquals(3, activity.templateView.getRequestAddPictureCount());
        View empty = ((ViewGroup) activity.templateView.getChildAt(0)).getChildAt(2);
        assertNull(((ImageView) empty).getDrawable());

        long now = SystemClock.uptimeMillis();
        // A lone ACTION_UP at (5,5) inside the empty cell is enough to start the picker the first
        // time.
        empty.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(CollageMultiPhotoSelectorActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(3, pick.getIntExtra("RequestAddPictureCount", 0));

        // Back out of the picker; a second tap, down and up, on the same empty cell asks again.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
        empty.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Idling between down and up runs anything the down event posted, and the up comes 50 ms
        // after it.
        shadowOf(Looper.getMainLooper()).idle();
        empty.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(CollageMultiPhotoSelectorActivity.class.getName(), pick.getComponent().getClassName());

        ArrayList<String> uris = new ArrayList<>(Arrays.asList(Uri.fromFile(red).toString(), Uri.fromFile(green).toString(), Uri.fromFile(blue).toString()));
        // The picker answers with result code 514 and the chosen uris in the uris extra; the cell
        // fills asynchronously, so the test waits until its ImageView holds a drawable.
        shadowOf(activity).receiveResult(pick, 514, new Intent().putStringArrayListExtra("uris", uris));
        EditorStarter.waitFor(() -> ((ImageView) ((ViewGroup) activity.templateView.getChildAt(0)).getChildAt(2)).getDrawable() != null);

        // A wide outer border from the adjust panel leaves the background round the cells.
        activity.findViewById(R.id.square_collage_adjust_container).performClick();
        SeekBar outer = activity.adjustTemplateView.findViewById(R.id.seekBarouter);
        // The listener sees a tracking start before the progress change, as during a drag.
        shadowOf(outer).getOnSeekBarChangeListener().onStartTrackingTouch(outer);
        outer.setProgress(40);

        activity.findViewById(R.id.square_share).performClick();
        // A one-element array lets the lambda keep the intent it finds; the share intent carries
        // the saved file's uri as a string in the uri extra.
        Intent[] share = new Intent[1];
        EditorStarter.waitFor(() -> (share[0] = shadowOf(activity).getNextStartedActivity()) != null);
        Bitmap result = BitmapFactory.decodeFile(Uri.parse(share[0].getStringExtra("uri")).getPath());
        assertNotNull(result);
        assertEquals(result.getWidth(), result.getHeight());
        int w = result.getWidth();
        // Along the middle row of the w-wide square, x=2 lies in the border and must be near
        // white. w/6, w/2 and 5w/6 are the centres of three equal columns and must be red, green
        // and blue; for w=600 these are x=100, 300 and 500.
        assertTrue(Color.red(result.getPixel(2, w / 2)) > 240 && Color.blue(result.getPixel(2, w / 2)) > 240);
        assertTrue(Color.red(result.getPixel(w / 6, w / 2)) > 200 && Color.green(result.getPixel(w / 6, w / 2)) < 60);
        assertTrue(Color.green(result.getPixel(w / 2, w / 2)) > 200 && Color.red(result.getPixel(w / 2, w / 2)) < 60);
        assertTrue(Color.blue(result.getPixel(5 * w / 6, w / 2)) > 200 && Color.red(result.getPixel(5 * w / 6, w / 2)) < 60);
    }
}
