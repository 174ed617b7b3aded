/*
 * Turns message codes posted to it on its looper's thread into UI steps on the shared
 * CameraActivity fields. Code 22359 starts a capture: it shows progress, switches the GL view to
 * on-demand drawing and starts an ImageSaveRunnable thread that is given this handler. The crop
 * code 25443 then either saves the bitmap or falls back to 24672. Both save outcomes recycle the
 * captured bitmap, restore continuous rendering, clear the processing flag and restart the
 * preview. The picture-taken and camera-switched codes instead finish the activity and open
 * SquareActivity.
 */
package com.miribex.squaremaker.activity;

import android.content.Intent;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Debug;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.miribex.squaremaker.application.SquareMakerApplication;
import com.miribex.squaremakerrp.R;
import com.flurry.android.FlurryAgent;

import java.io.File;

/**
 * Holds its activity directly and reads and writes that activity's package-private fields, so all
 * cases depend on those fields being set up before messages arrive.
 */
final class CameraMessageHandler extends Handler {
	
	final CameraActivity activity;
	
	CameraMessageHandler(CameraActivity activity) {
		super();
		this.activity = activity;
	}
	
	/**
	 * Unknown codes fall to default and do nothing. Every path, including the early breaks and the
	 * branches that finish the activity, still reaches Handler.handleMessage at the end.
	 */
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 24672: // image saved
			activity.hideProgress();
			// The field still points at the bitmap after recycling, which is why the crop branch
			// tests isRecycled as well as null.
			CameraActivity.recycleBitmap(activity.capturedBitmap);
			// Restores the continuous rendering that 22359 switched off, so the live preview
			// animates again.
			activity.cameraView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
			// The cell mask is shown for every grid layout except the single cell (1).
			if(activity.borderGrid.getLayoutIndex() != 1) {
				activity.previewMask.setVisibility(View.VISIBLE);
			}
			activity.refreshViews();
			
			// processing is cleared before the preview restarts; with no holder or no camera only
			// a toast appears and the preview stays stopped.
			activity.processing = false;
			if(activity.cameraHolder != null && activity.cameraHolder.camera != null)
				activity.cameraHolder.camera.startPreview();
			else
				Toast.makeText(activity.getApplication(), "Camera Instance Failure",
					Toast.LENGTH_LONG).show();
			break;
		// Matches the success branch apart from the failure toast, so a change to one of the two
		// branches should be made to the other as well.
		case 24929: // saving failed
			activity.hideProgress();
			CameraActivity.recycleBitmap(activity.capturedBitmap);
			Toast.makeText(activity.getApplication(), "Saved Failure",
					Toast.LENGTH_LONG).show();
			activity.cameraView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
			if(activity.borderGrid.getLayoutIndex() != 1) {
				activity.previewMask.setVisibility(View.VISIBLE);
			}
			activity.refreshViews();
			
			activity.processing = false;
			if(activity.cameraHolder != null && activity.cameraHolder.camera != null)
				activity.cameraHolder.camera.startPreview();
			else
				Toast.makeText(activity.getApplication(), "Camera Instance Failure",
					Toast.LENGTH_LONG).show();
			break;
		case 22873: { // camera switched
			if(activity.usingFrontCamera) {
				FlurryAgent.logEvent("UseFrontCamera");
			} else {
				FlurryAgent.logEvent("UseBackCamera");
			}
			
			// Unlike the save branches, this calls through cameraHolder with no null check, so a
			// holder must exist whenever this code is posted.
			activity.cameraHolder.restartPreview();
			activity.processing = false;
			
			// Mixes units: total Java heap in bytes, native allocation in kilobytes (divided by
			// 1024). For example, 8388608 bytes are logged next to 20480.
			Log.i("SquareMaker", "total:" + Runtime.getRuntime().totalMemory() + " NativeAlloc:" + (Debug.getNativeHeapAllocatedSize() / 1024));
			
			CameraActivity.resetCamera(activity);
			activity.bitmapCache.clear();
			activity.hideProgress();
			activity.refreshViews();
			
			// System.gc only requests a collection after the cache is cleared; SquareActivity is
			// then started with no extras and this activity closes.
			System.gc();
			
			// 跳转到图片编辑页面
			Intent intent = new Intent(activity, SquareActivity.class);
			activity.startActivity(intent);
			activity.finish();
			
			break;
		}
		case 25186: { // picture taken
			activity.hideProgress();
			
			if(activity.usingFrontCamera) {
				FlurryAgent.logEvent("UseFrontCamera");
			} else {
				FlurryAgent.logEvent("UseBackCamera");
			}
			activity.cameraHolder.restartPreview();
			activity.processing = false;
			
			Log.i("SquareMaker", "total:" + Runtime.getRuntime().totalMemory() + " NativeAlloc:" + (Debug.getNativeHeapAllocatedSize() / 1024));
			
			activity.bitmapCache.clear();
			CameraActivity.recycleBitmap(activity.capturedBitmap);
			
			// The editor opens only when the application holds a Uri whose path exists on disk. A
			// null Uri posts 24672 to this handler, which runs the save-done cleanup on a later
			// loop pass and keeps the camera screen open.
			Uri imageUri = SquareMakerApplication.getImageUri();
			if (imageUri == null) {
				activity.handler.sendEmptyMessage(24672);
				break;
			}
			File imageFile = new File(imageUri.getPath());
			// A missing file also posts the save-done message instead of opening the editor.
			if (!imageFile.exists()) {
				activity.handler.sendEmptyMessage(24672);
				break;
			}
			Intent intent = new Intent(activity, SquareActivity.class);
			intent.putExtra("SelectPicturePath", imageUri);
			activity.startActivity(intent);
			activity.finish();
			
			break;
		}
		case 25443: // crop the captured bitmap
			// A null or already recycled bitmap skips saveBitmap and goes straight to the
			// save-done cleanup.
			if (activity.capturedBitmap == null || activity.capturedBitmap.isRecycled()) {
				activity.handler.sendEmptyMessage(24672);
			} else {
				activity.saveBitmap(activity.capturedBitmap);
			}
			break;
		case 22102: // cropping failed
			CameraActivity.recycleBitmap(activity.capturedBitmap);
			Toast.makeText(activity.getApplication(), "Crop Bitmap failure",
					Toast.LENGTH_LONG).show();
			activity.hideProgress();
			// Cleanup is delegated to 24672 rather than done here, so the mask, render mode and
			// preview are restored by the same code as a finished save.
			activity.handler.sendEmptyMessage(24672);
			break;
		case 22359: // taking picture started
			activity.showProgress();
			// On-demand rendering stops per-frame redraws of the GL view while the capture is
			// processed.
			activity.cameraView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
			activity.effectBar.setVisibility(View.INVISIBLE);
			// The runnable receives this handler so it can post result codes back onto this
			// thread.
			new Thread(new ImageSaveRunnable(this)).start();
			break;
		case 22616: // camera reset
			activity.cameraHolder.camera.startPreview();
			// effectMode 0 re-enables the shutter; modes 1, 3 and 5 reselect that effect in the
			// bar; any other value only restarts the preview.
			if (activity.effectMode == 0) {
				// 恢复拍照功能
				activity.findViewById(R.id.camera_shutter).setEnabled(true);
			} else if (activity.effectMode == 1) {
				activity.effectBar.selectEffect(1);
			} else if (activity.effectMode == 3) {
				activity.effectBar.selectEffect(3);
			} else if (activity.effectMode == 5) {
				activity.effectBar.selectEffect(5);
			}
			break;
		default:
			break;
		}
		super.handleMessage(message);
	}
}
