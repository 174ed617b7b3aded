/*
 * Serves as the photo-picking screen. onCreate shows the launch overlay, notice and dialog
 * plugins, starts a Flurry session and reads three intent extras that set the mode. A picked
 * gallery item, a capture or a returned image all lead to the same choice: in result mode the URI
 * goes back to the caller with result code 515, otherwise it goes to SquareActivity, and this
 * activity finishes in both cases. onActivityResult sorts incoming images by request code, and
 * request 512 reads the fixed capture file that onResume asked the camera to write. onStart fades
 * out the index splash unless the caller turned it off.
 */
package com.miribex.squaremaker.activity;

import android.animation.ObjectAnimator;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.miribex.squaremaker.rate.RateHelper;
import com.miribex.squaremakerrp.R;

import app.ads.message.MessageShower;

import plugin.launch.notice.core.view.LaunchNotice;

import java.io.File;
import java.io.Serializable;

import plugin.launch.overlay.core.view.LaunchOverlay;

import org.cyvirix.lib.bitmaputil.ResultImageHelper;
import org.cyvirix.lib.dropdown.DropdownActivity;
import org.cyvirix.lib.photo.PhotoItem;
import org.cyvirix.lib.pkg.PackageUtil;

import plugin.launch.init.LaunchInitializer;

import plugin.launch.dialog.LaunchDialog;

public class PhotoSelectorActivity extends DropdownActivity {


    static String LOG_TAG = "SquareMakerSquare";
    /**
     * True when the caller passed RequestAddPictureCount equal to 1; results then go back to the
     * caller instead of on to SquareActivity.
     */
    private boolean returnResultMode = false;
    /**
     * Read and cleared when a request 2 result arrives; if it is null at that point, the result is
     * dropped.
     */
    Uri pendingMediaUri = null;
    /**
     * Taken from the isShowIndex extra, default true; onStart uses it to choose between fading the
     * index splash and removing it at once.
     */
    private boolean showIndexScreen = true;
    int overlayAlpha = 255;
    /**
     * Set when SETUPSYSTEMCAMERA equals 17. onResume clears it before launching the camera, so
     * coming back to this screen does not launch the camera again.
     */
    boolean isSystemCameraRequest = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LaunchOverlay.show(this);
        LaunchNotice.show(this);
        LaunchDialog.show(this);
        MessageShower.show(this);
        // The session started here is ended in onDestroy.
        com.flurry.android.FlurryAgent.onStartSession(getApplicationContext(), "YOUR_FLURRY_API_KEY");
        com.flurry.android.FlurryAgent.logEvent("active");
        Intent intent = getIntent();

        if (intent.getIntExtra("RequestAddPictureCount", 0) == 1) {
            returnResultMode = true;
        }
        showIndexScreen = intent.getBooleanExtra("isShowIndex", true);
        expandPanel();

        if (intent.getIntExtra("SETUPSYSTEMCAMERA", 0) == 17) {
            isSystemCameraRequest = true;
        }

