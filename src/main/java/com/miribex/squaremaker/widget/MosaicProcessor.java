/*
 * Pixelates a bitmap by replacing each square block of pixels with the block's average colour.
 * setSource stores the input, size and callback; startAsync runs AsyncMosaicProcess on a new
 * thread, which calls addMosaic and reports back through handler. srcBitmap, mosaicSize,
 * recycleSource, callback and result are the state shared with that task.
 */
package com.miribex.squaremaker.widget;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;

public final class MosaicProcessor
{
	Bitmap srcBitmap;
	int      mosaicSize;
	boolean  recycleSource;
	MosaicCallback callback;
	public int minSize = 2;
	// x is the pixel row, y the pixel column of the block's top-left corner
	private static void averageBlock(int[] pixels, int x, int y, int blockSize, int imgW, int imgH) {
		// Example: with width 5 and blockSize 2, the last column block starts at y=4 and gets
		// y2=min(5,4)=4, so it is one column wide and its average divides by that smaller count.
		int x2   = Math.min(x + blockSize - 1, imgH - 1);
		int y2   = Math.min(y + blockSize - 1, imgW - 1);
		int sumR = 0;
		int sumG = 0;
		int sumB = 0;
		int area = imgW * imgH;
		int i, j;
		for (i = x; i <= x2; i++) {
			int rowOffset = i * imgW;
			for (j = y; j <= y2; j++) {
				int index = rowOffset + j;
				if (index < area) {
					int pixel = pixels[index];
					sumR += Color.red(pixel);
					sumG += Color.green(pixel);
					sumB += Color.blue(pixel);
				}
			}
		}
		int avgR  = sumR / ((y2 - y + 1) * (x2 - x + 1));
		int avgG  = sumG / ((y2 - y + 1) * (x2 - x + 1));
		int avgB  = sumB / ((y2 - y + 1) * (x2 - x + 1));
		int color = Color.rgb(avgR, avgG, avgB);
		// The writeback uses the same clamped block, so it stays within the image edges.
		int max_i = x2 + 1;
		int max_j = y2 + 1;
		for (i = x; i < max_i; i++) {
			int rowOffset = i * imgW;
			for (j = y; j < max_j; j++) {
				int index = rowOffset + j;
				if (index < area) {
					pixels[index] = color;
				}
			}
		}
	}
  
	public final Bitmap addMosaic(Bitmap bitmap, int size) {
		// Bad input throws instead of returning, and the async task turns that into an onError
		// call.
		if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
			throw new RuntimeException("bad bitmap to add mosaic");
		}
		int blockSize = size;
		// Sizes below minSize, including zero and negative ones, are raised to it, which keeps the
		// loop steps positive.
		if (size < minSize) {
			blockSize = minSize;
		}
		int  width  = bitmap.getWidth();
		int  height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		for (int x = 0; x < height; x += blockSize) {
			for (int y = 0; y < width; y += blockSize) {
				averageBlock(pixels, x, y, blockSize, width, height);
			}
		}
		return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
	}
	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs this processor,
	 * and callbacks run on that thread.
	 */
	final Handler handler = new Handler();
	Bitmap result = null;
	

	public final void startAsync() {
		Thread thread;
		thread = new Thread(new AsyncMosaicProcess(this));
		thread.start();
	}
  
	public final void setSource(Bitmap bitmap, int size, MosaicCallback callback) {
		srcBitmap = bitmap;
		mosaicSize = size;
		this.callback = callback;
		recycleSource = true;
	}
}
