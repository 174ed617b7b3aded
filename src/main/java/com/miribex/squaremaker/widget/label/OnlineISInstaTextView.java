package com.miribex.squaremaker.widget.label;

import android.content.Context;
import android.util.AttributeSet;

import org.cyvirix.instatextview.online.OnlineInstaTextView;

/**
 * The editor's text and sticker layer over the photo (R.id.square_instatextview); its sticker view
 * is an ISShowTextStickerView, which also takes image stickers.
 */
public class OnlineISInstaTextView extends OnlineInstaTextView {

	public OnlineISInstaTextView(Context context) {
		super(context);
	}

	/**
	 * Layout inflation calls this (Context, AttributeSet) constructor, so it has to stay.
	 */
	public OnlineISInstaTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
