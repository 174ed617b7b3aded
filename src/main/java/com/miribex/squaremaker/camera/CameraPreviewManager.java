/*
 * Opens the selected camera through CameraHelper, picks a preview size and a picture size with
 * CameraSizeChooser, applies them (plus auto focus when offered), and hands the camera to the
 * GPUImage renderer with the display rotation and a front-facing flag. restartPreview reopens the
 * current camera, while switchCamera first releases the open one and then moves to the next id.
 * Once chosen, previewSize is reused by later configurations unless the ratio check replaces it;
 * pictureSize is recomputed each time. Call setTargetPreviewSize before the first restartPreview
 * so that it affects the initial preview choice.
 */
package com.miribex.squaremaker.camera;

import android.app.Activity;
import android.hardware.Camera;
import android.hardware.Camera.Size;
import android.os.Build;

import java.util.List;

import org.cyvirix.lib.filter.gpu.core.GPUImage;

/**
 * Manages a {@link Camera} object and the required preview parameters to make
 * a simple preview of what is being recorded.
 */
public final class CameraPreviewManager {

	/**
	 * Used for the display rotation passed to the renderer.
	 */
	private Activity activity;
	private CameraHelper cameraHelper;

	public Camera camera;

	private Size pictureSize;
	/**
	 * Index of the camera in use, from 0 to getCameraCount() - 1; switchCamera advances it.
	 */
	private int cameraId = 0;
	private GPUImage gpuImage;
	private List gpuImages;
	private Size previewSize;
	/**
	 * Preview short-side target. The threshold actually used is this minus 300, but never less
	 * than 600.
	 */
	private int targetPreviewSize = 600;
	/**
	 * Does not open the camera; restartPreview or switchCamera does.
	 */
	public CameraPreviewManager(Activity activity, CameraHelper cameraHelper, GPUImage gpuImage) {
		this.activity = activity;
		this.cameraHelper = cameraHelper;
		this.gpuImage = gpuImage;
	}

