/*
 * Builds a full-screen text editor around one TextFixedView field; the font list, colour view,
 * shadow and stroke views and background grid are each handed that same field. Tab buttons and the
 * three style tabs control panel visibility through their listener classes, and hidePanels puts
 * every tab and panel back to hidden. Cancel and applyDrawer both hide the panels before passing
 * control to the InstaTextView given by setInstaTextView, which must be set before either runs.
 */
package org.cyvirix.instatextview.edit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;

import com.miribex.squaremakerrp.R;

import org.cyvirix.instatextview.textview.BasicColorView;
import org.cyvirix.instatextview.textview.BasicShadowView;
import org.cyvirix.instatextview.textview.BasicStokeView;
import org.cyvirix.instatextview.textview.InstaTextView;
import org.cyvirix.lib.text.StyledText;

/**
 * Full-screen text editor of InstaTextView: the text field above a tab row for the keyboard, fonts,
 * colour and style panels; done hands the text to the InstaTextView.
 */
public class EditTextView extends FrameLayout {
	TextFixedView textView;
	View keyboardButton, colorButton, sizeButton, styleButton, doneButton;
	View colorPanel, sizePanel, stylePanel, firstPanel, secondPanel, thirdPanel;
	View inputContainer, panelContainer;
	InputMethodManager inputMethodManager;
	boolean keyboardEnabled = false;
	boolean layoutFinished = false;
	int availableHeight = 0;
	// the style tab opened by the style button: 0 shadow, 1 underline, 2 background
	int fontTarget = 0;
	private View[] styleTabs;
	private InstaTextView instaTextView;

	public EditTextView(Context context) {
		super(context);
		// Inflated with no parent and attached by addView at the end, so the inflater ignores
		// layout params on the root tag of text_edit.
		View root = LayoutInflater.from(context).inflate(R.layout.text_edit, null);
		textView = (TextFixedView) root.findViewById(R.id.text_edit_field);
		inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		keyboardButton = BasicShadowView.bind(root, R.id.text_edit_tab_keyboard, new InputToggleListener(this));
		sizeButton = BasicShadowView.bind(root, R.id.text_edit_tab_font, new ShowSizePanelListener(this));
		colorButton = BasicShadowView.bind(root, R.id.text_edit_tab_color, new ShowColorPanelListener(this));
		styleButton = BasicShadowView.bind(root, R.id.text_edit_tab_style, new ShowStylePanelListener(this));
		doneButton = BasicShadowView.bind(root, R.id.text_edit_done, new ToggleKeyboardListener(this));
		// Hides panels and keyboard first, then leaves editing through instaTextView; this throws
		// NullPointerException if setInstaTextView was never called.
		BasicShadowView.bind(root, R.id.text_edit_cancel, v -> {
			hidePanels();
			instaTextView.cancelTextEdit();
		});
		sizePanel = root.findViewById(R.id.text_edit_font_panel);
		FontAdapter fontAdapter = new FontAdapter(context);
		fontAdapter.setTextView(textView);
		((ListView) sizePanel).setAdapter(fontAdapter);
		// The colour view goes in at index 0, so it comes before every child colorPanel already
		// has.
		colorPanel = root.findViewById(R.id.text_edit_color_panel);
		((LinearLayout) colorPanel).addView(new BasicColorView(context, textView), 0);
		((SeekBar) root.findViewById(R.id.text_edit_opacity)).setOnSeekBarChangeListener(new AlphaSeekListener(this));
		stylePanel = root.findViewById(R.id.text_edit_style_panel);
		firstPanel = root.findViewById(R.id.text_edit_panel_one);
		((FrameLayout) firstPanel).addView(new BasicShadowView(context, textView));
		secondPanel = root.findViewById(R.id.text_edit_panel_two);
		((FrameLayout) secondPanel).addView(new BasicStokeView(context, textView));
		thirdPanel = root.findViewById(R.id.text_edit_panel_three);
		// One object both fills the grid and handles its item clicks.
		ColorPickerAdapter backgrounds = new ColorPickerAdapter(context, textView);
		((GridView) thirdPanel).setAdapter(backgrounds);
		((GridView) thirdPanel).setOnItemClickListener(backgrounds);
		LinearLayout one = (LinearLayout) root.findViewById(R.id.text_edit_style_tab1);
		LinearLayout two = (LinearLayout) root.findViewById(R.id.text_edit_style_tab2);
		LinearLayout three = (LinearLayout) root.findViewById(R.id.text_edit_style_tab3);
		one.setOnClickListener(new TabOneListener(this, one, two, three));
		two.setOnClickListener(new TabTwoListener(this, one, two, three));
		three.setOnClickListener(new TabThreeListener(this, one, two, three));
		// Order matters: showStylePanel indexes this array, so tab 0 is one, 1 is two and 2 is
		// three; any other index throws ArrayIndexOutOfBoundsException.
		styleTabs = new View[] { one, two, three };
		inputContainer = root.findViewById(R.id.text_edit_content);
		panelContainer = root.findViewById(R.id.text_edit_input);
		addView(root);
	}

	public final void setInstaTextView(InstaTextView instaTextView) {
		this.instaTextView = instaTextView;
	}

	/**
	 * Puts the text into the field and opens the keyboard tab.
	 */
	public final void setStyledText(StyledText text) {
		textView.setTextDrawer(text);
		// Simulates a tap so the keyboard tab's own listener runs; the text is set first so the
		// field already holds it when that listener runs.
		keyboardButton.performClick();
	}

	/**
	 * Static hooks let the listener classes set the flags; refreshLayout clears both.
	 */
	static void onSoftInputShown(EditTextView view) {
		view.keyboardEnabled = true;
	}

	static void onKeyboardShown(EditTextView view) {
		view.layoutFinished = true;
	}

	static void showStylePanel(EditTextView view, int tab) {
		view.stylePanel.setVisibility(VISIBLE);
		view.styleTabs[tab].performClick();
	}

	/**
	 * Deselects every tab, hides the panels and the soft keyboard.
	 */
	final void hidePanels() {
		keyboardButton.setSelected(false);
		colorButton.setSelected(false);
		sizeButton.setSelected(false);
		styleButton.setSelected(false);
		// INVISIBLE rather than GONE, so the panels keep their space and the layout does not
		// reflow.
		colorPanel.setVisibility(INVISIBLE);
		sizePanel.setVisibility(INVISIBLE);
		stylePanel.setVisibility(INVISIBLE);
		inputMethodManager.hideSoftInputFromWindow(textView.getWindowToken(), 0);
	}

	/**
	 * The keyboard was closed from outside: the editor leaves the keyboard tab.
	 */
	final void refreshLayout() {
		hidePanels();
		keyboardEnabled = false;
		layoutFinished = false;
	}

	final void applyDrawer(StyledText text) {
		hidePanels();
		instaTextView.applyText(text);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Only the first nonzero height is kept: if h is 1200 at start and later 700,
		// availableHeight stays 1200; if the first h is 0, the next change records it.
		if (availableHeight == 0) {
			availableHeight = h;
		}
		// Posted so LayoutUpdater runs after this size change returns, not inside the layout pass.
		post(new LayoutUpdater(this, w, h));
	}
}
