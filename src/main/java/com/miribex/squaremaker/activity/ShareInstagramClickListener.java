/*
 * Shares the saved image to Instagram, making it square first when needed; the China build shares
 * to a China photo package instead. A missing imageUri shows a warning. A square image, or one
 * whose size cannot be read, is shared as is. A non-square image is decoded and sent to a fixed
 * package if that package is installed. Otherwise it is padded onto a white square, saved to the
 * app's save folder and shared from that file.
 */
package com.miribex.squaremaker.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import java.io.File;

import org.cyvirix.lib.app.AppFolder;
import org.cyvirix.lib.app.SharePackages;
import org.cyvirix.lib.bitmap.BitmapUtils;
import org.cyvirix.lib.bitmap.output.share.ShareHelper;
import org.cyvirix.lib.bitmap.output.share.ShareText;
import org.cyvirix.lib.io.BitmapSaver;
import org.cyvirix.lib.pkg.PackageUtil;
import org.cyvirix.lib.sysutillib.R;

final class ShareInstagramClickListener implements View.OnClickListener {
    final ShareActivity activity;

    private ShareInstagramClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    ShareInstagramClickListener(ShareActivity activity, byte marker) {
        this(activity);
    }

    @Override
    public final void onClick(View v) {
        // While animating is set, checkShowPanel runs first; it does not stop the share.
        if (activity.animating) {
            activity.checkShowPanel();
        }
        if (ResourceUrls.isChinaVersion) {
            ShareHelper.shareImage(this.activity, SharePackages.chinaPhotoPackage, "share", "", activity.imageUri);
        } else {
            if (activity.imageUri == null) {
                Toast.makeText(this.activity, this.activity.getResources().getString(R.string.warning_no_image), Toast.LENGTH_LONG).show();
            } else {
                // A null result from readOptions falls through to sharing the original uri
                // unchanged.
                BitmapFactory.Options size = BitmapUtils.readOptions(this.activity, activity.imageUri);
                if (size == null || size.outWidth == size.outHeight) {
                    ShareHelper.shareImage(this.activity, SharePackages.instagramPackage, "shareig", ShareText.getText(this.activity), activity.imageUri);
                } else {
                    // The full bitmap is loaded from the uri's file path; this branch ends by
                    // recycling it if it is still live.
                    Bitmap bitmap = BitmapUtils.loadFromSdCard(activity.imageUri.getPath());
                    if (bitmap != null && !bitmap.isRecycled()) {
                        new AppFolder();
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        // The size is checked again on the loaded bitmap; if it turns out square,
                        // the else branch shares it directly.
                        if (width != height) {
                            if (PackageUtil.isPackageInstalled(this.activity, "com.miribex.instasquare.activity")) {
                                ShareHelper.shareBitmap(this.activity, "com.miribex.instasquare.activity", "shareig", "", bitmap);
                            } else {
                                // The square side is the longer edge: 800x600 gives max 800.
                                int max = width > height ? width : height;
                                Bitmap bitmap1 = null;
                                try {
                                    // Pad the image onto a white square canvas
                                    bitmap1 = Bitmap.createBitmap(max, max, Bitmap.Config.ARGB_8888);
                                    Canvas canvas = new Canvas(bitmap1);
                                    canvas.drawColor(Color.WHITE);
                                    if (width > height) {
                                        // Integer division centers the shorter side: 800x600 draws
                                        // at y = (800 - 600) / 2 = 100. With 800x601 the top band
                                        // is 99 pixels and the bottom band 100.
                                        canvas.drawBitmap(bitmap, 0.0F, (width - height) / 2, new Paint());
                                    } else {
                                        canvas.drawBitmap(bitmap, (height - width) / 2, 0.0F, new Paint());
                                    }
                                    String s = BitmapSaver.save(AppFolder.getSaveFolder(this.activity.getPackageName()), bitmap1);
                                    bitmap1 = null;
                                    // A null or empty path from BitmapSaver means nothing was
                                    // saved, so no share starts.
                                    if (!(s == null || s.equals(""))) {
                                        Uri uri = Uri.fromFile(new File(s));
                                        if (uri != null) {
                                            ShareHelper.shareImage(this.activity, SharePackages.instagramPackage, "shareig", ShareText.getText(this.activity), uri);
                                        }
                                    }
                                } catch (Exception e) {
                                }
                                // bitmap1 is set to null right after saving, so this recycle runs
                                // only when an exception ended the try before that point; any such
                                // exception also skips the share without a message.
                                if (bitmap1 != null) {
                                    bitmap1.recycle();
                                }
                            }
                        } else {
                            ShareHelper.shareBitmap(this.activity, SharePackages.instagramPackage, "shareig", ShareText.getText(this.activity), bitmap);
                        }
                    } else {
                        // Shows the same warning as a missing uri when the file cannot be decoded.
                        Toast.makeText(this.activity, this.activity.getResources().getString(R.string.warning_no_image), Toast.LENGTH_LONG).show();
                    }
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }
        }
    }
}
