/*
 * One test walks RateHelper.checkAndShow through its counts on a bare Activity, reading the stored
 * state back with PreferenceUtils under "rate". First a "like" dialog appears, then a rating
 * dialog; the left button on the rating dialog stores "3" as keyusecount, and the right button
 * opens the store page for the app's own package and marks the app as rated. Once rated, later
 * calls show no dialog.
 */
package com.miribex.squaremaker.rate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.miribex.squaremakerrp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RateHelperTest {
    @Test
    public void asksForALikeAfterFiveUsesThenForARatingThatOpensTheStore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The first five calls return false and show nothing; the sixth returns true and shows the
        // like dialog.
        for (int i = 0; i < 5; i++) assertFalse(RateHelper.checkAndShow(activity));
        assertTrue(RateHelper.checkAndShow(activity));
        Dialog like = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.rate_like), ((TextView) like.findViewById(R.id.tips)).getText().toString());
        like.findViewById(R.id.rightbutton).performClick();
        // The right button on the like dialog closes it and stores liked as "true".
        assertFalse(like.isShowing());
        assertEquals("true", PreferenceUtils.get(activity, "rate", "liked"));

        assertFalse(RateHelper.checkAndShow(activity));
        assertFalse(RateHelper.checkAndShow(activity));
        // After the like, the third call shows the rating dialog with the rate_5stars_2 text.
        assertTrue(RateHelper.checkAndShow(activity));
        Dialog rate = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.rate_5stars_2), ((TextView) rate.findViewById(R.id.tips)).getText().toString());
        rate.findViewById(R.id.leftbutton).performClick();
        assertEquals("3", PreferenceUtils.get(activity, "rate", "keyusecount"));

        // Six more calls bring up the rating dialog again, whose right button then starts the
        // store intent.
        for (int i = 0; i < 6; i++) RateHelper.checkAndShow(activity);
        ShadowDialog.getLatestDialog().findViewById(R.id.rightbutton).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        assertEquals("true", PreferenceUtils.get(activity, "rate", "rated"));
        // With rated stored as "true", checkAndShow returns false on each of the three later
        // calls.
        for (int i = 0; i < 3; i++) assertFalse(RateHelper.checkAndShow(activity));
    }
}
