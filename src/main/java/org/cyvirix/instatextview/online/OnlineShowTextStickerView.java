/*
 * Hosts a sticker canvas that renders styled text as text or label stickers, sizes and centers
 * each new sticker, and reacts to the canvas's select, delete and double-tap callbacks. initView
 * inflates the layout and starts the canvas. The add methods read the canvas's current width and
 * height, so the canvas needs to be laid out first. currentSticker tracks the sticker last added
 * or selected, and refresh, delete and double-tap act on it. After release, only getStickerCount,
 * showCanvas and release itself check for a missing canvas.
 */
package org.cyvirix.instatextview.online;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import org.cyvirix.instatextview.TextViewLayouts;
import org.cyvirix.instatextview.TextViewViewIds;
import org.cyvirix.instatextview.labelview.LabelSticker;
import org.cyvirix.lib.sticker.core.Sticker;
import org.cyvirix.lib.sticker.drawonview.StickerCanvasView;
import org.cyvirix.lib.sticker.util.StickerStateCallback;
import org.cyvirix.lib.sysutillib.ScreenInfoUtil;
import org.cyvirix.lib.text.StyledText;
import org.cyvirix.lib.text.sticker.core.TextSticker;

public class OnlineShowTextStickerView extends FrameLayout implements
		StickerStateCallback {

	protected StickerCanvasView canvasView;
	/**
	 * Set when a sticker is added or selected, and cleared when a text or label sticker is
	 * deleted.
	 */
	protected Sticker currentSticker;
	float offsetX = 0;
	float offsetY = 0;
	/**
	 * Created during construction, so posted work runs on the constructing thread's Looper,
	 * normally the UI thread.
	 */
	private Handler handler = new Handler();
	private RelativeLayout container;

	/**
	 * Set by setTextView; onDoubleClicked does nothing until it is set, and release clears it.
	 */
	OnlineInstaTextView textView;

	public OnlineShowTextStickerView(Context context) {
		super(context);
		initView();
	}

	public OnlineShowTextStickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	// Moves and resizes the canvas to the given bounds; older platforms use margins instead of setX/setY.
	static void layoutCanvas(OnlineShowTextStickerView view, RectF rect) {
		if (view.canvasView != null) {
			if (Build.VERSION.SDK_INT >= 11) {
				view.canvasView.setX(rect.left);
				view.canvasView.setY(rect.top);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						(int) rect.width(), (int) rect.height());
				view.canvasView.setLayoutParams(params);
			} else {
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						(int) rect.width(), (int) rect.height());
				params.leftMargin = (int) rect.left;
				params.topMargin = (int) rect.top;
				view.canvasView.setLayoutParams(params);
			}
		}
	}

	private void initView() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent and then added, so the layout's root becomes this view's
		// child.
		container = (RelativeLayout) inflater.inflate(TextViewLayouts.textStickerLayout, null);
		addView(container);
		canvasView = (StickerCanvasView) container.findViewById(TextViewViewIds.stickerCanvas);
		// The canvas is tagged, starts rendering and reports its sticker events back to this view
		// through the callback interface.
		canvasView.setTag(OnlineViewKind.TextView);
		canvasView.startRender();
		canvasView.setStickerCallBack(this);
		canvasView.setVisibility(View.VISIBLE);
	}

	public int getStickerCount() {
		if (canvasView == null) {
			return 0;
		} else {
			return canvasView.getStickersCount();
		}
	}

	public final void postCanvasLayout(RectF bounds) {
		// Posts the relayout instead of applying it now, so it runs after the current work on the
		// handler's thread.
		handler.post(new StickerBoundsRunnable(this, bounds));
	}

	public final void setTextView(OnlineInstaTextView textView) {
		this.textView = textView;
	}

	public final void setCanvasView(StickerCanvasView canvasView) {

		// A null canvas is ignored. Otherwise all the container's views, including the old canvas,
		// are removed; the new canvas is kept in the field but not added to any layout here.
		if (canvasView == null) {
			return;
		}

		container.removeAllViews();

		this.canvasView = canvasView;
	}

	public final void addTextSticker(StyledText styledText) {
		// Null or empty text adds nothing, but the canvas is still shown and redrawn below.
		if (styledText != null && styledText.getText() != null
				&& styledText.getText().length() != 0) {
			int canvasWidth = canvasView.getWidth();
			int canvasHeight = canvasView.getHeight();
			// The sticker gets the canvas width, and its bitmap is rendered before its size is
			// read.
			TextSticker textSticker = new TextSticker(styledText, canvasWidth);
			textSticker.renderBitmap();

			float stickerWidth = Float.valueOf(textSticker.getWidth());
			float stickerHeight = Float.valueOf(textSticker.getHeight());
			Matrix sizeM = new Matrix();
			Matrix targetM = new Matrix();
			Matrix currentM = new Matrix();
			if ((stickerWidth != 0) && (stickerHeight != 0)) {
				float tempWidth = (float) stickerWidth;
				float tempHeight = (float) stickerHeight;
				float ratio = tempWidth / tempHeight;
				// Shrink in steps of 6 until the sticker fits within five sixths of the canvas.
				float newW = tempWidth;
				while (newW > canvasWidth - canvasWidth / 6.0f) {
					newW = newW - 6;
				}
				// Example on a 600 by 900 canvas, whose limits are 500 and 750: a 620 by 124
				// sticker (ratio 5) shrinks to 500 wide in 20 steps. newH is then 100, within its
				// limit, so newW stays 500.
				float newH = (int) (newW / ratio);
				while (newH > canvasHeight - canvasHeight / 6.0f) {
					newH = newH - 6;
				}
				// The width is recomputed from the possibly shortened height to keep the ratio;
				// newH was already cut to whole pixels.
				newW = newH * ratio;

				stickerWidth = newW;
				stickerHeight = newH;
			}

			float toMarginX = (canvasWidth - stickerWidth) / 2;
			// A sticker wider than the canvas would get a negative margin, so it is placed 5 dp
			// from the left instead.
			if (toMarginX < 0) {
				toMarginX = ScreenInfoUtil.dip2px(getContext(), 5);
			}
			float toMarginY = (canvasHeight - stickerHeight) / 2;
			// Likewise, a sticker taller than the canvas starts at half the canvas height.
			if (toMarginY < 0) {
				toMarginY = (int) (canvasHeight / 2);
			}
			// Maps the rendered width to the fitted width, e.g. 500 / 620 ≈ 0.81 in the example
			// above. The same factor scales the height, so the fitted height is reached only up to
			// rounding.
			float scale = Float.valueOf(stickerWidth) / textSticker.getWidth();
			sizeM.setScale(scale, scale);
			sizeM.postTranslate(toMarginX, toMarginY);
			// sizeM holds the fit scale and the centering translation; targetM and currentM are
			// passed as new identity matrices.
			canvasView.addSticker(textSticker, targetM, sizeM, currentM);
			currentSticker = textSticker;
			canvasView.setFocusable(true);
			canvasView.setTouchResult(true);
			// The canvas is given the unscaled rendered size, not the fitted one.
			canvasView.replaceCurrentStickerSize(textSticker.getWidth(),
					textSticker.getHeight());
		}

		if (canvasView.getVisibility() != View.VISIBLE) {
			canvasView.setVisibility(View.VISIBLE);
		}
		canvasView.onShow();
		canvasView.invalidate();
	}

	/**
	 * Re-renders the current text or label sticker and passes its new bitmap size to the canvas.
	 * With no current sticker, or one of another type, the canvas is only shown and redrawn.
	 */
	public final void refreshCurrentSticker() {
		if (currentSticker != null) {
			if (currentSticker instanceof TextSticker) {
				TextSticker ts = (TextSticker) currentSticker;
				ts.renderBitmap();

				int currentSticketWidth = ts.getWidth();
				int currentSticketHeight = ts.getHeight();
				canvasView.replaceCurrentStickerSize(
						(int) currentSticketWidth,
						(int) currentSticketHeight);
			} else if (currentSticker instanceof LabelSticker) {
				LabelSticker ts = (LabelSticker) currentSticker;
				ts.renderBitmap();
				int currentSticketWidth = ts.getWidth();
				int currentSticketHeight = ts.getHeight();
				canvasView.replaceCurrentStickerSize(
						(int) currentSticketWidth,
						(int) currentSticketHeight);
			}
		}

		if (canvasView.getVisibility() != View.VISIBLE) {
			canvasView.setVisibility(View.VISIBLE);
		}
		canvasView.onShow();
		canvasView.invalidate();
	}

	public final void addLabelSticker(StyledText styledText) {
		// Places a label sticker the same way addTextSticker places text, but the label is built
		// from the context instead of the canvas width.
		if (styledText != null && styledText.getText().length() != 0) {
			int canvasWidth = canvasView.getWidth();
			int canvasHeight = canvasView.getHeight();
			LabelSticker labelSticker = new LabelSticker(getContext(), styledText);
			labelSticker.renderBitmap();

			float stickerWidth = Float.valueOf(labelSticker.getWidth());
			float stickerHeight = Float.valueOf(labelSticker.getHeight());
			Matrix sizeM = new Matrix();
			Matrix targetM = new Matrix();
			Matrix currentM = new Matrix();
			if ((stickerWidth != 0) && (stickerHeight != 0)) {
				float tempWidth = (float) stickerWidth;
				float tempHeight = (float) stickerHeight;
				float ratio = tempWidth / tempHeight;
				// Only the width is limited for labels; the height follows the ratio.
				float newW = tempWidth;
				while (newW > canvasWidth - canvasWidth / 6.0f) {
					newW = newW - 6;
				}
				// Example: a 900 by 300 label on a 600-wide canvas shrinks to 498 wide (67 steps
				// of 6) and 166 high, with no check against the canvas height.
				float newH = (int) (newW / ratio);

				stickerWidth = newW;
				stickerHeight = newH;
			}

			float toMarginX = (canvasWidth - stickerWidth) / 2;
			if (toMarginX < 0) {
				toMarginX = ScreenInfoUtil.dip2px(getContext(), 5);
			}
			float toMarginY = (canvasHeight - stickerHeight) / 2;
			if (toMarginY < 0) {
				toMarginY = (int) (canvasHeight / 2);
			}
			float scale = Float.valueOf(stickerWidth) / labelSticker.getWidth();
			sizeM.setScale(scale, scale);
			sizeM.postTranslate(toMarginX, toMarginY);
			canvasView.addSticker(labelSticker, targetM, sizeM, currentM);
			currentSticker = labelSticker;
			canvasView.setFocusable(true);
			canvasView.setTouchResult(true);
			canvasView.replaceCurrentStickerSize(labelSticker.getWidth(),
					labelSticker.getHeight());
		}

		if (canvasView.getVisibility() != View.VISIBLE) {
			canvasView.setVisibility(View.VISIBLE);
		}
		canvasView.onShow();
		canvasView.invalidate();
	}

	public final Bitmap getResultBitmap() {
		// Returns null when the canvas holds no stickers or has been released.
		if (getStickerCount() > 0) {
			return canvasView.getResultBitmap();
		}
		return null;
	}

	@Override
	public void editButtonClicked() {
		currentSticker = canvasView.getCurRemoveSticker();
		if (currentSticker != null) {
			if (currentSticker instanceof TextSticker) {
				TextSticker txtSticker = (TextSticker) currentSticker;
				txtSticker.recycleBitmap();
				canvasView.removeCurSelectedSticker();
				currentSticker = null;
			} else if (currentSticker instanceof LabelSticker) {
				LabelSticker labelSticker = (LabelSticker) currentSticker;
				labelSticker.recycleBitmap();
				canvasView.removeCurSelectedSticker();
				currentSticker = null;
			}
		}
		System.gc();
	}

	@Override
	public void noStickerSelected() {
		// A tap that selects nothing turns off the canvas's touch result.
		canvasView.setTouchResult(false);
	}

	@Override
	public void onDoubleClicked() {
		// Posts an AddTextStickerRunnable or AddLabelRunnable for the current sticker, according
		// to its type. Nothing happens without a text view and a current sticker.
		if (textView != null && currentSticker != null) {
			if (currentSticker instanceof TextSticker) {
				TextSticker txtSticker = (TextSticker) currentSticker;
				handler.post(new AddTextStickerRunnable(this, txtSticker));
			} else if (currentSticker instanceof LabelSticker) {
				LabelSticker labelSticker = (LabelSticker) currentSticker;
				handler.post(new AddLabelRunnable(this, labelSticker));
			}
		}
	}

	@Override
	public void stickerSelected(Sticker currentSticker) {
		// A null selection keeps the previous current sticker.
		if (currentSticker != null) {
			this.currentSticker = currentSticker;
		}
	}

	@Override
	public void onImageDown(Sticker sticker) {
	}

	public final void showCanvas(){
		if (canvasView != null) {
			if (canvasView.getVisibility() != View.VISIBLE) {
				canvasView.setVisibility(View.VISIBLE);
			}
			canvasView.onShow();
			canvasView.invalidate();
		}
	}
	/**
	 * Drops the text view, clears the canvas's stickers and drawing cache, then nulls the canvas;
	 * the add, refresh and callback methods must not run afterwards.
	 */
	public final void release() {
		textView = null;
		if (canvasView != null) {
			canvasView.clearStickers();
			canvasView.destroyDrawingCache();
			canvasView = null;
		}
	}

}
