/*
 * Inflates the editor layout and fills its panels with a font list, a colour strip, the shadow and
 * underline panels and a background grid, all driving the same text field. Each tab is routed to a
 * listener that receives this view. Cancel and done both call resetTabs before handing control to
 * the OnlineInstaTextView, so setInstaTextView must be called first. The editing and keyboardOpen
 * flags are set through the static helpers and cleared only by hideEditor. The first measured
 * height is kept for the posted resize step.
 */
package org.cyvirix.instatextview.online;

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

import org.cyvirix.instatextview.edit.ColorPickerAdapter;
import org.cyvirix.instatextview.edit.TextFixedView;
import org.cyvirix.instatextview.textview.BasicShadowView;
import org.cyvirix.lib.text.StyledText;

/**
 * Full-screen text editor of OnlineInstaTextView: the text field above a tab row for the keyboard,
 * fonts, colour and style panels; done hands the text to the OnlineInstaTextView, cancel drops it.
 */
public class OnlineEditTextView extends FrameLayout {
	TextFixedView styleView;
	View alignTab, colorTab, fontTab, softInputTab, confirmButton;
	View colorPanel, fontPanel, alignPanel, panelOne, panelTwo, panelThree;
	View contentView, inputLayout;
	InputMethodManager inputMethodManager;
	boolean editing = false;
	boolean keyboardOpen = false;
	/**
	 * Height from the first onSizeChanged call; zero means not yet measured.
	 */
	int windowHeight = 0;
	// the style tab the style button opens: 0 shadow, 1 underline, 2 background
	int alignMode = 0;
	private View[] alignTabs;
	private OnlineInstaTextView instaTextView;

	public OnlineEditTextView(Context context) {
		super(context);
		// Inflated without a parent and attached by addView only at the end, after every panel is
		// wired.
		View root = LayoutInflater.from(context).inflate(R.layout.text_edit, null);
		styleView = (TextFixedView) root.findViewById(R.id.text_edit_field);
		inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		softInputTab = BasicShadowView.bind(root, R.id.text_edit_tab_keyboard, new SoftInputClickListener(this));
		fontTab = BasicShadowView.bind(root, R.id.text_edit_tab_font, new TextStyleClickListener(this));
		colorTab = BasicShadowView.bind(root, R.id.text_edit_tab_color, new ColorTabClickListener(this));
		alignTab = BasicShadowView.bind(root, R.id.text_edit_tab_style, new AlignTabClickListener(this));
		confirmButton = BasicShadowView.bind(root, R.id.text_edit_done, new DefaultTabClickListener(this));
		// Cancel hides the panels and the keyboard first, then lets the host drop the edit.
		BasicShadowView.bind(root, R.id.text_edit_cancel, v -> {
			resetTabs();
			instaTextView.cancelTextEdit();
		});
		fontPanel = root.findViewById(R.id.text_edit_font_panel);
		((ListView) fontPanel).setAdapter(new OnlineFontAdapter(context, styleView));
		colorPanel = root.findViewById(R.id.text_edit_color_panel);
		((LinearLayout) colorPanel).addView(new OnlineBasicColorView(context, styleView), 0);
		((SeekBar) root.findViewById(R.id.text_edit_opacity)).setOnSeekBarChangeListener(new OpacitySeekListener(this));
		alignPanel = root.findViewById(R.id.text_edit_style_panel);
		panelOne = root.findViewById(R.id.text_edit_panel_one);
		((FrameLayout) panelOne).addView(new OnlineBasicShadowView(context, styleView));
		panelTwo = root.findViewById(R.id.text_edit_panel_two);
		((FrameLayout) panelTwo).addView(new OnlineBasicStokeView(context, styleView));
		panelThree = root.findViewById(R.id.text_edit_panel_three);
		// One adapter serves both as the grid's data and as its item click listener.
		ColorPickerAdapter backgrounds = new ColorPickerAdapter(context, styleView);
		((GridView) panelThree).setAdapter(backgrounds);
		((GridView) panelThree).setOnItemClickListener(backgrounds);
		LinearLayout one = (LinearLayout) root.findViewById(R.id.text_edit_style_tab1);
		LinearLayout two = (LinearLayout) root.findViewById(R.id.text_edit_style_tab2);
		LinearLayout three = (LinearLayout) root.findViewById(R.id.text_edit_style_tab3);
		one.setOnClickListener(new TabOneClickListener(this, two, three, one));
		two.setOnClickListener(new TabTwoClickListener(this, two, three, one));
		three.setOnClickListener(new TabThreeClickListener(this, two, three, one));
		// Ordered so showAlignPanel can index it by mode: mode 0 opens tab one and mode 2 opens
		// tab three.
		alignTabs = new View[] { one, two, three };
		contentView = root.findViewById(R.id.text_edit_content);
		inputLayout = root.findViewById(R.id.text_edit_input);
		addView(root);
	}

	public final void setInstaTextView(OnlineInstaTextView instaTextView) {
		this.instaTextView = instaTextView;
	}

	/**
	 * Puts the text into the field and opens the keyboard tab.
	 */
	public final void setText(StyledText text) {
		styleView.setTextDrawer(text);
		// Simulates a tap on the keyboard tab, running its listener as if the user had pressed it.
		softInputTab.performClick();
	}

	public final void applyText(StyledText text) {
		resetTabs();
		instaTextView.applyText(text);
	}

	static void onSoftInputShown(OnlineEditTextView view) {
		view.editing = true;
	}

	static void onKeyboardShown(OnlineEditTextView view) {
		view.keyboardOpen = true;
	}

	/**
	 * Mode must be 0, 1 or 2; any other value throws ArrayIndexOutOfBoundsException.
	 */
	static void showAlignPanel(OnlineEditTextView view, int mode) {
		view.alignPanel.setVisibility(VISIBLE);
		view.alignTabs[mode].performClick();
	}

	/**
	 * Deselects every tab, hides the panels and the soft keyboard.
	 */
	public final void resetTabs() {
		softInputTab.setSelected(false);
		fontTab.setSelected(false);
		colorTab.setSelected(false);
		alignTab.setSelected(false);
		fontPanel.setVisibility(INVISIBLE);
		colorPanel.setVisibility(INVISIBLE);
		alignPanel.setVisibility(INVISIBLE);
		// The text field's window token picks the window whose soft keyboard is hidden.
		inputMethodManager.hideSoftInputFromWindow(styleView.getWindowToken(), 0);
	}

	/**
	 * The keyboard was closed from outside: the editor leaves the keyboard tab.
	 */
	public final void hideEditor() {
		resetTabs();
		editing = false;
		keyboardOpen = false;
	}

	public final void destroy() {
		// Detaches the text from the field before the children are removed.
		styleView.setTextDrawer(null);
		removeAllViews();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Only the first height is kept. For example, 1800 first and then 1000 later leaves
		// windowHeight at 1800.
		if (windowHeight == 0) {
			windowHeight = h;
		}
		// The resize runs later from the message queue with the new size, not inside this layout
		// callback.
		post(new ResizeRunnable(this, w, h));
	}
}
