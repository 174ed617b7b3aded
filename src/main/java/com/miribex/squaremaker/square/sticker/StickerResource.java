package com.miribex.squaremaker.square.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.cyvirix.lib.bitmap.BitmapUtils;
import org.cyvirix.lib.resource.BitmapCallback;
import org.cyvirix.lib.resource.MaterialRes;
import org.cyvirix.lib.resource.ResourceType;

/**
 * Chooses the loader by kind: RES and ASSERT read assets, CACHE reads a file path on disk.
 */
public final class StickerResource extends MaterialRes {
	
	@Override
	public final void loadBitmap(Context context, BitmapCallback callback) {
		// Any other kind leaves the callback uncalled.
		ResourceType type = this.kind;
		if (this.kind == ResourceType.RES) {
			if (callback != null) {
				callback.onBitmapLoaded(BitmapUtils.loadAsset(this.getResources(),
						this.fileName));
			}
		} else if (this.kind == ResourceType.ASSERT) {
			if (callback != null) {
				callback.onBitmapLoaded(BitmapUtils.loadAsset(this.getResources(),
						this.fileName));
			}

		} else if (this.kind == ResourceType.CACHE) {
			Bitmap localBitmap = decodeBitmap(this.getFileName());
			if (callback != null) {
				callback.onBitmapLoaded(localBitmap);
			}
		}
	}

	@Override
	public final Bitmap decodeBitmap() {
		if (this.kind != null) {
			Bitmap bitmap = null;
			if (this.kind == ResourceType.CACHE) {
				bitmap = decodeBitmap(this.getFileName());
			} else {
				bitmap = super.decodeBitmap();
			}
			
			return bitmap;
		} else {
			return null;
		}
	}
	
	@Override
	public final Bitmap getBitmap() {
		if (this.getAssetName() != null) {
			Bitmap bitmap = null;
			ResourceType type = this.getType();
			if (type == ResourceType.CACHE) {
				bitmap = decodeBitmap(this.getAssetName());
			} else {
				bitmap = super.getBitmap();
			}
			return bitmap;
		} else {
			return null;
		}
	}

	/**
	 * Returns null when the file cannot be opened or decoded; the stack trace is only printed.
	 */
	private static Bitmap decodeBitmap(String filePath) {
		Bitmap bitmap = null;
		try {
			InputStream inputStream = new FileInputStream(filePath);
			BitmapFactory.Options localOptions = new BitmapFactory.Options();
			// No downsampling: the full image is decoded in ARGB_8888, four bytes per pixel.
			localOptions.inSampleSize = 1;
			localOptions.inPurgeable = true;
			localOptions.inInputShareable = true;
			localOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
			bitmap = BitmapFactory.decodeStream(inputStream, null,
					localOptions);
			// Close is skipped if decodeStream throws an unchecked error.
			inputStream.close();
		} catch (IOException _ex) {
			_ex.printStackTrace();
		}
		return bitmap;
	}

}
