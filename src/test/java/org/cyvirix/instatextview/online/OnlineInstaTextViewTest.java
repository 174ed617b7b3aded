/*
 * Drives the online text editor view end to end inside a Robolectric activity. It covers typing
 * text into a sticker and reopening it with a double tap, styling text through the editor tabs,
 * placing and deleting an image sticker, turning a label preset into a sticker, and the reset of a
 * font cell after a failed download. Each test builds the view through show(), clicks real child
 * views found by resource id or tag, and idles the main looper after each step so posted work runs
 * before the assertions.
 */
package org.cyvirix.instatextview.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;

import com.miribex.squaremaker.widget.label.ISShowTextStickerView;
import com.miribex.squaremaker.widget.label.OnlineISInstaTextView;
import com.miribex.squaremakerrp.R;

import org.cyvirix.instatextview.edit.TextFixedView;
import org.cyvirix.instatextview.textview.InstaTextViewTest;
import org.cyvirix.lib.color.ColorPalette;
import org.cyvirix.lib.resource.ResourceType;
import org.cyvirix.lib.sticker.drawonview.StickerCanvasView;
import org.cyvirix.lib.text.ShadowType;
import org.cyvirix.lib.text.StyledText;
import org.cyvirix.lib.text.UnderlineStyle;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OnlineInstaTextViewTest {

    /**
     * Builds an activity, installs an OnlineISInstaTextView as its content and idles once so it is
     * laid out. The view is returned typed as its OnlineInstaTextView parent.
     */
    static OnlineInstaTextView show() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OnlineISInstaTextView view = new OnlineISInstaTextView(activity);
        activity.setContentView(view);
        ShadowLooper.idleMainLooper();
        return view;
    }

    /**
     * A press and a release 50 ms apart at the same point. The release keeps the press time as its
     * downTime, so each call reads as one tap.
     */
    static void tap(View view, float x, float y, long time) {
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void typedTextBecomesAStickerAndADoubleTapReopensIt() {
        OnlineInstaTextView view = show();
        // An empty StyledText opens the editor with nothing typed yet.
        view.showEditText(new StyledText(view.getContext(), ""));
        ShadowLooper.idleMainLooper();
        TextFixedView field = (TextFixedView) view.editTextView.findViewById(R.id.text_edit_field);
        field.setText("Hello");
        // Pressing done turns the field's text into a sticker on the canvas.
        view.editTextView.findViewById(R.id.text_edit_done).performClick();
        ShadowLooper.idleMainLooper();

        StickerCanvasView canvas = (StickerCanvasView) view.findViewById(R.id.text_sticker_canvas);
        assertEquals(1, canvas.getStickersCount());
        // More than 100 opaque pixels shows the text was actually drawn, not just counted.
        assertTrue(InstaTextViewTest.ink(canvas) > 100);

        long now = SystemClock.uptimeMillis();
        // Two taps at the canvas centre, 100 ms apart, form a double tap, which reopens the editor
        // for that sticker.
        tap(canvas, canvas.getWidth() / 2f, canvas.getHeight() / 2f, now);
        tap(canvas, canvas.getWidth() / 2f, canvas.getHeight() / 2f, now + 100);
        ShadowLooper.idleMainLooper();
        field = (TextFixedView) view.editTextView.findViewById(R.id.text_edit_field);
        // The reopened editor holds the sticker's text.
        assertEquals("Hello", field.getTextDrawer().getText());
        field.setText("Hello again");
        view.editTextView.findViewById(R.id.text_edit_done).performClick();
        ShadowLooper.idleMainLooper();
        // Still one sticker: finishing the second edit updates the existing sticker rather than
        // adding another.
        assertEquals(1, canvas.getStickersCount());
    }

    @Test
    public void theEditorTabsStyleTheText() {
        OnlineInstaTextView view = show();
        StyledText text = new StyledText(view.getContext(), "Hello");
        view.showEditText(text);
        ShadowLooper.idleMainLooper();
        View editor = view.editTextView;
        editor.findViewById(R.id.text_edit_tab_style).performClick();
        editor.findViewById(R.id.text_shadow_right_bottom).performClick();
        editor.findViewById(R.id.text_edit_style_tab2).performClick();
        editor.findViewById(R.id.text_underline_double).performClick();
        editor.findViewById(R.id.text_edit_tab_color).performClick();
        ShadowLooper.idleMainLooper();
        // The colour panel's first child holds a Gallery as its own first child. Selecting index 6
        // picks palette colour 6.
        ViewGroup colorView = (ViewGroup) ((ViewGroup) editor.findViewById(R.id.text_edit_color_panel)).getChildAt(0);
        ((Gallery) colorView.getChildAt(0)).setSelection(6);
        ShadowLooper.idleMainLooper();
        // The checks read the same StyledText passed to showEditText, so the editor changes that
        // instance in place.
        assertEquals(ShadowType.RIGHT_BOTTOM, text.getShadow());
        assertEquals(UnderlineStyle.DOUBLE, text.getUnderline());
        assertEquals(ColorPalette.getColor(6), text.getPaint().getColor());
    }

    @Test
    public void anImageFromTheStickerBarIsPlacedAndDeleted() {
        OnlineInstaTextView view = show();
        ISShowTextStickerView stickers = (ISShowTextStickerView) view.getTextStickerView();
        Bitmap image = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        stickers.addSticker(image);
        StickerCanvasView canvas = (StickerCanvasView) view.findViewById(R.id.text_sticker_canvas);
        assertEquals(1, stickers.getStickerCount());
        Bitmap result = view.getStickerBitmap();
        // The sticker bitmap's centre is red, the colour of the only placed image.
        assertEquals(Color.RED, result.getPixel(result.getWidth() / 2, result.getHeight() / 2));

        // This button removes the sticker, which leaves the canvas empty.
        stickers.editButtonClicked();
        assertEquals(0, canvas.getStickersCount());
    }

    @Test
    public void pickedLabelPresetBecomesASticker() {
        OnlineInstaTextView view = show();
        view.showEditLabel(null);
        ShadowLooper.idleMainLooper();
        // The pager cell tagged 0 picks the first preset, and the first-label button then applies
        // it.
        view.findViewById(R.id.text_label_pager).findViewWithTag(Integer.valueOf(0)).performClick();
        view.findViewById(R.id.text_edit_label_first).performClick();
        ShadowLooper.idleMainLooper();

        StickerCanvasView canvas = (StickerCanvasView) view.findViewById(R.id.text_sticker_canvas);
        assertEquals(1, canvas.getStickersCount());
        assertTrue(InstaTextViewTest.ink(canvas) > 100);
    }

    @Test
    public void aFailedFontDownloadResetsItsCell() throws Exception {
        OnlineFontResource font = new OnlineFontResource();
        font.setName("online");
        // Nothing listens on port 1 of localhost, so the download of this font fails.
        font.setDownloadUrl("http://localhost:1/online.zip");
        font.setSourceType(ResourceType.ONLINE);
        // The font list is static and shared. The font is removed again in the finally block so
        // later tests see the list unchanged.
        OnlineFontAdapter.fontResources.add(font);
        try {
            OnlineInstaTextView view = show();
            view.showEditText(new StyledText(view.getContext(), "Hello"));
            ShadowLooper.idleMainLooper();
            view.editTextView.findViewById(R.id.text_edit_tab_font).performClick();
            ShadowLooper.idleMainLooper();
            View panel = view.editTextView.findViewById(R.id.text_edit_font_panel);
            View progress = panel.findViewById(R.id.text_font_right_progress);
            View icon = panel.findViewById(R.id.text_font_right_icon);
            assertEquals(View.VISIBLE, icon.getVisibility());

            panel.findViewWithTag(Integer.valueOf(1)).performClick();
            // The progress indicator shows as soon as the cell is tapped.
            assertEquals(View.VISIBLE, progress.getVisibility());
            // Waits up to 100 rounds of 50 ms, idling the main looper, for the failed download to
            // hide the progress again.
            for (int i = 0; i < 100 && progress.getVisibility() == View.VISIBLE; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            // After the failure the cell is back in its idle state: progress hidden and icon
            // shown.
            assertEquals(View.INVISIBLE, progress.getVisibility());
            assertEquals(View.VISIBLE, icon.getVisibility());
        } finally {
            OnlineFontAdapter.fontResources.remove(font);
        }
    }
}
