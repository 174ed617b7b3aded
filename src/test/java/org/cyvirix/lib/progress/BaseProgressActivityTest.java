/*
 * Checks that the progress activity keeps at most one processing dialog fragment under the tag
 * "process": a second show replaces the first, and hide removes it.
 */
package org.cyvirix.lib.progress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BaseProgressActivityTest {
    @Test
    public void showsOneProcessingDialogAndHidesIt() {
        BaseProgressActivity activity = Robolectric.buildActivity(BaseProgressActivity.class).setup().get();

        activity.showProgress();
        ShadowLooper.idleMainLooper();
        ProgressDialogFragment first = activity.progressFragment;
        // Showing again while a dialog is up does not stack a second one: the earlier fragment is
        // detached and the newly found one is showing.
        activity.showProgress();
        ShadowLooper.idleMainLooper();
        ProgressDialogFragment shown = (ProgressDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("process");
        assertFalse(first.isAdded());
        assertTrue(shown.getDialog().isShowing());
        // The dialog carries the library's processing string as its message.
        assertEquals(activity.getString(org.cyvirix.lib.sysutillib.R.string.dlg_processing),
                Shadows.shadowOf((ProgressDialog) shown.getDialog()).getMessage().toString());

        // Hiding removes the fragment from the manager and leaves no dialog showing.
        activity.hideProgress();
        ShadowLooper.idleMainLooper();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("process"));
        assertFalse(shown.getDialog() != null && shown.getDialog().isShowing());
    }
}
