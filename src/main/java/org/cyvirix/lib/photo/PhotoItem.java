package org.cyvirix.lib.photo;

import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.Serializable;

import org.cyvirix.lib.bitmap.BitmapUtils;

/**
 * One image row of the media store: its id, folder (bucket), file path, date and orientation.
 */
public class PhotoItem implements Serializable {
	/**
	 * There is no serialVersionUID, so changing these fields changes the default one and older
	 * serialized items no longer read.
	 */
	private String id;
	private String bucketId;
	private String bucketDisplayName;
	private String dataPath;
	private long dateAdded;
	private int orientation;

	public void setId(String id) {
		this.id = id;
	}

	public void setBucketId(String bucketId) {
		this.bucketId = bucketId;
	}

	public void setBucketDisplayName(String bucketDisplayName) {
		this.bucketDisplayName = bucketDisplayName;
	}

	public void setDataPath(String dataPath) {
		this.dataPath = dataPath;
	}

	public void setDateAdded(long dateAdded) {
		this.dateAdded = dateAdded;
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	public String getImgId() {
		return id;
	}

	public String getFolderId() {
		return bucketId;
	}

	public String getFolderName() {
		return bucketDisplayName;
	}

	public String getFilePath() {
		return dataPath;
	}

	/**
	 * The media store content Uri of this image.
	 */
	public Uri getUri() {
		// id must hold a decimal number. A null or non-numeric id makes parseLong throw
		// NumberFormatException.
		return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.parseLong(id));
	}

	/**
	 * Decodes a sample of the file whose longer side is about maxSide, turned by the orientation;
	 * null when the file cannot be read.
	 */
	public Bitmap getThumbnail(Context context, int maxSide) {
		try {
			// The first stream is used up reading the bounds, so decoding needs a fresh one.
			InputStream in = new FileInputStream(dataPath);
			BitmapFactory.Options options = BitmapUtils.readBounds(in);
			in.close();
			in = new FileInputStream(dataPath);
			Bitmap bitmap = BitmapUtils.decodeSampled(in, options, maxSide, maxSide);
			in.close();
			// Only multiples of 360, including 0, skip the turn. -90 still turns.
			if (bitmap == null || orientation % 360 == 0) {
				return bitmap;
			}
			Matrix matrix = new Matrix();
			matrix.setRotate(orientation);
			// createBitmap may return the same object when nothing changes. The sample is recycled
			// only when a distinct copy came back.
			Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			if (rotated != bitmap) {
				bitmap.recycle();
			}
			return rotated;
		} catch (Exception e) {
			// Any failure, including a missing file, gives null.
			return null;
		}
	}
}
