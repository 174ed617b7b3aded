/*
 * Gives the drawable resource ids of the text panels and label decorations constant names. Each
 * value is an id to resolve through Resources.
 */
package org.cyvirix.instatextview;

import com.miribex.squaremakerrp.R;

/**
 * Drawable resources of the text panels and label decorations.
 */
public final class Drawables {
	/**
	 * A separate swatch image, not one of the label decorations.
	 */
	public static final int noColorSwatch = R.drawable.text_no_color_swatch;
	/**
	 * Decoration numbers follow their resource names and skip values: there is no 4 through 8, and
	 * 20 comes before the paired entries.
	 */
	public static final int labelDecor0 = R.drawable.label_decor_0;
	public static final int labelDecor1 = R.drawable.label_decor_1;
	public static final int labelDecor2 = R.drawable.label_decor_2;
	public static final int labelDecor3 = R.drawable.label_decor_3;
	public static final int labelDecor9 = R.drawable.label_decor_9;
	public static final int labelDecor10 = R.drawable.label_decor_10;
	public static final int labelDecor11 = R.drawable.label_decor_11;
	public static final int labelDecor12 = R.drawable.label_decor_12;
	public static final int labelDecor13 = R.drawable.label_decor_13;
	public static final int labelDecor14 = R.drawable.label_decor_14;
	public static final int labelDecor15 = R.drawable.label_decor_15;
	public static final int labelDecor16 = R.drawable.label_decor_16;
	public static final int labelDecor20 = R.drawable.label_decor_20;
	/**
	 * Decorations 17, 18, 19 and 21 each come as a start and an end drawable, while the others are
	 * single drawables.
	 */
	public static final int labelDecor17Start = R.drawable.label_decor_17_start;
	public static final int labelDecor17End = R.drawable.label_decor_17_end;
	public static final int labelDecor18Start = R.drawable.label_decor_18_start;
	public static final int labelDecor18End = R.drawable.label_decor_18_end;
	public static final int labelDecor19Start = R.drawable.label_decor_19_start;
	public static final int labelDecor19End = R.drawable.label_decor_19_end;
	public static final int labelDecor21Start = R.drawable.label_decor_21_start;
	public static final int labelDecor21End = R.drawable.label_decor_21_end;
}
