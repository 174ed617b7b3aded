/*
 * Saves the current result. It first hides the colour bar, the tool panels and the background
 * container, and recycles the previous saveBitmap. In collage mode the template view renders
 * asynchronously at a quality chosen from memory use, and SaveResultCallback finishes the save. In
 * single-picture mode sizeView renders directly, any text sticker is drawn on top, and saveResult
 * runs at once.
 */
package com.miribex.squaremaker.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.miribex.squaremaker.application.SquareMakerApplication;
import com.miribex.squaremakerrp.R;

final class SaveClickListener implements View.OnClickListener {
	SaveClickListener(SquareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.colorBarContainer.setVisibility(View.INVISIBLE);
		activity.releaseViews();
		activity.refreshToolIcons();
		SquareActivity.ignoreEvent();

		activity.findViewById(R.id.square_bg_container).setVisibility(View.INVISIBLE);
		((FrameLayout) activity.findViewById(R.id.square_bg_container)).removeAllViews();

		if(activity.hasCollageAdjust){
			activity.templateView.clearSelection();

			SquareActivity.recycleBitmap(activity.saveBitmap);

			// 根据内存大小自动调整分辨率
			int maxQuality = 0;
			// maxMemory is the heap limit and totalMemory is the heap currently reserved, so their
			// ratio estimates heap use. Above 0.8, or when the application reports low memory, the
			// middle quality size replaces the high one.
			long totalMemory = Runtime.getRuntime().maxMemory();
			long usedMemory = Runtime.getRuntime().totalMemory(); // 不准确

			if (SquareMakerApplication.lowMemory == true || ((double) usedMemory / totalMemory) > 0.8) {
				maxQuality = ResourceUrls.getSizeForQuality("middle");
			} else {
				maxQuality = ResourceUrls.getSizeForQuality("high");
			}

			activity.templateView.createResultBitmap(maxQuality, new SaveResultCallback(this));

		}else{

			if (activity.srcBitmap == null || activity.srcBitmap.isRecycled()) {
				Toast.makeText(activity.getApplicationContext(), "Bitmap is null",
						0).show();
			} else {
				SquareActivity.recycleBitmap(activity.saveBitmap);

				// The output size is the source's longer side, e.g. a 3000×2000 picture renders at
				// 3000.
				int saveSize;
				if (activity.srcBitmap.getWidth() > activity.srcBitmap.getHeight()) {
					saveSize = activity.srcBitmap.getWidth();
				} else {
					saveSize = activity.srcBitmap.getHeight();
				}

				activity.saveBitmap = activity.sizeView.renderToBitmap(saveSize);

				Canvas canvas = new Canvas(activity.saveBitmap);
				PaintFlagsDrawFilter pfd = new PaintFlagsDrawFilter(
						0,
						Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
				canvas.setDrawFilter(pfd);
				Bitmap textBitmap = activity.instaTextView.getStickerBitmap();
				// The sticker bitmap is stretched over the whole output and recycled once it has
				// been drawn.
				if (textBitmap != null) {
					canvas.drawBitmap(
							textBitmap,
							new Rect(0, 0, textBitmap.getWidth(), textBitmap
									.getHeight()),
							new RectF(0, 0, activity.saveBitmap.getWidth(), activity.saveBitmap
									.getHeight()), null);

					if (!textBitmap.isRecycled()) {
						textBitmap.recycle();
					}
				}

				SquareActivity.logUsedEffects(activity);
				SquareActivity.saveResult(activity);

			}
		}
	}

	final SquareActivity activity;

}
