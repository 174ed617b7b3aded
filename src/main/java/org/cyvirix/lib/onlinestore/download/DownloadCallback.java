package org.cyvirix.lib.onlinestore.download;

/**
 * Hears how a material's image load goes (WBMaterialRes.loadBitmap).
 */
public interface DownloadCallback
{
	void onStart();

	void onSuccess(Object result);

	/**
	 * Varargs, so a call may pass any number of values, including none.
	 */
	void onProgress(Integer... values);
}
