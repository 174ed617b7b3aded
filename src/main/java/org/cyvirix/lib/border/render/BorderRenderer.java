/*
 * Renders a border frame into a new width-by-height ARGB bitmap from the eight pieces of a
 * BorderSpec. The pieces are treated as drawn for a 2048-pixel square canvas less the spec's
 * paddings, and one scale factor maps all of them to the target. The four corners are drawn first
 * and their scaled sizes are kept. Each edge strip is then tiled to span the gap between the two
 * corners on its side.
 */
package org.cyvirix.lib.border.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import org.cyvirix.lib.border.model.BorderSpec;

public final class BorderRenderer
{
	/**
	 * Side length in pixels of the design canvas that the border assets are sized for.
	 */
	static int canvasSize = 2048; 

	/**
	 * Multiplies and rounds half up for positive products: 25 * 0.5 = 12.5 truncates to 12, and
	 * the 0.5 remainder bumps it to 13, while 10 * 0.333 = 3.33 stays 3.
	 */
	private static int scaleDimension(int size, float f)
	{
		int result = (int) (size * f);
		if (Math.abs(size * f - result) >= 0.5f)
			result += 1;
		return result;
	}

	public static Bitmap createBorderBitmap(int width, int height,BorderSpec spec)
	{
		try
		{
			Bitmap targetBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(targetBitmap);
			int availableWidth = canvasSize - spec.getLeftPadding()- spec.getRightPadding(); 
			int availableHeight = canvasSize - spec.getTopPadding()- spec.getBottomPadding();
			// With zero paddings and a 1024 by 512 target, scaleX is 2048 / 1024 = 2 and scaleY is
			// 2048 / 512 = 4. The smaller value, 2, is taken, so scale is 0.5 and a 100-pixel
			// corner is drawn 50 pixels wide.
			float scaleX = (float)availableWidth / (float)width;
			float scaleY = (float)availableHeight / (float)height;
			float scaleFactor = scaleX < scaleY ? scaleX : scaleY;
			float scale = 1f/scaleFactor;
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			try
			{
				//top-left
				Bitmap bitmap = spec.getTopLeftBitmap();
				int w = bitmap.getWidth();
				int h = bitmap.getHeight();
				int tx = 0, ty = 0;
				int scaledW = scaleDimension(w, scale);
				int scaledH = scaleDimension(h, scale);
				int topLeftW = scaledW;
				int topLeftH = scaledH;
				Rect rect = new Rect(tx, ty, tx + scaledW, ty + scaledH);
				canvas.drawBitmap(bitmap, null, rect, paint);
				// Each getter decodes a fresh bitmap, so this one is recycled as soon as it has
				// been drawn.
				bitmap.recycle();				
				//bottom-left
				bitmap = spec.getBottomLeftBitmap();
				w = bitmap.getWidth();
				h = bitmap.getHeight();
				scaledW = scaleDimension(w, scale);
				scaledH = scaleDimension(h, scale);
				// Corner sizes are kept because the edge strips below are measured between them.
				int bottomLeftW = scaledW;
				int bottomLeftH = scaledH;
				tx = 0;
				ty = height - scaledH;
				rect = new Rect(tx, ty, tx + scaledW, ty + scaledH);
				canvas.drawBitmap(bitmap, null, rect, null);
				bitmap.recycle();
				//top-right
				bitmap = spec.getTopRightBitmap();
				w = bitmap.getWidth();
				h = bitmap.getHeight();
				scaledW = scaleDimension(w, scale);
				scaledH =  scaleDimension(h, scale);
				int topRightW = scaledW;
				int topRightH = scaledH;
				tx = width - scaledW;
				ty = 0;
				rect = new Rect(tx, ty, tx + scaledW, ty + scaledH);
				canvas.drawBitmap(bitmap, null, rect, null);
				bitmap.recycle();
				//bottom-right
				bitmap = spec.getBottomRightBitmap();
				w = bitmap.getWidth();
				h = bitmap.getHeight();
				scaledW = scaleDimension(w, scale);
				scaledH = scaleDimension(h, scale);
				int bottomRightW = scaledW;
				int bottomRightH = scaledH;
				tx = width - scaledW;
				ty = height - scaledH;
				rect = new Rect(tx, ty, tx + scaledW, ty + scaledH);
				canvas.drawBitmap(bitmap, null, rect, null);
				bitmap.recycle();
				//left
				Bitmap tileBitmap = spec.getLeftBitmap();
				int tileBitmapW = 0;
				int tileBitmapH = 0;
				int tileW = tileBitmap.getWidth();
				int tileH = tileBitmap.getHeight();
				tileBitmapW += scaleDimension(tileW, scale);
				tileBitmapH = scaleDimension(tileH, scale);
				// Gap between the two left corners. With a 512-pixel height and two 50-pixel
				// corners, the strip is 412 pixels tall and starts at y = 50. When the corners
				// meet or overlap, the edge is skipped.
				int left = height - topLeftH - bottomLeftH;
				if (left > 0)
				{
					Bitmap tiledBitmap = tileVertically(tileBitmap, left, tileBitmapW, tileBitmapH);
					if (tiledBitmap != tileBitmap)
						tileBitmap.recycle();
					tx = 0;
					ty = topLeftH;
					int tw = tx + tileBitmapW;
					int th = ty + left;
					rect = new Rect(tx, ty, tw, th);
					// The tiled strip holds a whole number of tiles, so its length may differ from
					// the gap; drawing into rect stretches or squeezes it to fit exactly.
					canvas.drawBitmap(tiledBitmap, null, rect, null);
					tiledBitmap.recycle();
				}

				//top
				Bitmap topBitmap = spec.getTopBitmap();
				tileBitmapW = 0;
				tileBitmapH = 0;
				tileBitmapH = scaleDimension(topBitmap.getHeight(), scale);
				tileBitmapW = scaleDimension(topBitmap.getWidth(), scale);
				left = width - topLeftW - topRightW;
				if (left > 0)
				{
					Bitmap tiledBitmap = tileHorizontally(topBitmap, left, tileBitmapW, tileBitmapH);
					if (tiledBitmap != topBitmap)
						topBitmap.recycle();
					tx = topLeftW;
					ty = 0;
					int tw = tx + left;
					int th = ty + tileBitmapH;
					rect = new Rect(tx, ty, tw, th);
					canvas.drawBitmap(tiledBitmap, null, rect, null);
					tiledBitmap.recycle();
				}
				//right
				Bitmap rightBitmap = spec.getRightBitmap();
				tileBitmapW = 0;
				tileBitmapH = 0;
				tileBitmapW = scaleDimension(rightBitmap.getWidth(), scale);
				tileBitmapH = scaleDimension(rightBitmap.getHeight(), scale);
				left = height - topRightH - bottomRightH;
				if (left > 0)
				{
					Bitmap tiledBitmap = tileVertically(rightBitmap, left, tileBitmapW, tileBitmapH);
					if (tiledBitmap != rightBitmap)
						rightBitmap.recycle();
					// The right strip sits flush with the right edge, so its x is the target width
					// less the scaled tile width.
					tx = width - tileBitmapW;
					ty = topRightH;
					int tw = tx + tileBitmapW;
					int th = ty + left;
					rect = new Rect(tx, ty, tw, th);
					canvas.drawBitmap(tiledBitmap, null, rect, null);
					tiledBitmap.recycle();
				}
				//bottom
				Bitmap bottomBitmap = spec.getBottomBitmap();
				tileBitmapW = 0;
				tileBitmapH = 0;
				tileBitmapW = scaleDimension(bottomBitmap.getWidth(), scale);
				tileBitmapH = scaleDimension(bottomBitmap.getHeight(), scale);
				left = width - bottomLeftW - bottomRightW;
				if (left > 0)
				{
					Bitmap tiledBitmap = tileHorizontally(bottomBitmap, left, tileBitmapW, tileBitmapH);
					if (tiledBitmap != bottomBitmap)
						bottomBitmap.recycle();
					tx = bottomLeftW;
					ty = height - tileBitmapH;
					int tw = tx + left;
					int th = ty + tileBitmapH;
					rect = new Rect(tx, ty, tw, th);
					canvas.drawBitmap(tiledBitmap, null, rect, null);
					tiledBitmap.recycle();
				}
			}
			catch (OutOfMemoryError e)
			{
				// keep whatever has been drawn so far
			}

			return targetBitmap;
		}
		catch (OutOfMemoryError e)
		{
			return null;
		}
	}

