/*
 * Models one downloadable material item: its descriptive fields are filled in from outside through
 * setters, and it also holds file paths for its icon, content zip and root folder. The icon and
 * the content are each fetched by a new Downloader per call. A fetch runs only when the relevant
 * type is ONLINE and a URI is set; otherwise the listener gets FALSE at once. Content is
 * downloaded to zipFilePath and unzipContent expands it into a folder named by uniqueName under
 * rootFileName, so those paths must be set first. Recursive delete helpers remove the zip or root
 * folder, and equality is decided by uniqueName.
 */
package org.cyvirix.lib.onlinestore.material;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.cyvirix.lib.onlinestore.download.DownloadCallback;
import org.cyvirix.lib.onlinestore.download.DownloadListener;
import org.cyvirix.lib.onlinestore.download.Downloader;
import org.cyvirix.lib.resource.BaseResource;
import org.cyvirix.lib.resource.ResourceType;
import org.cyvirix.lib.zip.ZipUtils;

public final class WBMaterialRes extends BaseResource {

	private String funName;

	/**
	 * Base folder for this item: clearRootFolder and deleteRootFolder act on it, and unzipContent
	 * writes into rootFileName/uniqueName/.
	 */
	private String rootFileName;
	private String materialJSONInfo;
	private String iconUriPath;
	private String contentUriPath;
	private String contentFilePath;
	private String materialUTC;
	private String materialID;

	private int contentOrder;
	private String contentMinVersion;
	private String contentHot;
	private String uniqueName;
	private String groupID;
	private String groupName;
	private String uniqueGroupName;
	private int groupOrder;
	private String groupIconUriPath;
	private String groupIconFilePath;

	/**
	 * Gates fetchContent only; fetchIcon is gated separately by getType(), so an item can have an
	 * online icon but local content or the reverse.
	 */
	private ResourceType contentType;
	private Object[] extras;
	/**
	 * Written by fetchContent as the download target and read by unzipContent as the archive to
	 * expand.
	 */
	private String zipFilePath;

