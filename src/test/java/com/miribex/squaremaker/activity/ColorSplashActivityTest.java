/*
 * Exercises the colour splash editor, which receives its photo through the application's cached
 * bitmap, shows it grey and restores colour along finger strokes. start() caches a 160x160 photo
 * of PHOTO and draws the view once. stroke() sends a down, a run of moves and an up across one
 * row, drawing before the up. draw() renders the view into a throwaway bitmap so that painting
 * reaches the view's own bitmap. The tests read pixels from colorSplashView's bitmap, or from the
 * cached result after apply.
 */
package com.miribex.squaremaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;

import com.miribex.squaremaker.application.SquareMakerApplication;
import com.miribex.squaremakerrp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColorSplashActivityTest {
    /**
     * Equal red and green but low blue, so it can never pass isGray; a stroke has worked when a
     * pixel turns back to exactly this value.
     */
    static final int PHOTO = Color.rgb(200, 200, 40);

    /** Hands a 160px yellow photo over as the editor's colour splash button does. */
    private static ColorSplashActivity start() {
        Bitmap photo = Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888);
        photo.eraseColor(PHOTO);
        SquareMakerApplication.setCachedBitmap(photo);
        ColorSplashActivity activity = Robolectric.buildActivity(ColorSplashActivity.class, new Intent()).setup().get();
        draw(activity);
        return activity;
    }

    /** Drags a finger across the 320px square at screen row y (bitmap row y/2), drawing as it goes. */
    private static void stroke(ColorSplashActivity activity, float y) {
        View view = activity.findViewById(R.id.colorSplashImageView);
        // Screen x runs from 40 to 280 in 20 px steps, which covers screen x 160, bitmap column
        // 80, where the tests sample.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 40, y, 0));
        for (int x = 60; x <= 280; x += 20) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        draw(activity);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 280, y, 0));
    }

    private static void draw(ColorSplashActivity activity) {
        View view = activity.findViewById(R.id.colorSplashImageView);
        // Only the view's own bitmap matters; the canvas's bitmap is discarded.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private static boolean isGray(int pixel) {
        // Grey means all three channels are equal.
        return Color.red(pixel) == Color.green(pixel) && Color.green(pixel) == Color.blue(pixel);
    }

    @Test
    public void strokeRestoresColourUnderItAndApplyReturnsThePaintedPicture() {
        ColorSplashActivity activity = start();
        // Before any stroke, the shown bitmap is grey at (80,50).
        assertTrue(isGray(activity.colorSplashView.getBitmap().getPixel(80, 50)));
        stroke(activity, 100);

        activity.findViewById(R.id.color_splash_ok_container).performClick();

        Bitmap result = SquareMakerApplication.getCachedBitmap();
        // After apply, stroked row 50 holds the exact photo colour while untouched row 130 stays
        // grey, and the activity finishes with result code 516.
        assertEquals(PHOTO, result.getPixel(80, 50));
        assertTrue(isGray(result.getPixel(80, 130)));
        assertEquals(516, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void undoRemovesTheStrokeAndRedoRestoresIt() {
        ColorSplashActivity activity = start();
        View undo = activity.findViewById(R.id.color_splash_undu_paint_container);
        View redo = activity.findViewById(R.id.color_splash_redu_paint_container);
        // Undo starts disabled and turns on after a stroke; undoing the only stroke disables undo
        // and enables redo, and redoing it disables redo again.
        assertFalse(undo.isEnabled());
        stroke(activity, 100);
        assertTrue(undo.isEnabled());

        undo.performClick();
        draw(activity);
        assertTrue(isGray(activity.colorSplashView.getBitmap().getPixel(80, 50)));
        assertFalse(undo.isEnabled());
        assertTrue(redo.isEnabled());

        redo.performClick();
        draw(activity);
        assertEquals(PHOTO, activity.colorSplashView.getBitmap().getPixel(80, 50));
        assertFalse(redo.isEnabled());
    }

    @Test
    public void recolourPaintsTheColourChosenInThePanelAndKeepsItAmongRecentColours() {
        ColorSplashActivity activity = start();
        activity.findViewById(R.id.color_splash_recolor_linear).performClick();
        ShadowLooper.idleMainLooper();
        ((Gallery) activity.controlPanel.findViewById(R.id.color_gallery_view)).setSelection(7);
        ShadowLooper.idleMainLooper();
        activity.controlPanel.findViewById(R.id.btn_more_color_container).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.color_picker_confirm).performClick();
        stroke(activity, 100);

        int pixel = activity.colorSplashView.getBitmap().getPixel(80, 50);
        // At the stroked pixel, green must exceed red by more than 60.
        assertTrue(Color.green(pixel) > Color.red(pixel) + 60);
        assertEquals(Color.GREEN, activity.getSharedPreferences("LocalColor", 0).getInt("color1", 0));
    }

    @Test
    public void missingPhotoFinishesWithoutPainting() {
        // With no cached bitmap, the activity finishes at once with 516 and never writes
        // isShowPrompt to LocalColor.
        SquareMakerApplication.setCachedBitmap(null);
        ColorSplashActivity activity = Robolectric.buildActivity(ColorSplashActivity.class, new Intent()).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(516, shadowOf(activity).getResultCode());
        assertFalse(activity.getSharedPreferences("LocalColor", 0).contains("isShowPrompt"));
    }
}
