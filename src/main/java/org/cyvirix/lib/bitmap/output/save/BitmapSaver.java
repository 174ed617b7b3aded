package org.cyvirix.lib.bitmap.output.save;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Writes a bitmap to a new file on a background thread, adds it to the media store and reports the
 * file's path and file uri to the listener on the main thread.
 */
public final class BitmapSaver {

	/**
	 * context is used on the background thread; listener is only ever called on the main thread,
	 * exactly once per call.
	 */
	public static void saveBitmap(final Context context, final Bitmap bitmap, final SaveDirectory directory, final Bitmap.CompressFormat format, final SaveDoneListener listener) {
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(() -> {
			try {
				File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), context.getApplicationInfo().loadLabel(context.getPackageManager()).toString());
				folder.mkdirs();
				// Named by the current time in milliseconds. Every format but PNG gets the .jpg
				// ending.
				File file = new File(folder, System.currentTimeMillis() + (format == Bitmap.CompressFormat.PNG ? ".png" : ".jpg"));
				try (FileOutputStream out = new FileOutputStream(file)) {
					// A false from compress is turned into an exception, so the listener hears of
					// it. try-with-resources closes the stream before the exception leaves the
					// block.
					if (!bitmap.compress(format, 100, out)) {
						throw new java.io.IOException("compress failed: " + file);
					}
				}
				// scanFile works asynchronously, so onSaveDone can arrive before the media store
				// knows the file.
				MediaScannerConnection.scanFile(context, new String[] { file.getPath() }, null, null);
				handler.post(() -> listener.onSaveDone(file.getPath(), Uri.fromFile(file)));
			} catch (Exception e) {
				// Every failure, including a folder that could not be made, ends here and reaches
				// the listener on the main thread.
				handler.post(() -> listener.onSavingException(e));
			}
		}).start();
	}
}