        LaunchInitializer.init(PhotoSelectorActivity.this);
    }



    @Override
    protected void onDestroy() {
        com.flurry.android.FlurryAgent.onEndSession(getApplicationContext());
        RateHelper.clearDialog();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isSystemCameraRequest) {
            isSystemCameraRequest = false;
            // When external storage is not mounted, nothing is launched and the flag is already
            // cleared, so the camera request is dropped.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                File WorkFolder = new File(Environment.getExternalStorageDirectory().getPath() + "/.tmpb/");
                if (!WorkFolder.exists()) {
                    WorkFolder.mkdirs();
                }
                // Any old capture.jpg is deleted first so an earlier capture is not read back;
                // request code 512 later reads this same path.
                File workFile = new File(WorkFolder, "capture.jpg");
                if (workFile.exists()) {
                    try {
                        workFile.delete();
                    } catch (Exception es) {
                    }
                }
                Uri uri = Uri.fromFile(workFile);
                try {
                    Intent mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    mIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    // The camera writes to the file URI passed as EXTRA_OUTPUT. A failure to start
                    // it, such as no activity handling the action, is shown as a toast through
                    // onCaptureError.
                    startActivityForResult(mIntent, 512);
                } catch (Exception e) {
                    onCaptureError(e.toString());
                }
            }

        }
        // Runs on every resume, including the return from the camera.
        RateHelper.checkAndShow(PhotoSelectorActivity.this);

    }

    @Override
    protected void onStart() {
        super.onStart();
        final FrameLayout indexLayout = (FrameLayout) findViewById(R.id.squaremaker_index);
        if (showIndexScreen) {
            // ObjectAnimator exists from API 11 onward; older versions clear the splash after a
            // 1000ms delay instead of fading it.
            if (Build.VERSION.SDK_INT >= 11) {
                // Alpha goes from 1 to 0 over 2000ms. The listener is added after start but still
                // gets the end callback, since the animation advances on later frames.
                ObjectAnimator anim = ObjectAnimator.ofFloat(indexLayout, "Alpha", 1f, 0f);
                anim.setDuration(2000);
                anim.start();
                anim.addListener(new PhotoSelectorHideAnimatorListener(this));
            } else {
                final Handler handler = new Handler();
                handler.postDelayed(new PhotoSelectorClearRunnable(this), 1000);

            }
        } else {
            ((FrameLayout) findViewById(R.id.squaremaker_index)).removeAllViews();
            // With the splash turned off, its children are removed and it is hidden at once.
            findViewById(R.id.squaremaker_index).setVisibility(View.GONE);
        }
    }

    @Override
    public final void onCameraClick() {
        // Opens CameraActivity and finishes this screen, so leaving the camera does not come back
        // here.
        Intent intent = new Intent(PhotoSelectorActivity.this, CameraActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public final void onVideoClick() {
        final String packageName = "com.miribex.videocreator";
        // If the separate video package is installed, its selector activity is started by explicit
        // component in a new task; otherwise VideoPromptActivity is shown.
        final boolean isInstalled = PackageUtil.isPackageInstalled(this, packageName);
        if (isInstalled) {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            final ComponentName componentName = new ComponentName(packageName, "com.miribex.videocreator.activity.VideoSelectorActivity");
            intent.setComponent(componentName);
            intent.setAction(android.content.Intent.ACTION_VIEW);
            startActivity(intent);
        } else {
            Intent videoPromptIntent = new Intent(PhotoSelectorActivity.this, VideoPromptActivity.class);
            startActivity(videoPromptIntent);
        }

    }

    @Override
    public final void onPhotoItemSelected(PhotoItem photoItem) {
        // SelectPicturePath gets a file URI built from the item's path and SelectPicturePath2 gets
        // the item's own URI; only result mode also sends the PhotoItem, cast to Serializable.
        Uri imagePath = Uri.fromFile(new File(photoItem.getFilePath()));
        Uri maskPath = photoItem.getUri();
        if (imagePath != null) {
            if (returnResultMode) {
                Intent intent = new Intent();
                intent.putExtra("SelectPicturePath", imagePath);
                intent.putExtra("SelectPicturePath2", maskPath);
                intent.putExtra("mediaItem", (Serializable) photoItem);
                // 515 is the result code the caller receives along with the picked image.
                setResult(515, intent);
                finish();
            } else {
                Intent intent = new Intent(PhotoSelectorActivity.this, SquareActivity.class);
                intent.putExtra("SelectPicturePath", imagePath);
                intent.putExtra("SelectPicturePath2", maskPath);
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    public final void onCaptureUri(Uri imageUri) {
        // A null URI is ignored with no message, and only the single SelectPicturePath extra is
        // sent.
        if (imageUri != null) {
            if (returnResultMode) {
                Intent intent = new Intent();
                intent.putExtra("SelectPicturePath", imageUri);
                setResult(515, intent);
                finish();
            } else {
                Intent intent = new Intent(PhotoSelectorActivity.this, SquareActivity.class);
                intent.putExtra("SelectPicturePath", imageUri);
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    public final void onCaptureError(String msg) {
        Toast.makeText(PhotoSelectorActivity.this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onResultError(String msg) {
        Toast.makeText(PhotoSelectorActivity.this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onExtraButtonClick() {

    }

    @Override
    public final void onResultUri(Uri imageUri) {
        // Routes the same way as onCaptureUri; the request 1 branch below calls this once it has a
        // URI.
        if (imageUri != null) {
            if (returnResultMode) {
                Intent intent = new Intent();
                intent.putExtra("SelectPicturePath", imageUri);
                setResult(515, intent);
                finish();
            } else {
                Intent intent = new Intent(PhotoSelectorActivity.this, SquareActivity.class);
                intent.putExtra("SelectPicturePath", imageUri);
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Canceled or failed results are ignored.
        if (resultCode == RESULT_OK)
            switch (requestCode) {
                // Request 1 takes the URI from getData and falls back to ResultImageHelper when
                // getData is null and extras exist; if both give null, the take_pic_fail string is
                // shown.
                case 1:
                    Uri uri = data.getData();
                    if ((uri == null) && (data.getExtras() != null))
                        uri = ResultImageHelper.getResultUri(data);
                    if (uri == null) {
                        onResultError(getResources().getString(R.string.take_pic_fail));
                    } else {
                        onResultUri(uri);
                    }
                    break;
                // Request 2 looks up the image that pendingMediaUri points to in the media store
                // and uses only the first row.
                case 2:
                    ContentResolver resolver = getContentResolver();

                    String targetPath = null;
                    if (pendingMediaUri == null) {
                        break;
                    }
                    Cursor cursor = resolver.query(pendingMediaUri,
                            new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.Images.ImageColumns.DATE_TAKEN,
                                    MediaStore.Images.ImageColumns.BUCKET_ID, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                                    MediaStore.Images.ImageColumns.ORIENTATION,
                                    MediaStore.Images.ImageColumns.SIZE, MediaStore.Images.ImageColumns.DATE_ADDED, MediaStore.Images.ImageColumns.DATE_MODIFIED},
                            null, null, null);

                    PhotoItem mediaItem = null;
                    if (cursor != null) {
                        if (cursor.moveToNext()) {
                            // _ID, DATA, DATE_ADDED and ORIENTATION use getColumnIndexOrThrow,
                            // which throws IllegalArgumentException when a column is missing; the
                            // bucket columns use getColumnIndex, which returns -1 instead.
                            int idColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID);
                            int bucketIDColumn = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
                            int bucketNameColumn = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                            int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            int dateAdded = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED);
                            int orientationColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.ORIENTATION);
                            mediaItem = new PhotoItem();
                            mediaItem.setId(cursor.getString(idColumn));
                            mediaItem.setBucketId(cursor.getString(bucketIDColumn));
                            mediaItem.setBucketDisplayName(cursor.getString(bucketNameColumn));
                            targetPath = cursor.getString(dataColumn);
                            mediaItem.setDataPath(targetPath);
                            mediaItem.setDateAdded(cursor.getLong(dateAdded));
                            mediaItem.setOrientation(cursor.getInt(orientationColumn));

                        }
                        // The cursor is closed whether or not a row was found.
                        cursor.close();
                    }
                    // Cleared so that a later request 2 result cannot reuse this URI.
                    pendingMediaUri = null;

                    // With no row, or a null DATA value, targetPath stays null and the result is
                    // dropped by the break below.
                    Uri path = (targetPath == null) ? null : Uri.fromFile(new File(targetPath));
                    if ((path == null) || (path == null))
                        break;
                    // Reaching this point means a row was read, so the PhotoItem sent in result
                    // mode is not null.
                    if (returnResultMode) {
                        Intent intent = new Intent();
                        intent.putExtra("SelectPicturePath", path);
                        intent.putExtra("mediaItem", (Serializable) mediaItem);
                        setResult(515, intent);
                        finish();
                    } else {
                        Intent intent = new Intent(PhotoSelectorActivity.this, SquareActivity.class);
                        intent.putExtra("SelectPicturePath", path);
                        startActivity(intent);
                        finish();
                    }
                    break;
                // Request 512 answers the camera launch in onResume and reads the same
                // .tmpb/capture.jpg path that was passed as EXTRA_OUTPUT.
                case 512:
                    File WorkFolder = new File(
                            Environment.getExternalStorageDirectory().getPath()
                                    + "/.tmpb/");
                    File workFile = new File(WorkFolder, "capture.jpg");
                    Uri p = Uri.fromFile(workFile);
                    if (p != null) {
                        onCaptureUri(p);
                    } else {
                        if (data.getExtras() != null) {
                            uri = ResultImageHelper.getResultUri(data);
                            onCaptureUri(uri);
                        } else {
                            onCaptureError(getResources().getString(
                                    R.string.pic_not_exist));
                        }
                    }
                    break;

            }
    }

}
