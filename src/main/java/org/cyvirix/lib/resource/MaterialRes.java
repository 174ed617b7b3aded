/*
 * Describes a material image whose kind decides where its bitmap comes from. RES and ASSERT both
 * read fileName from the app's assets, and ONLINE reads a file cached under the app's files
 * directory at material/<name>/<name>. For ONLINE, setFileName and then download must run before
 * loadBitmap can find the file. download reports through a LoadCallback, and isReady reports
 * whether the cached file exists.
 */
package org.cyvirix.lib.resource;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

import org.cyvirix.lib.bitmap.BitmapUtils;
import org.cyvirix.lib.onlineImage.AsyncImageLoader;

public class MaterialRes extends BaseResource {

	protected ResourceType	kind;

	protected String		fileName;

	private DisplayMode		mode	= null;

	private int				resId2;

	/**
	 * Creates the material folder when it is missing, but returns a path only when both the
	 * per-name folder and the file exist, and null otherwise. For example, the name "star" gives
	 * <filesDir>/material/star/star.
	 */
	private String getCachePath(Context context) {
		String basePath = context.getFilesDir().getAbsolutePath();
		File folder = new File(basePath + "/material");
		if (folder.exists() == false)
			folder.mkdir();
		folder = new File(basePath + "/material/" + getName());
		if (folder.exists()) {
			String path = basePath + "/material/" + getName() + "/"
					+ getName();
			File file = new File(path);
			if (file.exists())
				return path;
		}
		return null;
	}

	/**
	 * A null context fails at once. Otherwise both folders are created so that AsyncImageLoader
	 * can write fileName's content to the same path that getCachePath checks later.
	 */
	public final void download(Context context, LoadCallback callback) {
		if (context == null) {
			callback.onFailure();
			return;
		}
		String basePath = context.getFilesDir().getAbsolutePath();
		File folder = new File(basePath + "/material");
		if (folder.exists() == false)
			folder.mkdir();
		folder = new File(basePath + "/material/" + getName());
		if (folder.exists() == false)
			folder.mkdir();
		String path = basePath + "/material/" + getName() + "/" + getName();
		AsyncImageLoader loader = new AsyncImageLoader();
		loader.load(fileName, path, new DownloadCallback(this, callback));
	}

	/**
	 * The callback runs synchronously on the calling thread. A null kind, FILTERED and CACHE call
	 * nothing, so the callback never fires for them.
	 */
	public void loadBitmap(Context context, BitmapCallback bitmapCallback) {
		if (kind == null) {
			// do nothing
		} else if (kind == ResourceType.RES) {
			Bitmap decodeResource = BitmapUtils.loadAsset(getResources(),
					fileName);
			if (bitmapCallback != null) {
				bitmapCallback.onBitmapLoaded(decodeResource);
			}
		} else if (kind == ResourceType.ASSERT) {
			Bitmap decodeResource = BitmapUtils.loadAsset(getResources(),
					fileName);
			if (bitmapCallback != null) {
				bitmapCallback.onBitmapLoaded(decodeResource);
			}
		} else if (kind == ResourceType.ONLINE) {
			// Decodes whatever getCachePath returns, which is null until download has stored the
			// file.
			String cachePath = getCachePath(context);
			Bitmap decodeResource = BitmapFactory.decodeFile(cachePath);
			if (bitmapCallback != null) {
				bitmapCallback.onBitmapLoaded(decodeResource);
			}
		}
	}

	public final void setMode(DisplayMode mode) {
		this.mode = mode;
	}

	public final void setKind(ResourceType kind) {
		this.kind = kind;
	}

	/**
	 * True for RES, ASSERT, CACHE and a null kind without any check. ONLINE is true only once the
	 * cached file exists, and FILTERED is always false.
	 */
	final public boolean isReady(Context context) {
		return kind == ResourceType.RES
				|| kind == ResourceType.ASSERT
				|| kind == null
				|| kind == ResourceType.CACHE
				|| (kind == ResourceType.ONLINE && getCachePath(context) != null);
	}

	/**
	 * RES and ASSERT read fileName as an asset here, as loadBitmap does. ONLINE and
	 * CACHE give null.
	 */
	public Bitmap decodeBitmap() {
		Bitmap decodeResource = null;
		if (kind == null) {
			// do nothing
		} else if (kind == ResourceType.RES) {
			decodeResource = BitmapUtils.loadAsset(getResources(), fileName);
		} else if (kind == ResourceType.ASSERT) {
			decodeResource = BitmapUtils.loadAsset(getResources(), fileName);
		}
		return decodeResource;
	}

	public final void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public final String getFileName() {
		return fileName;
	}

	public final ResourceType getKind() {
		return kind;
	}

	public final DisplayMode getMode() {
		return mode;
	}

}
