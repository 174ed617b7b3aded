/*
 * Drives the editor over a 200x100 photo whose left half is red and right half blue. It presses
 * tool buttons and list items, then reads pixels of the square canvas rendered 100 px wide. The
 * red/blue split shows where the photo sits and which way it has turned. Pixels above the photo
 * show the background. Results that arrive later, such as a filter or a save, are awaited with
 * EditorStarter.waitFor, and list items are tapped only after the main looper has created the
 * list's children.
 */
package com.miribex.squaremaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.SeekBar;

import com.miribex.squaremaker.application.SquareMakerApplication;
import com.miribex.squaremakerrp.R;

import java.io.File;
import java.time.Duration;
import java.util.Collections;

import org.cyvirix.lib.resource.ColorRes;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SquareActivityTest {

    /** The editor as the launcher starts it, on a 200x100 photo: left half red, right half blue. */
    private static SquareActivity openPhoto() throws Exception {
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.RED);
        Paint paint = new Paint();
        paint.setColor(Color.BLUE);
        canvas.drawRect(100, 0, 200, 100, paint);
        return EditorStarter.open(photo).get();
    }

    /** A pixel of the square canvas drawn 100 px wide: the photo lies at y 25..75, red left of x 50. */
    private static int pixel(SquareActivity activity, int x, int y) {
        return activity.sizeView.renderToBitmap(100).getPixel(x, y);
    }

    private static void tapItem(AdapterView<?> list, int position) {
        // Idling first lets the adapter's children be created; getChildAt returns null before they
        // exist.
        shadowOf(Looper.getMainLooper()).idle();
        list.performItemClick(list.getChildAt(position), position, position);
    }

    @Test
    public void showsThePhotoFittedInTheSquareAndBackReturnsToThePicker() throws Exception {
        SquareActivity activity = openPhoto();
        assertEquals(Color.RED, pixel(activity, 25, 50));
        assertEquals(Color.BLUE, pixel(activity, 75, 50));
        // Point (50,10) lies above the photo's band, so it shows the background, which is white at
        // start.
        assertEquals(Color.WHITE, pixel(activity, 50, 10));
        activity.findViewById(R.id.square_back).performClick();
        assertEquals(PhotoSelectorActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rightTurnRotatesThePhoto() throws Exception {
        SquareActivity activity = openPhoto();
        activity.findViewById(R.id.square_edit_container).performClick();
        activity.editBarView.findViewById(R.id.item_right90).performClick();
        // Turned right, the photo becomes 100x200 and is fitted at 50x100, so its red left half
        // ends up on top (y 0..50) and the blue half below.
        assertEquals(Color.RED, pixel(activity, 50, 10));
        assertEquals(Color.BLUE, pixel(activity, 50, 90));
    }

    @Test
    public void blackBackgroundFillsAroundTheWidePhoto() throws Exception {
        SquareActivity activity = openPhoto();
        // Group position 1 gives a black background.
        tapItem((AdapterView<?>) activity.bgGroupBar.findViewById(R.id.horizontalListView1), 1);
        assertEquals(Color.BLACK, pixel(activity, 50, 10));
        assertEquals(Color.RED, pixel(activity, 25, 50));
    }

    /** How many pixels of view, as drawn, have the colour that marks the chosen item. */
    private static int markedPixels(View view) {
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        int marked = 0;
        for (int x = 0; x < drawn.getWidth(); x++) {
            for (int y = 0; y < drawn.getHeight(); y++) {
                marked += drawn.getPixel(x, y) == Color.rgb(0, 235, 232) ? 1 : 0;
            }
        }
        return marked;
    }

    /**
     * A fixed mdpi 480x800 screen gives the bars real sizes, so the taps below land at known
     * places in the window.
     */
    @Test
    @Config(qualifiers = "w480dp-h800dp-mdpi")
    public void touchedColourGroupIsMarkedAndItsListAboveTheToolStripTakesTouches() throws Exception {
        SquareActivity activity = openPhoto();
        shadowOf(Looper.getMainLooper()).idle();
        View colourGroup = ((ViewGroup) activity.bgGroupBar.findViewById(R.id.horizontalListView1)).getChildAt(5);
        assertEquals(0, markedPixels(colourGroup));
        // The mark must come from a touch delivered through the window reaching the group, not
        // from a direct click call.
        EditorStarter.tap(colourGroup);
        assertTrue(markedPixels(colourGroup) > 0);

        // The colour list inside square_bg_container has the same id as the group list, so it is
        // looked up within that bar.
        ViewGroup bar = activity.findViewById(R.id.square_bg_container);
        AdapterView<?> colours = bar.findViewById(R.id.horizontalListView1);
        // Reaching item 2 through the window shows that the list lies above the tool strip; the
        // background then takes that item's colour.
        EditorStarter.tap(colours.getChildAt(2));
        assertEquals(((ColorRes) colours.getAdapter().getItem(2)).getColor(), pixel(activity, 50, 10));
        EditorStarter.tap(bar.findViewById(R.id.square_bg_ok_container));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.INVISIBLE, bar.getVisibility());
    }

    @Test
    public void brightnessOnTheAdjustBarBrightensThePhoto() throws Exception {
        SquareActivity activity = openPhoto();
        activity.findViewById(R.id.square_adjust_container).performClick();
        SeekBar seekBar = (SeekBar) activity.adjustBar.findViewById(R.id.square_adjust_seekBar);
        // setProgress does not report a finished drag, so the listener's onStopTrackingTouch is
        // called by hand to apply the value.
        seekBar.setProgress(90);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        int red = pixel(activity, 25, 50);
        // Red stays at its 255 ceiling while green, 0 in the photo, rises, so the brightened red
        // shows as a lighter one.
        assertEquals(255, Color.red(red));
        assertTrue(Color.green(red) > 0);
    }

    @Test
    public void filterFromTheListChangesThePhoto() throws Exception {
        SquareActivity activity = openPhoto();
        activity.findViewById(R.id.square_filter_container).performClick();
        tapItem((AdapterView<?>) activity.filterBar.findViewById(R.id.horizontalListView2), 8);
        // The filtered photo appears only after later looper work, so the pixel is polled until it
        // changes.
        EditorStarter.waitFor(() -> pixel(activity, 25, 50) != Color.RED);
        assertNotEquals(Color.RED, pixel(activity, 25, 50));
    }

    @Test
    public void collageAfterAnAdjustedPhotoCameBackHoldsOnlyTheAdjustedOne() throws Exception {
        SquareActivity activity = openPhoto();
        Bitmap adjusted = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        adjusted.eraseColor(Color.GREEN);
        // The green bitmap in the application cache, together with a result of code 512, makes the
        // editor's photo the adjusted one.
        SquareMakerApplication.setCachedBitmap(adjusted);
        activity.onActivityResult(0, 512, null);
        activity.findViewById(R.id.square_collage_container).performClick();
        AdapterView<?> strip = activity.templateList.findViewById(R.id.templateList);
        shadowOf(Looper.getMainLooper()).idle();
        // Template 6 of the collage strip must take the adjusted bitmap alone, not the first photo
        // as well.
        strip.performItemClick(null, 6, 6);
        assertEquals(Collections.singletonList(adjusted), activity.bitmapHistory);
    }

    @Test
    public void saveWritesTheSquareAsJpegAndOpensShare() throws Exception {
        SquareActivity activity = openPhoto();
        activity.findViewById(R.id.square_share).performClick();
        Intent[] share = new Intent[1];
        // The save ends with ShareActivity being started, so the next started intent is polled
        // until it appears.
        EditorStarter.waitFor(() -> (share[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(ShareActivity.class.getName(), share[0].getComponent().getClassName());
        File saved = new File(Uri.parse(share[0].getStringExtra("uri")).getPath());
        assertTrue(saved.getName().endsWith(".jpg"));
        Bitmap result = BitmapFactory.decodeFile(saved.getPath());
        // The 200 px wide photo fits a 200x200 square at y 50..150. Point (50,100) is in its red
        // half and (150,100) in its blue half, with JPEG error allowed.
        assertEquals(200, result.getWidth());
        assertEquals(200, result.getHeight());
        assertTrue(Color.red(result.getPixel(50, 100)) > 200 && Color.blue(result.getPixel(50, 100)) < 60);
        assertTrue(Color.blue(result.getPixel(150, 100)) > 200 && Color.red(result.getPixel(150, 100)) < 60);
    }

    @Test
    public void unreadablePhotoGoesBackToThePicker() {
        Context context = RuntimeEnvironment.getApplication();
        // A media URI with no id cannot be read, so the photo never loads. The activity is built
        // directly because EditorStarter.open would wait for the photo and fail.
        Intent intent = new Intent(context, SquareActivity.class)
                .putExtra("SelectPicturePath", Uri.parse("content://media/external/images/media/"));
        SquareActivity activity = Robolectric.buildActivity(SquareActivity.class, intent).setup().get();
        assertEquals(PhotoSelectorActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
