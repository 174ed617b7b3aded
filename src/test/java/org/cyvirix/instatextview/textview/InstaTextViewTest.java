/*
 * Checks the plain text editor view. Typed text becomes a visible sticker, and a picked label
 * preset becomes a sticker as well. The public ink helper, also used by the online editor tests,
 * measures how much of a canvas's saved image is drawn.
 */
package org.cyvirix.instatextview.textview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.miribex.squaremakerrp.R;

import org.cyvirix.instatextview.edit.TextFixedView;
import org.cyvirix.lib.sticker.drawonview.StickerCanvasView;
import org.cyvirix.lib.text.StyledText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InstaTextViewTest {

    /** Counts the pixels of the canvas's saved image that are not transparent. */
    public static int ink(StickerCanvasView canvas) {
        Bitmap bitmap = canvas.getResultBitmap();
        int n = 0;
        // Shifting the pixel right by 24 with >>> isolates alpha without sign extension, so any
        // nonzero alpha counts as ink.
        for (int x = 0; x < bitmap.getWidth(); x++)
            for (int y = 0; y < bitmap.getHeight(); y++)
                if ((bitmap.getPixel(x, y) >>> 24) != 0) n++;
        return n;
    }

    /**
     * Builds an activity, sets the view as its content and idles once so it is laid out.
     */
    static InstaTextView show() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InstaTextView view = new InstaTextView(activity);
        activity.setContentView(view);
        ShadowLooper.idleMainLooper();
        return view;
    }

    @Test
    public void typedTextBecomesASticker() {
        InstaTextView view = show();

        // An empty StyledText opens the editor for new text.
        view.editText(new StyledText(view.getContext(), ""));
        ShadowLooper.idleMainLooper();
        ((TextFixedView) view.textEditView.findViewById(R.id.text_edit_field)).setText("Hello");
        view.textEditView.findViewById(R.id.text_edit_done).performClick();
        ShadowLooper.idleMainLooper();

        StickerCanvasView canvas = (StickerCanvasView) view.findViewById(R.id.text_sticker_canvas);
        assertEquals(1, canvas.getStickersCount());
        assertTrue(ink(canvas) > 100);
    }

    @Test
    public void pickedLabelPresetBecomesASticker() {
        InstaTextView view = show();
        view.editLabel(null);
        ShadowLooper.idleMainLooper();
        View list = view.findViewById(R.id.text_label_pager);
        // Clicks the pager cell tagged 1, then applies it with the first-label button.
        list.findViewWithTag(Integer.valueOf(1)).performClick();
        view.findViewById(R.id.text_edit_label_first).performClick();
        ShadowLooper.idleMainLooper();

        StickerCanvasView canvas = (StickerCanvasView) view.findViewById(R.id.text_sticker_canvas);
        assertEquals(1, canvas.getStickersCount());
        assertTrue(ink(canvas) > 100);
        // Once the preset is applied, the label pager is no longer in the view tree.
        assertEquals(null, view.findViewById(R.id.text_label_pager));
    }
}