	/**
	 * Builds a column of whole tiles whose total length is as close to targetLength as possible;
	 * tileBitmapH must be non-zero.
	 */
	private static Bitmap tileVertically(Bitmap sourceBitmap, int targetLength, int tileBitmapW, int tileBitmapH)
	{
		int num1 = targetLength / tileBitmapH;
		if (targetLength % tileBitmapH != 0)
		{
			// Rounds the tile count to the nearest whole number. For a 412-pixel gap and 50-pixel
			// tiles, 8 tiles fall 12 short and 9 overshoot by 38, so 8 are kept. For 440 pixels, 9
			// tiles overshoot by only 10 against 40 short, so 9 are used. A tie keeps the lower
			// count.
			int num2 = (num1 + 1) * tileBitmapH - targetLength;
			int num3 = targetLength - num1 * tileBitmapH;
			if (num2 < num3)
				++num1;
		}
		int height = num1 * tileBitmapH;
		// When less than half a tile fits, for example a 20-pixel gap with 50-pixel tiles, the
		// count stays 0 and the single source image is stretched over the whole target length
		// instead.
		if (height <= 0)
			height = targetLength;
		Bitmap bitmap = Bitmap.createBitmap(tileBitmapW, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Rect rect1 = new Rect(0, 0, tileBitmapW, tileBitmapH);
		Rect rect2 = new Rect(0, 0, tileBitmapW, height);
		if (num1 == 0)
		{
			canvas.drawBitmap(sourceBitmap, null, rect2, null);
		}
		else
		{
			for (int i = 0 ; i < num1; i++)
			{
				canvas.drawBitmap(sourceBitmap, null, rect1, null);
				rect1.top += tileBitmapH;
				rect1.bottom += tileBitmapH;
			}
		}
		return bitmap;
	}

	/**
	 * Works like tileVertically along the x axis, with tileBitmapW as the tile step.
	 */
	private static Bitmap tileHorizontally(Bitmap sourceBitmap, int targetLength, int tileBitmapW, int tileBitmapH)
	{
		int num1 = targetLength / tileBitmapW;
		if (targetLength % tileBitmapW != 0)
		{
			int num2 = (num1 + 1) * tileBitmapW - targetLength;
			int num3 = targetLength - num1 * tileBitmapW;
			if (num2 < num3)
				++num1;
		}
		int width = num1 * tileBitmapW;
		if (width <= 0)
			width = targetLength;
		Bitmap bitmap = Bitmap.createBitmap(width, tileBitmapH, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Rect rect1 = new Rect(0, 0, tileBitmapW, tileBitmapH);
		Rect rect2 = new Rect(0, 0, width, tileBitmapH);
		if (num1 == 0)
		{
			canvas.drawBitmap(sourceBitmap, null, rect2, null);
		}
		else
		{
			for (int i = 0 ; i < num1; i++)
			{
				canvas.drawBitmap(sourceBitmap, null, rect1, null);
				rect1.left += tileBitmapW;
				rect1.right += tileBitmapW;
			}
		}
		return bitmap;
	}
}
