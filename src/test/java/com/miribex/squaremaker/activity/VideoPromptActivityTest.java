/*
 * Builds VideoPromptActivity through setup() and clicks its download button. It then checks that
 * the intent Robolectric recorded is an ACTION_VIEW market link for the fixed package id, and that
 * the back button finishes the activity.
 */
package com.miribex.squaremaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.miribex.squaremakerrp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoPromptActivityTest {
    @Test
    public void downloadOpensTheStorePageAndBackFinishes() {
        VideoPromptActivity prompt = Robolectric.buildActivity(VideoPromptActivity.class).setup().get();
        prompt.findViewById(R.id.btnDownload).performClick();
        // Robolectric records the intent instead of launching a store, so the test can read its
        // action and data.
        Intent store = shadowOf(prompt).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.miribex.videocreator", store.getDataString());
        prompt.findViewById(R.id.btn_back).performClick();
        assertTrue(prompt.isFinishing());
    }
}
