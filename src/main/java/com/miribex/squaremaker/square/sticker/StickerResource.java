/*
 * Sticker resource whose bitmaps come either from assets through the base MaterialRes or, when
 * marked CACHE, from plain files decoded here. kind selects the source for the full image, which
 * loadBitmap and decodeBitmap read from fileName. type selects the source for the thumbnail, which
 * getBitmap reads from the asset name.
 */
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

public final class StickerResource extends MaterialRes {
	
	@Override
	public final void loadBitmap(Context context, BitmapCallback callback) {
		ResourceType type = this.kind;
		// RES and ASSERT take the same path, both loading fileName through BitmapUtils.loadAsset.
		// A kind that matches none of the three branches never calls the callback.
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
			Bitmap bitmap = decodeBitmap(this.getFileName());
			if (callback != null) {
				callback.onBitmapLoaded(bitmap);
			}
		}
	}

	@Override
	public final Bitmap decodeBitmap() {
		// A null kind returns null without calling the base class.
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
		// Without an asset name there is no thumbnail, whatever the type.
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
	 * Decodes at full size with four bytes per pixel. A missing or unreadable file is caught as an
	 * IOException and yields null.
	 */
	private static Bitmap decodeBitmap(String filePath) {
		Bitmap bitmap = null;
		try {
			InputStream inputStream = new FileInputStream(filePath);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 1;
			options.inPurgeable = true;
			options.inInputShareable = true;
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			bitmap = BitmapFactory.decodeStream(inputStream, null,
					options);
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

}
