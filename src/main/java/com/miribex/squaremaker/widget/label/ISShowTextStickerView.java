package com.miribex.squaremaker.widget.label;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;

import com.miribex.squaremaker.square.sticker.StickerItem;

import org.cyvirix.instatextview.online.OnlineShowTextStickerView;
import org.cyvirix.lib.sticker.core.Sticker;

/**
 * Text sticker view that also places the image stickers picked in the sticker bar.
 */
public class ISShowTextStickerView extends OnlineShowTextStickerView {

	public ISShowTextStickerView(Context context) {
		super(context);
	}

	public ISShowTextStickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Places the image centred on the canvas, shrunk to fit five sixths of it as text is.
	 */
	public final void addSticker(Bitmap bitmap) {
		StickerItem sticker = new StickerItem(getStickerCount());
		sticker.setBitmap(bitmap);
		int width = canvasView.getWidth();
		int height = canvasView.getHeight();
		// Only ever shrinks, capped at 1: a 600x600 canvas and a 1000x250 bitmap give
		// min(500/1000, 500/250) = 0.5.
		float scale = Math.min(1f, Math.min(width * 5f / 6 / bitmap.getWidth(), height * 5f / 6 / bitmap.getHeight()));
		Matrix sizeM = new Matrix();
		sizeM.setScale(scale, scale);
		// Centres the scaled size: with those numbers, (600-500)/2 = 50 px from the left and
		// (600-125)/2 = 237.5 px from the top.
		sizeM.postTranslate((width - bitmap.getWidth() * scale) / 2, (height - bitmap.getHeight() * scale) / 2);
		canvasView.addSticker(sticker, new Matrix(), sizeM, new Matrix());
		currentSticker = sticker;
		canvasView.setFocusable(true);
		canvasView.setTouchResult(true);
		canvasView.replaceCurrentStickerSize(bitmap.getWidth(), bitmap.getHeight());
		showCanvas();
	}

	/**
	 * The delete button also removes image stickers; text and labels go as in the base view.
	 */
	@Override
	public void editButtonClicked() {
		Sticker sticker = canvasView.getCurRemoveSticker();
		// Only image stickers are removed here; anything else keeps the base behaviour.
		if (sticker instanceof StickerItem) {
			canvasView.removeCurSelectedSticker();
			// Cleared so the removed sticker no longer counts as current.
			currentSticker = null;
		} else {
			super.editButtonClicked();
		}
	}
}
