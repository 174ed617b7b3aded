/*
 * Opens the launcher on two photos in two folders and selects the first folder. It then reopens
 * the folder list, reloads it and collapses it again. Finally it checks that the label still names
 * the folder chosen before the reload.
 */
package com.miribex.squaremaker.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.miribex.squaremaker.MediaStoreStandIn;
import com.miribex.squaremakerrp.R;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Review checks of the launcher's folder panel. */
@RunWith(RobolectricTestRunner.class)
public class LauncherReviewTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void reloadingWithAFolderOpenKeepsItsNameAfterTheCollapse() throws Exception {
        MediaStoreStandIn.writePhoto(folder.getRoot(), "Camera", "a.png", Color.RED, 40, 30);
        MediaStoreStandIn.writePhoto(folder.getRoot(), "Screenshots", "c.png", Color.BLUE, 30, 30);
        MediaStoreStandIn.install(folder.getRoot());
        Activity launcher = Robolectric.buildActivity(PhotoSelectorActivity.class).setup().get();
        ListView folders = launcher.findViewById(R.id.dropdown_list);
        // settle returns without failing when it runs out of tries, so this only gives the
        // asynchronous folder load time to attach an adapter.
        PhotoSelectorActivityTest.settle(() -> folders.getAdapter() != null);
        folders.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        launcher.findViewById(R.id.dropdown_toggle).performClick();
        Object first = folders.getAdapter();
        launcher.findViewById(R.id.dropdown_reload).performClick();
        // A reload sets a new adapter instance, so an identity check tells when the fresh list has
        // arrived.
        PhotoSelectorActivityTest.settle(() -> folders.getAdapter() != first);
        launcher.findViewById(R.id.dropdown_content).performClick();
        // One second of looper time lets the collapse run to its end before the label is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Camera", ((TextView) launcher.findViewById(R.id.dropdown_label)).getText().toString());
    }
}