	/**
	 * Empties the path first because File.delete removes a directory only when it is empty; any
	 * exception is printed and swallowed, so the caller is not told that files were left behind.
	 */
	private void deletePath(String path) {
		if (path != null) {
			try {
				clearDirectory(path);
				String filePath = path.toString();
				File myFilePath = new File(filePath);
				myFilePath.delete();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Deletes plain files directly and recurses into subfolders; returns true only if at least one
	 * subfolder was met, and false for a missing path.
	 */
	private boolean clearDirectory(String delpath) {
		boolean hasDir = false;
		File file = new File(delpath);
		if (!file.exists()) {
			return false;
		}
		if (file.isDirectory()) {
			String[] filelist = file.list();
			for (int i = 0; i < filelist.length; i++) {
				File delfile = null;
				if (delpath.endsWith(File.separator)) {
					delfile = new File(delpath + filelist[i]);
				} else {
					delfile = new File(delpath + File.separator + filelist[i]);
				}
				if (delfile.isFile()) {
					delfile.delete();
				}
				if (delfile.isDirectory()) {

					// Example: for root/a/b.txt, this call deletes b.txt, then deletePath clears
					// root/a again (now empty) and removes it.
					clearDirectory(delpath + "/" + filelist[i]);
					deletePath(delpath + "/" + filelist[i]);
					hasDir = true;
				}
			}
			return hasDir;
		}
		return hasDir;
	}

	/**
	 * RGB_565 stores 2 bytes per pixel instead of 4, and inSampleSize 1 keeps full resolution; a
	 * missing file throws FileNotFoundException, an IOException, so null is returned.
	 */
	private static Bitmap decodeBitmapFile(final String fileName) {
		InputStream is;
		Bitmap bm = null;
		try {
			is = new FileInputStream(fileName);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 1;
			options.inPurgeable = true;
			options.inInputShareable = true;
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			bm = BitmapFactory.decodeStream(is, null, options);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bm;
	}

	public WBMaterialRes() {
		super();
	}

	/**
	 * Each of the three guards reports FALSE synchronously and starts no download; the icon is
	 * saved to getAssetName(), the same path getBitmap later reads.
	 */
	public void fetchIcon(Context context, DownloadListener listener) {
		if (context == null) {
			if (listener != null) {
				listener.onResult(Boolean.FALSE);
			}
			return;
		}

		if (ResourceType.ONLINE != getType()) {
			if (listener != null) {
				listener.onResult(Boolean.FALSE);
			}
			return;
		}

		if (iconUriPath == null) {
			if (listener != null) {
				listener.onResult(Boolean.FALSE);
			}
			return;
		}

		Downloader downloader = new Downloader();
		downloader.setListener(listener);
		downloader.start(iconUriPath, getAssetName());
	}

	/**
	 * Same guard order as fetchIcon, but the result lands in zipFilePath and still has to be
	 * expanded by unzipContent after the download finishes.
	 */
	public void fetchContent(Context context, DownloadListener listener) {
		if (context == null) {
			if (listener != null) {
				listener.onResult(Boolean.FALSE);
			}
			return;
		}

		if (ResourceType.ONLINE != contentType) {
			if (listener != null) {
				listener.onResult(Boolean.FALSE);
			}
			return;
		}

		if (contentUriPath == null) {
			if (listener != null) {
				listener.onResult(Boolean.FALSE);
			}
			return;
		}

		Downloader downloader = new Downloader();
		downloader.setListener(listener);
		downloader.start(contentUriPath, zipFilePath);
	}

	// Removes everything in the root folder except the icon and the JSON info file
	public void clearRootFolder() {
		try {
			File rootF = new File(rootFileName);
			String[] files = rootF.list();
			if (files != null) {
				for (String aFile : files) {
					// Names are matched exactly, so a file such as icon.png is deleted while icon
					// is kept.
					if (!aFile.equals("icon") && !aFile.equals("JSONInfo.txt")) {
						String fileName = rootFileName + "/" + aFile;
						deletePath(fileName);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void deleteRootFolder() {
		String fileName = rootFileName;
		deletePath(fileName);
	}

	public void deleteZipFile() {
		String fileName = zipFilePath;
		deletePath(fileName);
	}

	@Override
	public boolean equals(Object other) {
		// Another WBMaterialRes compares by uniqueName alone, which must be non-null on this
		// object; any other type falls back to the base comparison.
		if (other instanceof WBMaterialRes) {
			WBMaterialRes mat = (WBMaterialRes) other;
			return uniqueName.equals(mat.uniqueName);
		}
		return super.equals(other);
	}

	public String getContentFilePath() {
		return contentFilePath;
	}

	public String getContentUriPath() {
		return contentUriPath;
	}

	public String getFunName() {
		return funName;
	}

	public String getMaterialJSONInfo() {
		return materialJSONInfo;
	}

	public String getRootFileName() {
		return rootFileName;
	}

	public String getUniqueGroupName() {
		return uniqueGroupName;
	}

	public String getUniqueName() {
		return uniqueName;
	}

	/**
	 * A null path gives false; any existing file or directory at the path gives true, whether or
	 * not unzipping finished.
	 */
	public boolean hasContentFile() {
		if (contentFilePath == null) {
			return false;
		}
		File toContentFile = new File(contentFilePath);
		if ((toContentFile).isDirectory()) {
			return true;
		}
		if ((toContentFile).exists()) {
			return true;
		}
		return false;
	}

	public void setContentFilePath(String contentFilePath) {
		this.contentFilePath = contentFilePath;
	}

	public void setContentHot(String contentHot) {
		this.contentHot = contentHot;
	}

	public void setContentMinVersion(String contentMinVersion) {
		this.contentMinVersion = contentMinVersion;
	}

	public void setContentOrder(int contentOrder) {
		this.contentOrder = contentOrder;
	}

	public void setContentType(ResourceType contentType) {
		this.contentType = contentType;
	}

	public void setContentUriPath(String contentUriPath) {
		this.contentUriPath = contentUriPath;
	}

	public void setExtras(Object... data) {
		extras = data;
	}

	public void setFunName(String funName) {
		this.funName = funName;
	}

	public void setGroupIconFilePath(String groupIconFilePath) {
		this.groupIconFilePath = groupIconFilePath;
	}

	public void setGroupIconUriPath(String groupIconUriPath) {
		this.groupIconUriPath = groupIconUriPath;
	}

	public void setGroupID(String groupID) {
		this.groupID = groupID;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public void setGroupOrder(int groupOrder) {
		this.groupOrder = groupOrder;
	}

	public void setIconUriPath(String iconUriPath) {
		this.iconUriPath = iconUriPath;
	}

	public void setMaterialID(String materialID) {
		this.materialID = materialID;
	}

	public void setMaterialJSONInfo(String materialJSONInfo) {
		this.materialJSONInfo = materialJSONInfo;
	}

	public void setMaterialUTC(String materialUTC) {
		this.materialUTC = materialUTC;
	}

	public void setRootFileName(String rootFileName) {
		this.rootFileName = rootFileName;
	}

	public void setUniqueGroupName(String uniqueGroupName) {
		this.uniqueGroupName = uniqueGroupName;
	}

	public void setUniqueName(String uniqueName) {
		this.uniqueName = uniqueName;
	}

	public void setZipFilePath(String zipFilePath) {
		this.zipFilePath = zipFilePath;
	}

	@Override
	public String toString() {
		return "WBMaterialRes [contentType=" + contentType + ", funName="
				+ funName + ", rootFileName=" + rootFileName
				+ ", materialJSONInfo=" + materialJSONInfo + ", iconUriPath="
				+ iconUriPath + ", contentUriPath=" + contentUriPath
				+ ", contentFilePath=" + contentFilePath + ", materialUTC="
				+ materialUTC + ", materialID=" + materialID
				+ ", contentOrder=" + contentOrder + ", contentMinVersion="
				+ contentMinVersion + ", contentHot=" + contentHot
				+ ", uniqueName=" + uniqueName + ", groupID=" + groupID
				+ ", groupName=" + groupName + ", uniqueGroupName="
				+ uniqueGroupName + ", groupOrder=" + groupOrder
				+ ", groupIconUriPath=" + groupIconUriPath
				+ ", groupIconFilePath=" + groupIconFilePath + "]";
	}

	@Override
	public Bitmap getBitmap() {
		// A null or missing asset path returns null before any decode; only ONLINE items are
		// decoded from the file here, others go through the base class.
		if (null == getAssetName()) {
			return null;
		}
		File file = new File(getAssetName());
		if (!file.exists()) {
			return null;
		}
		Bitmap bitmap = null;
		if (getType() == ResourceType.ONLINE) {
			bitmap = decodeBitmapFile(getAssetName());
		} else {
			bitmap = super.getBitmap();
		}
		return bitmap;
	}

	/**
	 * Makes getBitmap() work: an icon already on the device gives onSuccess at once; an online one
	 * is fetched first (onStart, onProgress, then onSuccess once it is there).
	 */
	public void loadBitmap(Context context, final DownloadCallback callback) {
		// An icon already on disk is reported immediately whatever its type; a missing icon on a
		// non-online item returns without calling the callback at all.
		if (getAssetName() != null && new File(getAssetName()).exists()) {
			callback.onSuccess(getAssetName());
			return;
		}
		if (ResourceType.ONLINE != getType()) {
			return;
		}
		// onStart is sent before the guards in fetchIcon run, so a null context or iconUriPath
		// yields onStart followed by a FALSE result that is not forwarded.
		callback.onStart();
		fetchIcon(context, new DownloadListener() {
			public void onError() {
			}

			public void onProgress(Integer... values) {
				callback.onProgress(values);
			}

			// Only a TRUE result reaches the callback, and onSuccess receives that result object
			// here, whereas the early path above passes the asset path.
			public void onResult(Object result) {
				if (Boolean.TRUE.equals(result)) {
					callback.onSuccess(result);
				}
			}
		});
	}

	/**
	 * Expands into rootFileName/uniqueName/, so zipFilePath, rootFileName and uniqueName must all
	 * be set; unlike the delete helpers, an IOException propagates to the caller.
	 */
	public void unzipContent() throws IOException {
		ZipUtils.unzip(zipFilePath, rootFileName + "/" + uniqueName + "/");
	}

}
