/*
 * Hosts the text sticker canvas and lays editor overlays on top of it on demand: an
 * OnlineEditTextView for plain text, and a paired OnlineEditLabelView and OnlineListLabelView for
 * labels. showEditText creates or reuses the text editor, raises textEdited and posts an
 * ApplyTextRunnable. applyText later either adds a new text sticker or redraws the current one,
 * then destroys the editor. showEditLabel builds both label overlays and cross-wires them with the
 * sticker view, and removeEditViews detaches both again. The finished image is read from the
 * sticker view through getStickerBitmap.
 */
package org.cyvirix.instatextview.online;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.cyvirix.instatextview.LayoutIds;
import org.cyvirix.instatextview.ViewIds;
import org.cyvirix.lib.text.StyledText;

import java.util.List;

public class OnlineInstaTextView extends FrameLayout {
    /**
     * Read by applyText: true adds a new sticker, false only redraws the current one.
     */
    boolean textEdited = false;
    /**
     * Null whenever no text editor is open; removeEditText destroys and clears it, so the next
     * showEditText builds a fresh one.
     */
    OnlineEditTextView editTextView;
    private FrameLayout container;
    private OnlineEditLabelView editLabelView;
    private OnlineListLabelView listLabelView;
    private Handler handler = new Handler();
    /**
     * Static, so shared by every instance; this class only initializes both lists to null.
     */
    private static List textStickerList = null;
    private static List labelStickerList = null;
    private OnlineShowTextStickerView textStickerView;
    private OnlineItemMarker textListener = null;
    private OnlineViewMarker labelListener = null;

    public OnlineInstaTextView(Context context) {
        super(context);
        initView();
    }

    public OnlineInstaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    static void resetTextEdited(OnlineInstaTextView view) {
        view.textEdited = false;
    }

    public static List getTextStickerList() {
        return textStickerList;
    }

    public static List getLabelStickerList() {
        return labelStickerList;
    }

    private void initView() {
        this.container = (FrameLayout) ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(LayoutIds.onlineInstaText, null);
        this.textStickerView = (OnlineShowTextStickerView) this.container.findViewById(ViewIds.showTextStickerView);
        // Gives the sticker view a back-reference to this container.
        this.textStickerView.setTextView(this);
        addView(this.container);
    }

    private void removeEditText() {
        if (this.editTextView != null) {
            this.container.removeView(this.editTextView);
            this.editTextView.destroy();
            this.editTextView = null;
        }
    }

    public OnlineListLabelView createListLabelView() {
        return new OnlineListLabelView(getContext());
    }

    public final void updateTextRect(RectF rect) {
        this.textStickerView.postCanvasLayout(rect);
    }

    public final void showEditText(StyledText object) {
        if (this.editTextView == null) {
            this.editTextView = new OnlineEditTextView(getContext());
            this.editTextView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            this.container.addView(this.editTextView);
            this.editTextView.setInstaTextView(this);
        }
        this.editTextView.setVisibility(View.VISIBLE);
        // Done adds the text as a new sticker unless setText reopened a placed one.
        this.textEdited = true;
        // Posted to the handler created on the constructing thread, so it runs after this call
        // returns, once the editor has been added and shown.
        this.handler.post(new ApplyTextRunnable(this, object));
    }

    public final void removeEditViews() {
        if (this.editLabelView != null) {
            this.editLabelView.removeAllViews();
            this.container.removeView(this.editLabelView);
            this.editLabelView = null;
        }
        if (this.listLabelView != null) {
            this.listLabelView.removeAllViews();
            this.container.removeView(this.listLabelView);
            this.listLabelView = null;
        }
    }

    /**
     * Reopens a placed text in the editor; done then redraws its sticker instead of adding one.
     */
    final void setText(StyledText text) {
        showEditText(text);
        // Must follow showEditText: it clears the flag that showEditText just raised, before
        // applyText can read it.
        resetTextEdited(this);
    }

    static void showEditTextView(OnlineInstaTextView view) {
        // Expects editTextView to exist; call only while the text editor is open.
        view.editTextView.bringToFront();
    }

    /**
     * A null text opens the preset list for a new label; a label's own text reopens it in the
     * editor.
     */
    public final void showEditLabel(StyledText styledText) {
        // Both label overlays are created and wired together; once both exist, later calls reuse
        // them.
        if (this.listLabelView == null || this.editLabelView == null) {
            this.editLabelView = new OnlineEditLabelView(getContext());
            this.editLabelView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            this.container.addView(this.editLabelView);
            this.editLabelView.setInstaTextView(this);
            this.editLabelView.setTextStickerView(this.textStickerView);
            this.listLabelView = createListLabelView();
            this.listLabelView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            this.container.addView(this.listLabelView);
            // The list starts hidden; because setInstaTextView runs after this, the initial hide
            // reaches the pager adapter but not notifyTextClick.
            this.listLabelView.setVisibility(View.INVISIBLE);
            this.listLabelView.setInstaTextView(this);
            this.listLabelView.setEditLabelView(this.editLabelView);
            this.editLabelView.setListLabelView(this.listLabelView);
            this.listLabelView.setTextStickerView(this.textStickerView);
        }
        if (styledText == null) {
            // Hiding the editor goes through its overridden setVisibility, which clears the text
            // view's background.
            this.editLabelView.setVisibility(View.INVISIBLE);
            this.listLabelView.setVisibility(View.VISIBLE);
            return;
        }
        this.editLabelView.showEditor(styledText);
        // Called after showEditor so the reopened label is redrawn, not added again, when editing
        // is committed.
        this.editLabelView.keepAfterEdit();
    }

    public final void refresh() {
        this.textStickerView.refreshCurrentSticker();
    }

    public final Bitmap getStickerBitmap() {
        return this.textStickerView.getResultBitmap();
    }

    /**
     * Example: showEditText called directly leaves textEdited true, so done adds a sticker; after
     * setText it is false, so done redraws the existing one.
     */
    public final void applyText(StyledText object) {
        this.editTextView.setVisibility(View.INVISIBLE);
        if (this.textEdited) {
            this.textStickerView.addTextSticker(object);
        } else {
            this.textStickerView.refreshCurrentSticker();
        }
        removeEditText();
    }

    /**
     * Cancelling never adds a sticker; it only redraws the current one before discarding the
     * editor.
     */
    public final void cancelTextEdit() {
        this.editTextView.setVisibility(View.INVISIBLE);
        this.textStickerView.refreshCurrentSticker();
        removeEditText();
    }

    public final void notifyLabelClick() {
        if (this.labelListener != null) {
            OnlineViewMarker listener = this.labelListener;
        }
    }

    public final void notifyTextClick() {
        if (this.textListener != null) {
            OnlineItemMarker listener = this.textListener;
        }
    }

    public final OnlineShowTextStickerView getTextStickerView() {
        return this.textStickerView;
    }

    public final void clearAll() {
        // Detaches every overlay and the canvas, then frees the sticker view and the text editor
        // if one exists.
        this.container.removeAllViews();
        if (this.textStickerView != null) {
            this.textStickerView.release();
        }
        if (this.editTextView != null) {
            this.editTextView.destroy();
        }
    }
}
