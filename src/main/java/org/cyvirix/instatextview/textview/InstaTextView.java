package org.cyvirix.instatextview.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import org.cyvirix.instatextview.edit.EditTextView;
import org.cyvirix.instatextview.labelview.EditLabelView;
import org.cyvirix.instatextview.labelview.ListLabelView;
import org.cyvirix.lib.text.StyledText;
import org.cyvirix.lib.text.sticker.core.TextSticker;

import java.util.ArrayList;
import java.util.List;

/**
 * Non-online host of text and label stickers: a sticker canvas, with the text editor or the label
 * list and editor laid over it while one is open.
 */
public class InstaTextView extends FrameLayout {
	// The system families, each plain and bold: the 26 typefaces the font lists and label presets
	// index.
	private static final String[] FAMILIES = { "sans-serif", "serif", "monospace", "sans-serif-light",
			"sans-serif-condensed", "sans-serif-thin", "sans-serif-medium", "serif-monospace", "casual",
			"cursive", "sans-serif-smallcaps", "sans-serif-black", "sans-serif-condensed-light" };
	/**
	 * Built on first use and then shared by every view. The order is FAMILIES by index, plain then
	 * bold, so entry 2k is FAMILIES[k] plain and 2k+1 is bold; e.g. 3 is serif bold, and 13
	 * families give 26 entries.
	 */
	private static List typefaces;
	public EditTextView textEditView;
	private ShowTextStickerView stickerView;
	private EditLabelView editLabelView;
	private ListLabelView listLabelView;
	private Handler handler = new Handler();

	public InstaTextView(Context context) {
		super(context);
		initView();
	}

	public InstaTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView() {
		stickerView = new ShowTextStickerView(getContext());
		stickerView.setTextView(this);
		addView(stickerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
	}

	public static List getTypefaceList() {
		if (typefaces == null) {
			typefaces = new ArrayList();
			for (String family : FAMILIES) {
				typefaces.add(Typeface.create(family, Typeface.NORMAL));
				typefaces.add(Typeface.create(family, Typeface.BOLD));
			}
		}
		return typefaces;
	}

	/**
	 * Returns the same shared list as getTypefaceList.
	 */
	public static List getTypefaces() {
		return getTypefaceList();
	}

	/**
	 * Opens the text editor on the text; the editor is filled after it has been laid out.
	 */
	public final void editText(StyledText text) {
		// One editor is reused while it is open. applyText and cancelTextEdit remove it and null
		// the field, so the next edit builds a fresh one.
		if (textEditView == null) {
			textEditView = new EditTextView(getContext());
			textEditView.setInstaTextView(this);
			addView(textEditView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		}
		textEditView.setVisibility(VISIBLE);
		// The handler was made on the thread that built this view. The runnable therefore runs
		// after this call returns and after the editor just added has been given a layout pass.
		handler.post(new TextSetRunnable(this, text));
	}

	static void onTextSet(InstaTextView view) {
		view.showEditView();
	}

	/**
	 * A null text opens the preset list for a new label; a label's own text reopens it in the
	 * editor, and done then redraws that label instead of adding one.
	 */
	public final void editLabel(StyledText text) {
		// The two views are built, added and linked as a pair; onLabelEditFinished drops both, so
		// a null in either rebuilds both. The list is added second, so it sits above the editor,
		// and stays hidden until asked for.
		if (editLabelView == null || listLabelView == null) {
			editLabelView = new EditLabelView(getContext());
			addView(editLabelView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
			editLabelView.setInstaTextView(this);
			editLabelView.setStickerView(stickerView);
			listLabelView = new ListLabelView(getContext());
			addView(listLabelView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
			listLabelView.setVisibility(INVISIBLE);
			listLabelView.setInstaTextView(this);
			listLabelView.setEditLabelView(editLabelView);
			listLabelView.setStickerView(stickerView);
			editLabelView.setListLabelView(listLabelView);
		}
		if (text == null) {
			editLabelView.setVisibility(INVISIBLE);
			listLabelView.setVisibility(VISIBLE);
		} else {
			editLabelView.disableSaveOnHide();
			editLabelView.showEditText(text);
		}
	}

	/**
	 * Brings the open editor above the canvas.
	 */
	public final void showEditView() {
		// When both are visible, the text editor wins.
		if (textEditView != null && textEditView.getVisibility() == VISIBLE) {
			textEditView.bringToFront();
		} else if (editLabelView != null && editLabelView.getVisibility() == VISIBLE) {
			editLabelView.bringToFront();
		}
	}

	public final void refreshStickers() {
		stickerView.showSticker();
	}

	public final void onLabelEditFinished() {
		// Both views are dropped, so the next editLabel builds a new linked pair.
		removeView(editLabelView);
		removeView(listLabelView);
		editLabelView = null;
		listLabelView = null;
	}

	/**
	 * Done in the text editor: the text of the sticker being edited is redrawn, any other text is
	 * added as a new sticker.
	 */
	public final void applyText(StyledText text) {
		// Compared by identity, not equals: only the very object the current sticker holds counts
		// as an edit, and an equal copy is added as a new sticker.
		if (stickerView.currentSticker instanceof TextSticker
				&& ((TextSticker) stickerView.currentSticker).getText() == text) {
			stickerView.showSticker();
		} else {
			stickerView.addTextSticker(text);
		}
		// The editor is discarded after every done, as after a cancel.
		removeView(textEditView);
		textEditView = null;
	}

	public final void cancelTextEdit() {
		// Cancel only redraws the canvas; no sticker is added or changed.
		stickerView.showSticker();
		removeView(textEditView);
		textEditView = null;
	}
}
