/*
 * Starts the launcher activity that the package manager resolves for a MAIN/LAUNCHER intent, over
 * three photos written into two folders. It checks the folder list, a screenshot, photo picking
 * and the panel buttons. launch writes the photos before the activity is built, so the folder
 * query finds them. settle then runs the main looper until asynchronous loads have posted their
 * results. Each test gets its own temporary folder through the rule.
 */
package com.miribex.squaremaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;


import com.miribex.squaremaker.MediaStoreStandIn;
import com.miribex.squaremakerrp.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Starts the launcher the way Android does; the first test also writes target/launcher.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoSelectorActivityTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The condition is checked before each sleep and idle, so settle returns at once if it already
     * holds. After 200 tries, about two seconds, it returns without failing and leaves the
     * caller's asserts to report a load that never finished.
     */
    static void settle(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    Activity launch() throws Exception {
        MediaStoreStandIn.writePhoto(folder.getRoot(), "Camera", "a.png", Color.RED, 400, 300);
        MediaStoreStandIn.writePhoto(folder.getRoot(), "Camera", "b.png", Color.GREEN, 300, 400);
        MediaStoreStandIn.writePhoto(folder.getRoot(), "Screenshots", "c.png", Color.BLUE, 300, 300);
        MediaStoreStandIn.install(folder.getRoot());
        Context context = RuntimeEnvironment.getApplication();
        // Resolving the class from the manifest's launcher entry, instead of naming it, makes the
        // test cover that entry as well as the activity.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        String name = context.getPackageManager().resolveActivity(main, 0).activityInfo.name;
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), main).setup().get();
    }

    @Test
    public void startsFromTheLauncherIntentWithTheFoldersListed() throws Exception {
        Activity launcher = launch();
        // Robolectric runs the animation frames at once: the splash has faded and is gone.
        android.widget.FrameLayout index = launcher.findViewById(R.id.squaremaker_index);
        assertEquals(0f, index.getAlpha(), 0f);
        assertEquals(View.GONE, index.getVisibility());
        assertEquals(0, index.getChildCount());
        ListView folders = launcher.findViewById(R.id.dropdown_list);
        settle(() -> folders.getAdapter() != null);
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.dropdown_content).getVisibility());
        // Three photos spread over two folders give two rows.
        assertEquals(2, folders.getAdapter().getCount());
        View root = launcher.getWindow().getDecorView();
        // A fixed 480x800 layout gives the list real children and row positions, and gives the
        // screenshot below the same size.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        View row = folders.getChildAt(1);
        assertEquals("Screenshots", ((TextView) row.findViewById(R.id.photo_folder_name)).getText().toString());
        // The thumbnail may be set after the row appears, so the test waits for it before drawing.
        settle(() -> ((android.widget.ImageView) row.findViewById(R.id.photo_folder_image)).getDrawable() != null);
        Bitmap shot = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The Screenshots folder holds only the blue photo, so this point inside its row must be
        // blue.
        assertEquals(Color.BLUE, shot.getPixel(row.getLeft() + 40, row.getTop() + 48 + 36));
    }

    @Test
    public void aTappedPhotoOpensTheEditorAndReloadAndCollapseWork() throws Exception {
        Activity launcher = launch();
        ListView folders = launcher.findViewById(R.id.dropdown_list);
        settle(() -> folders.getAdapter() != null);
        Object first = folders.getAdapter();
        // The reload happens before any folder is chosen; the new adapter must again list both
        // folders.
        launcher.findViewById(R.id.dropdown_reload).performClick();
        settle(() -> folders.getAdapter() != first);
        assertEquals(2, folders.getAdapter().getCount());
        // Choosing row 0 picks Camera and collapses the list, and the second of looper time lets
        // the collapse finish.
        folders.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.INVISIBLE, launcher.findViewById(R.id.dropdown_content).getVisibility());
        assertEquals("Camera", ((TextView) launcher.findViewById(R.id.dropdown_label)).getText().toString());
        launcher.findViewById(R.id.dropdown_toggle).performClick();
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.dropdown_content).getVisibility());
        // A click on dropdown_content while it is open collapses it.
        launcher.findViewById(R.id.dropdown_content).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.INVISIBLE, launcher.findViewById(R.id.dropdown_content).getVisibility());

        GridView grid = launcher.findViewById(R.id.photo_grid);
        // Grid position 1 in Camera is b.png, the second photo written there. The editor gets its
        // file URI and, as a second extra, the content URI the test expects for it.
        grid.performItemClick(null, 1, 1);
        Intent editor = shadowOf(launcher).getNextStartedActivity();
        assertEquals(SquareActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(Uri.fromFile(new File(folder.getRoot(), "Camera/b.png")), editor.getParcelableExtra("SelectPicturePath"));
        assertEquals("content://media/external/images/media/2", editor.getParcelableExtra("SelectPicturePath2").toString());
        // Opening the editor also finishes the launcher.
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void theVideoButtonOpensThePromptWhenTheVideoAppIsMissingAndTheCameraButtonTheCamera() throws Exception {
        Activity launcher = launch();
        // No video app package is installed in this test, so the video button leads to the prompt
        // activity.
        launcher.findViewById(R.id.dropdown_video).performClick();
        assertEquals(VideoPromptActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        launcher.findViewById(R.id.dropdown_camera).performClick();
        assertEquals(CameraActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }
}
