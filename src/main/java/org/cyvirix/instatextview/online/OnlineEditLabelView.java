/*
 * Edits a label's StyledText in a TextFixedView placed over the canvas, then hands the result to
 * the shared sticker view. showEditor loads the given text, or a new empty one, focuses the editor
 * and raises the soft keyboard. commitEdit hides the keyboard, then either adds the drawer as a
 * new label sticker or, after keepAfterEdit, only redraws the current sticker, and asks
 * OnlineInstaTextView to drop its edit views. onSizeChanged treats the height returning to its
 * first value as the keyboard closing and hides the editor. The sticker and list views come in
 * through setters and are used without null checks when the keyboard closes, so both are expected
 * to be set by then.
 */
package org.cyvirix.instatextview.online;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.cyvirix.instatextview.LayoutIds;
import org.cyvirix.instatextview.ViewIds;
import org.cyvirix.instatextview.edit.TextFixedView;
import org.cyvirix.lib.text.StyledText;

public class OnlineEditLabelView extends FrameLayout {
    InputMethodManager inputMethodManager;
    private Context context;
    private FrameLayout container;
    /**
     * Set only from a non-null StyledText in showEditor; a null argument leaves the previous value
     * in place.
     */
    String currentText;
    OnlineShowTextStickerView textStickerView;
    TextFixedView fixedTextView;
    OnlineListLabelView listLabelView;
    OnlineInstaTextView instaTextView;
    /**
     * First nonzero height seen by onSizeChanged; each later height is compared against it.
     */
    private int lastHeight;
    /**
     * False until the first size change, so the initial layout pass is never read as the keyboard
     * closing.
     */
    private boolean sizeInitialized;
    /**
     * While true, commit adds a new label sticker. keepAfterEdit clears it, after which commit
     * only refreshes and every hide also removes this view's children.
     */
    boolean hideAfterEdit = true;

    public OnlineEditLabelView(Context context) {
        super(context);
        init(context);
    }

    public OnlineEditLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View parent = ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(LayoutIds.onlineEditLabel, null);
        this.container = (FrameLayout) parent.findViewById(ViewIds.editLabelContainer);
        ((LinearLayout) parent.findViewById(ViewIds.editLabelFirstButton)).setOnClickListener(new EditLabelClickListener(this));
        ((LinearLayout) parent.findViewById(ViewIds.editLabelSecondButton)).setOnClickListener(new EditDoneClickListener(this));
        this.fixedTextView = (TextFixedView) parent.findViewById(ViewIds.editLabelTextView);
        this.inputMethodManager = (InputMethodManager) this.fixedTextView.getContext().getSystemService("input_method");
        this.fixedTextView.setOnEditorActionListener(new EditorActionListener(this));
        addView(parent);
    }

    // Hides the soft keyboard and hands the edited text over to the sticker view.
    static void commitEdit(OnlineEditLabelView view) {
        if (view.inputMethodManager != null && view.fixedTextView != null) {
            view.inputMethodManager.hideSoftInputFromWindow(view.fixedTextView.getWindowToken(), 0);
        }
        // Without a sticker view or a drawer nothing is committed, although the keyboard has
        // already been hidden above.
        if (view.textStickerView != null && view.fixedTextView.getTextDrawer() != null) {
            if (view.hideAfterEdit) {
                // Hiding goes through the overridden setVisibility, which also clears the text
                // view's background.
                view.setVisibility(View.INVISIBLE);
                // clearChanged runs before addLabelSticker, so the sticker receives the styled
                // drawer rather than the raw one.
                view.fixedTextView.getTextDrawer().clearChanged();
                view.textStickerView.addLabelSticker(view.fixedTextView.getTextDrawer());
                if (view.instaTextView != null) {
                    view.instaTextView.removeEditViews();
                }
            } else {
                // Keep mode edits a label that is already placed, so its sticker is redrawn rather
                // than duplicated.
                view.textStickerView.refreshCurrentSticker();
                if (view.instaTextView != null) {
                    view.instaTextView.removeEditViews();
                }
            }
            view.fixedTextView.setTextDrawer((StyledText) null);
        }
    }

    /**
     * One-way switch; nothing in this class sets hideAfterEdit back to true.
     */
    public final void keepAfterEdit() {
        this.hideAfterEdit = false;
    }

    public final void setInstaTextView(OnlineInstaTextView it) {
        this.instaTextView = it;
    }

    public final void setListLabelView(OnlineListLabelView listLabelView) {
        this.listLabelView = listLabelView;
    }

    public final void setTextStickerView(OnlineShowTextStickerView textStickerView) {
        this.textStickerView = textStickerView;
    }

    public final void showEditor(StyledText object) {
        // Any exception is printed and swallowed, leaving the view visible with whatever was set
        // so far.
        try {
            // Showing first resets the text view's background through the overridden
            // setVisibility.
            setVisibility(View.VISIBLE);
            if (object == null) {
                object = new StyledText(getContext(), "");
            } else {
                this.currentText = object.getText();
            }
            this.fixedTextView.setTextDrawer(object);
            this.fixedTextView.setFocusable(true);
            this.fixedTextView.setFocusableInTouchMode(true);
            this.fixedTextView.requestFocus();
            this.inputMethodManager.showSoftInput(this.fixedTextView, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // android.view.View
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        boolean closed;
        // Example: a first call with h = 1920 stores 1920 and is not a close; the keyboard opening
        // gives h = 1100, offset 820, not a close; the keyboard closing gives h = 1920, offset 0,
        // a close.
        if (this.lastHeight == 0) {
            this.lastHeight = h;
        }
        int offset = this.lastHeight - h;
        // Height back at its first value: the soft keyboard has been closed.
        if (this.sizeInitialized && getVisibility() != View.INVISIBLE && offset == 0) {
            closed = true;
        } else {
            closed = false;
        }
        if (closed) {
            setVisibility(View.INVISIBLE);
            this.textStickerView.showCanvas();
            if (this.listLabelView.getVisibility() == View.INVISIBLE && this.instaTextView != null) {
                // The runnable is posted, so it runs after this layout pass, and only when the
                // preset list is not on screen.
                new Handler().post(new LabelHideRunnable(this));
            }
        }
        this.sizeInitialized = true;
    }

    @Override // android.view.View
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // Returning true consumes every touch, so none fall through to views beneath this overlay.
        return true;
    }

    @Override // android.view.View
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            this.fixedTextView.resetBackground();
        } else {
            if (!this.hideAfterEdit) {
                // In keep mode any hide empties this view, including the inflated layout that
                // holds the text view.
                removeAllViews();
            }
            this.fixedTextView.clearBackground();
        }
    }
}
