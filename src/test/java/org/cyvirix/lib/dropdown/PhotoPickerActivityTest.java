/*
 * Checks the photo picker against photos written under a temporary folder that are installed as
 * the device's media. The first test walks the whole flow: the folder list with names, counts and
 * covers, opening a folder into a grid, choosing photos up to the maximum, removing one, and
 * backing out twice until the activity finishes. The second checks the toast shown when there are
 * no photos. Loading runs asynchronously, so settle polls until each piece has appeared.
 */
package org.cyvirix.lib.dropdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.miribex.squaremaker.MediaStoreStandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoPickerActivityTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Polls up to 200 times with a 10 ms sleep, idling the main looper each round, and stops as
     * soon as the condition holds. It never fails itself; the assertions that follow do.
     */
    static void settle(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void listsFoldersOpensOneAndKeepsAtMostMaxCountChosen() throws Exception {
        // Two photos go in the Camera folder and one in Screens, so two folders with counts of 2
        // and 1 are expected.
        MediaStoreStandIn.writePhoto(folder.getRoot(), "Camera", "a.png", Color.RED, 40, 30);
        MediaStoreStandIn.writePhoto(folder.getRoot(), "Camera", "b.png", Color.GREEN, 40, 30);
        MediaStoreStandIn.writePhoto(folder.getRoot(), "Screens", "c.png", Color.BLUE, 30, 40);
        MediaStoreStandIn.install(folder.getRoot());
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class).setup().get();
        ListView folders = picker.findViewById(ViewIds.folderList);
        settle(() -> folders.getAdapter() != null);
        assertEquals(2, folders.getAdapter().getCount());
        // Measuring and laying out the list makes it create its row views, which findViewById
        // needs.
        folders.measure(0, 0);
        folders.layout(0, 0, 480, 800);
        View row = folders.getChildAt(0);
        assertEquals("Camera", ((TextView) row.findViewById(ViewIds.folderName)).getText().toString());
        assertEquals("(2)", ((TextView) row.findViewById(ViewIds.folderCount)).getText().toString());
        ImageView cover = row.findViewById(ViewIds.folderImage);
        settle(() -> cover.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) cover.getDrawable()).getBitmap() != null);
        // The Camera cover is red, the colour of a.png.
        assertEquals(Color.RED, ((BitmapDrawable) cover.getDrawable()).getBitmap().getPixel(5, 5));

        // The maximum is set before the folder is opened, so it applies to this selection.
        picker.setMaxCount(2);
        folders.performItemClick(row, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = picker.findViewById(ViewIds.gridView);
        // Opening a folder hides the folder list and fills the grid with that folder's two photos.
        assertEquals(View.INVISIBLE, folders.getVisibility());
        assertEquals(2, grid.getAdapter().getCount());
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 800);
        ImageView cell = grid.getChildAt(1).findViewById(ViewIds.gridImage);
        settle(() -> cell.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) cell.getDrawable()).getBitmap() != null);
        assertEquals(Color.GREEN, ((BitmapDrawable) cell.getDrawable()).getBitmap().getPixel(5, 5));

        // Taps grid positions 0, 1 and 0. The count then reads 2/2, so the third tap does not
        // raise it past the maximum of 2.
        for (int i = 0; i < 3; i++) grid.performItemClick(grid.getChildAt(i % 2), i % 2, i % 2);
        TextView count = picker.findViewById(ViewIds.countText);
        assertEquals("2/2", count.getText().toString());
        // The first chosen thumbnail is the first child of the scroll view's inner container. Its
        // remove button takes the count down to 1/2.
        View chosen = ((android.view.ViewGroup) ((android.view.ViewGroup) picker.findViewById(ViewIds.chooseScrollView)).getChildAt(0)).getChildAt(0);
        chosen.findViewById(ViewIds.chooseRemove).performClick();
        assertEquals("1/2", count.getText().toString());

        // The first back returns from the grid to the folders. The second finishes the activity.
        picker.findViewById(ViewIds.backButton).performClick();
        assertEquals(View.VISIBLE, folders.getVisibility());
        picker.findViewById(ViewIds.backButton).performClick();
        assertTrue(picker.isFinishing());
    }

    @Test
    public void anEmptyDeviceSaysNoPicture() throws Exception {
        // Installs an empty folder, so no photo is found.
        MediaStoreStandIn.install(folder.getRoot());
        Robolectric.buildActivity(PhotoPickerActivity.class).setup();
        settle(() -> ShadowToast.getLatestToast() != null);
        assertEquals("No picture!", ShadowToast.getTextOfLatestToast());
    }
}
