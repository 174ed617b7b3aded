package com.miribex.squaremaker.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the editor the way the launcher does, on a photo file it writes, once the photo is loaded;
 * waitFor is the editor tests' wait for the main looper, and tap their finger on the screen. */
final class EditorStarter {
    private EditorStarter() {
    }

    static ActivityController<SquareActivity> open(Bitmap photo) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Every call uses the same file name, so each open overwrites the previous photo.
        File file = new File(context.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the editor sees the exact colours; the quality argument is
            // ignored for PNG.
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(context, SquareActivity.class).putExtra("SelectPicturePath", Uri.fromFile(file));
        ActivityController<SquareActivity> editor = Robolectric.buildActivity(SquareActivity.class, intent).setup();
        waitFor(() -> editor.get().srcBitmap != null);
        return editor;
    }

    /** Runs the main looper until done holds, for at most about 3 s, and fails if it never does. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        boolean ok = false;
        // ok is taken in the loop test, so a condition met on the last round still passes. 300
        // rounds of 10 ms is about 3 s.
        for (int i = 0; i < 300 && !(ok = done.getAsBoolean()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(ok);
    }

    /** A finger down and up on the centre of view, sent through its window, so the view on top there takes it. */
    static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after down, making a short tap rather than a long press.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The click is posted after the up event; 400 ms of looper time lets it and any delayed
        // work run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }
}
