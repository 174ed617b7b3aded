/*
 * Constants naming the view ids in the text sticker, label editor and label list layouts, plus the
 * colour and font item views. Many ids have two names here, so code using either name finds the
 * same view.
 */
package org.cyvirix.instatextview;

import com.miribex.squaremakerrp.R;

/**
 * View ids of the text and label layouts.
 */
public final class ViewIds {
	/**
	 * Same id as TextViewViewIds.stickerCanvas.
	 */
	public static final int stickerCanvas = R.id.text_sticker_canvas;
	public static final int editLabelContainer = R.id.text_edit_label_container;
	/**
	 * editHideButton and editLabelFirstButton are one id, as are editDoneButton and
	 * editLabelSecondButton; renaming a resource must update both names.
	 */
	public static final int editHideButton = R.id.text_edit_label_first;
	public static final int editDoneButton = R.id.text_edit_label_second;
	public static final int editLabelText = R.id.text_edit_label_text;
	/**
	 * labelPager and labelViewPager are one id, and listCloseButton and the three tab constants
	 * each have a listLabel twin below.
	 */
	public static final int labelPager = R.id.text_label_pager;
	public static final int listCloseButton = R.id.text_list_label_close;
	public static final int firstTabButton = R.id.text_list_label_tab1;
	public static final int secondTabButton = R.id.text_list_label_tab2;
	public static final int thirdTabButton = R.id.text_list_label_tab3;
	public static final int colorItemImage = R.id.text_color_item_image;
	public static final int fontSampleLeft = R.id.text_font_sample_left;
	public static final int fontSampleRight = R.id.text_font_sample_right;
	/**
	 * A separate id from stickerCanvas, even though Layouts uses the same name for the canvas
	 * layout.
	 */
	public static final int showTextStickerView = R.id.text_show_sticker_view;
	public static final int editLabelFirstButton = R.id.text_edit_label_first;
	public static final int editLabelSecondButton = R.id.text_edit_label_second;
	public static final int editLabelTextView = R.id.text_edit_label_text;
	public static final int labelViewPager = R.id.text_label_pager;
	public static final int listLabelButton = R.id.text_list_label_close;
	public static final int listLabelFirstTab = R.id.text_list_label_tab1;
	public static final int listLabelSecondTab = R.id.text_list_label_tab2;
	public static final int listLabelThirdTab = R.id.text_list_label_tab3;
}
