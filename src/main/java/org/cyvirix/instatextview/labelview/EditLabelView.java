/*
 * Edits one StyledText in an inflated TextFixedView. showEditText shows the view, binds the text
 * and raises the soft keyboard. The hide button, the done button and the keyboard's done action
 * each end the edit through their own listener, which reads this view's package fields. The
 * saveOnHide flag decides whether ending an edit commits the text as a sticker or returns to the
 * previous state. onSizeChanged also hides the editor when the view's height returns to its first
 * measured value.
 */
package org.cyvirix.instatextview.labelview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.cyvirix.instatextview.Layouts;
import org.cyvirix.instatextview.ViewIds;
import org.cyvirix.instatextview.edit.TextFixedView;
import org.cyvirix.instatextview.textview.InstaTextView;
import org.cyvirix.instatextview.textview.ShowTextStickerView;
import org.cyvirix.lib.text.StyledText;

public class EditLabelView extends FrameLayout {
    private int initialHeight;
    private boolean sizeInitialized;
    InputMethodManager inputMethodManager;
    private FrameLayout container;
    private Context context;
    TextFixedView textView;
    ListLabelView listLabelView;
    ShowTextStickerView stickerView;
    InstaTextView instaTextView;
    String originalText;
    /**
     * Read by the three listeners. True commits edits as stickers; false makes them restore the
     * prior state and makes hiding remove this view's children.
     */
    boolean saveOnHide = true;


    public EditLabelView(Context context) {
        super(context);
        init(context);
    }

    public EditLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Inflated with no parent, so the root's layout attributes are ignored and addView at the
        // end gives it default FrameLayout params.
        View rootView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(Layouts.editLabelLayout, null);
        container = (FrameLayout) rootView.findViewById(ViewIds.editLabelContainer);

        {
            LinearLayout close = (LinearLayout) rootView.findViewById(ViewIds.editHideButton);
            close.setOnClickListener(new EditHideClick(this));
        }

        {
            LinearLayout done = (LinearLayout) rootView.findViewById(ViewIds.editDoneButton);
            done.setOnClickListener(new EditDoneClick(this));
        }
        textView = (TextFixedView) rootView.findViewById(ViewIds.editLabelText);
        inputMethodManager = (InputMethodManager) textView.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        textView.setOnEditorActionListener(new EditorActionListener(this));

        this.addView(rootView);
    }

    public final void disableSaveOnHide() {
        saveOnHide = false;
    }

    public final void setListLabelView(final ListLabelView listLabelView) {
        this.listLabelView = listLabelView;
    }

    public final void setInstaTextView(InstaTextView instaTextView) {
        this.instaTextView = instaTextView;
    }

    public final void setStickerView(final ShowTextStickerView stickerView) {
        this.stickerView = stickerView;
    }

    /**
     * A null text starts an empty StyledText and leaves originalText unchanged. Any exception is
     * printed and swallowed, keeping whatever state was reached.
     */
    public final void showEditText(final StyledText text) {
        StyledText labelText = text;
        try {
            setVisibility(VISIBLE);
            if (labelText == null) {
                labelText = new StyledText(getContext(), "");
            } else {
                originalText = text.getText();
            }
            textView.setTextDrawer(labelText);
            // Focus is enabled and requested before showSoftInput, because the input method only
            // attaches to the focused view.
            textView.setFocusable(true);
            textView.setFocusableInTouchMode(true);
            textView.requestFocus();
            inputMethodManager.showSoftInput(textView, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSizeChanged(int w0, int h0, int w1, int h) {
        if (initialHeight == 0)
            initialHeight = h0;

        int heightDiff = initialHeight - h0;
        // Hide once the height is back at its first measured value
        if (sizeInitialized && getVisibility() != View.INVISIBLE && heightDiff == 0) {
            setVisibility(View.INVISIBLE);
            // stickerView and listLabelView are used without null checks, so both setters must
            // have run before this path is reached.
            stickerView.showCanvas();
            if (listLabelView.getVisibility() == View.INVISIBLE && instaTextView != null) {
                Handler handler = new Handler();
                // Posted to the current thread's looper, so it runs after this size change has
                // been handled.
                Runnable runnable = new HideEditRunnable(this);
                handler.post(runnable);
            }
        }
        sizeInitialized = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        return true;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            textView.resetBackground();
        } else {
            if (!saveOnHide) {
                removeAllViews();
            }
            textView.clearBackground();
        }
    }
}