	private void openAndConfigure(int cameraId) {
		boolean isFrontCamera = false;

		camera = openCamera(cameraId);

		if (camera != null) {
			// Stays null if reading the parameters throws, which skips all size and focus setup
			// below.
			Camera.Parameters p = null;
			try {
				p = camera.getParameters();
			} catch (Exception e) {
				// parameters unavailable, the camera is left unconfigured
			}

			if (p != null) {
				// Example: with the default target of 600, 600 - 300 = 300 is not above 600, so
				// the threshold is 600; with a target of 1200 it is 900.
				if (previewSize == null) {
					if(targetPreviewSize - 300 > 600) {
						previewSize = CameraSizeChooser.getInstance().choosePreviewSize(p.getSupportedPreviewSizes(), targetPreviewSize - 300);
					}
					else {
						previewSize = CameraSizeChooser.getInstance().choosePreviewSize(p.getSupportedPreviewSizes(), 600);
					}
				}

				// Long side over short side, so the value is at least 1 whatever the orientation.
				float preRatio = 0;
				if(previewSize.width > previewSize.height) {
					preRatio = (float)previewSize.width / previewSize.height;
				}
				else {
					preRatio = (float)previewSize.height / previewSize.width;
				}
				// A preview well away from 4:3 (for example 1920x1080, about 1.78) makes the
				// picture use the standard 1.33 ratio; otherwise the picture follows the preview's
				// ratio. The picture threshold is 768 below API 11 and 1024 from then on.
				if(preRatio - 1.33f > 0.1f) {
					if(Build.VERSION.SDK_INT < 11) {
						pictureSize = CameraSizeChooser.getInstance().choosePictureSize(p.getSupportedPictureSizes(), 768);
					}
					else {
						pictureSize = CameraSizeChooser.getInstance().choosePictureSize(p.getSupportedPictureSizes(), 1024);
					}
				}
				else {
					if(Build.VERSION.SDK_INT < 11) {
						pictureSize = CameraSizeChooser.getInstance().choosePictureSizeByRatio(p.getSupportedPictureSizes(), 768, preRatio);
					}
					else {
						pictureSize = CameraSizeChooser.getInstance().choosePictureSizeByRatio(p.getSupportedPictureSizes(), 1024, preRatio);
					}
				}

				// If the picture's width/height exceeds the preview's by more than 0.1 (for
				// example 1.33 against 1.0), the preview is picked again with the picture's
				// long/short ratio.
				if((float)pictureSize.width / pictureSize.height - (float)previewSize.width / previewSize.height > 0.1f) {
					float ratio = 0;
					if(pictureSize.width > pictureSize.height) {
						ratio = (float)pictureSize.width / pictureSize.height;
					}
					else {
						ratio = (float)pictureSize.height / pictureSize.width;
					}
					if(targetPreviewSize - 300 > 600) {
						previewSize = CameraSizeChooser.getInstance().choosePreviewSizeByRatio(camera.getParameters().getSupportedPreviewSizes(),ratio, targetPreviewSize - 300);
					}
					else {
						previewSize = CameraSizeChooser.getInstance().choosePreviewSizeByRatio(camera.getParameters().getSupportedPreviewSizes(),ratio, 600);
					}
				}
				// Sizes are set only when picture ratio minus preview ratio is below 0.1. A
				// negative difference also passes this check. When the check fails, the camera
				// keeps its own sizes, but the focus mode is still applied.
				if((float)pictureSize.width / pictureSize.height - (float)previewSize.width / previewSize.height < 0.1f) {
					p.setPreviewSize(previewSize.width, previewSize.height);
					p.setPictureSize(pictureSize.width, pictureSize.height);
				}

				if (p.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
					p.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
				}

				// A rejected parameter set is printed and ignored; the renderer is set up anyway.
				try {
					camera.setParameters(p);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		// Rotation and facing are read for the field cameraId. Both callers pass that same value.
		int rotation = cameraHelper.getDisplayOrientation(activity, this.cameraId);
		CameraInfoHolder info = new CameraInfoHolder();
		cameraHelper.getCameraInfo(this.cameraId, info);
		isFrontCamera = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;

		// A single renderer takes precedence; otherwise each entry of gpuImages gets the same
		// setup.
		if(gpuImage != null) {
			gpuImage.setUpCamera(camera, rotation , isFrontCamera, false);
		}
		else {
			for(GPUImage image : (List<GPUImage>)gpuImages) {
				image.setUpCamera(camera, rotation , isFrontCamera, false);
			}
		}
	}

	/**
	 * Open failures are printed and return null. openAndConfigure then skips the parameter setup
	 * but still passes the null camera to the renderer.
	 */
	private Camera openCamera(int cameraId) {
		Camera camera = null;
		try {
			camera = cameraHelper.openCamera(cameraId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return camera;
	}

	private void releaseCamera() {
		if(camera != null) {
			// The preview callback is cleared before stopping, so no frame reaches the old
			// callback during teardown; release then frees the device for the next open.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
		}

		camera = null;
	}

	public void restartPreview() {
		openAndConfigure(cameraId);
	}

	public void setTargetPreviewSize(int size) {
		targetPreviewSize = size;
	}
	/**
	 * Releases the camera.
	 */
	public void release() {
		releaseCamera();
	}

	/**
	 * Switches to the next camera of the device.
	 */
	public void switchCamera() {
		if(camera != null)
			releaseCamera();

		// Cycles through the ids, for example 0 to 1 and back to 0 with two cameras. A camera
		// count of zero makes the modulo throw ArithmeticException.
		cameraId = (cameraId + 1) % cameraHelper.getCameraCount();
		openAndConfigure(cameraId);
	}

	public boolean isFrontCamera() {
		// Info is queried fresh on each call rather than cached.
		CameraInfoHolder info = new CameraInfoHolder();
		cameraHelper.getCameraInfo(cameraId, info);
		return info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
	}

	/**
	 * Returns the cached size, or null when reading the open camera's parameters throws.
	 */
	public Size getPreviewSize(){
		if(camera != null) {
			try {
				camera.getParameters().getPreviewSize();
			}
			catch(Exception ex) {
				ex.printStackTrace();
				return null;
			}
			return previewSize;
		}
		return previewSize;
	}

	/**
	 * Returns the cached size. An exception from getParameters propagates to the caller here.
	 */
	public Size getPictureSize(){
		if(camera != null) {
			camera.getParameters().getPictureSize();
			return pictureSize;
		}
		return pictureSize;
	}

}
