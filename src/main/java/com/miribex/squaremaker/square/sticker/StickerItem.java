/*
 * Sticker subclass that only forwards its id to the library's Sticker constructor.
 */
package com.miribex.squaremaker.square.sticker;

import org.cyvirix.lib.sticker.core.Sticker;

public final class StickerItem extends Sticker {
	
	public StickerItem(int id) {
		super(id);
	}
	
}
