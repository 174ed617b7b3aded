/*
 * Kinds of view; ShowTextStickerView tags its sticker canvas with TextView.
 */
package org.cyvirix.instatextview.textview;

public enum ViewType {
	
	TextView,
	Other;

}
