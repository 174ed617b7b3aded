/*
 * Runs the colour splash round trip. The editor starts the splash screen for a result, and the
 * test builds that screen from the same intent and presses apply or discard. It then feeds the
 * screen's result back to the paused editor before reading its canvas. Apply must bring back a
 * grey picture and leave the application's cached bitmap empty; discard must keep the red and blue
 * photo.
 */
package com.miribex.squaremaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.miribex.squaremaker.application.SquareMakerApplication;
import com.miribex.squaremakerrp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SquareColorSplashToolTest {

    /**
     * Opens the editor on a 200x100 photo (red left, blue right), taps its colour splash button,
     * taps the given button of the splash screen (which shows the photo grey) and hands its result
     * back; returns the editor's canvas drawn 100 px wide.
     */
    private static Bitmap splashAndReturn(int button) throws Exception {
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        new Canvas(photo).drawColor(Color.RED);
        Paint paint = new Paint();
        paint.setColor(Color.BLUE);
        new Canvas(photo).drawRect(100, 0, 200, 100, paint);
        ActivityController<SquareActivity> editor = EditorStarter.open(photo);
        SquareActivity activity = editor.get();

        activity.findViewById(R.id.square_color_splash_container).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The editor expects the result under request code 273, and receiveResult below must be
        // given this same intent.
        assertEquals(273, request.requestCode);
        assertEquals(ColorSplashActivity.class.getName(), request.intent.getComponent().getClassName());
        // Pausing and stopping matches the editor going behind the splash screen; restart and
        // resume below bring it back after the result.
        editor.pause().stop();

        ColorSplashActivity splash = Robolectric.buildActivity(ColorSplashActivity.class, request.intent).setup().get();
        View image = splash.findViewById(R.id.colorSplashImageView);
        image.draw(new Canvas(Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888)));
        splash.findViewById(button).performClick();
        // receiveResult finds the request by its intent and calls the editor's onActivityResult
        // with the splash screen's code and data.
        shadowOf(activity).receiveResult(request.intent, shadowOf(splash).getResultCode(), shadowOf(splash).getResultIntent());
        editor.restart().resume();
        return activity.sizeView.renderToBitmap(100);
    }

    @Test
    public void applyShowsThePaintedPictureInTheEditor() throws Exception {
        int pixel = splashAndReturn(R.id.color_splash_ok_container).getPixel(25, 50);
        // Grey means equal channels, and a red value below 200 rules out the photo's pure red
        // still being there.
        assertTrue(Color.red(pixel) < 200 && Color.red(pixel) == Color.green(pixel) && Color.green(pixel) == Color.blue(pixel));
        assertEquals(null, SquareMakerApplication.getCachedBitmap());
    }

    @Test
    public void discardKeepsTheEditorsPicture() throws Exception {
        Bitmap canvas = splashAndReturn(R.id.color_splash_back_container);
        assertEquals(Color.RED, canvas.getPixel(25, 50));
        assertEquals(Color.BLUE, canvas.getPixel(75, 50));
    }
}
