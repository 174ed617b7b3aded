package com.miribex.squaremaker.camera;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.view.Surface;

/**
 * Utility class capable of performing some common tasks with {@link Camera}
 * from different frameworks depending on the device running.
 */
public final class CameraHelper {

	private final CameraApi api;

	public CameraHelper(Context context) {
		// Camera.getNumberOfCameras, getCameraInfo and open(int) exist only from API level 9.
		// Older platforms get the single-camera implementation.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			api = new ModernCameraApi(context);
		} else {
			api = new LegacyCameraApi(context);
		}
	}

	/**
	 * Returns the number of cameras available on the device.
	 *
	 * @return The number of cameras available on the device.
	 */
	public int getCameraCount() {
		return api.getCameraCount();
	}

	/**
	 * Returns the display orientation for the camera preview, combining the
	 * current display rotation with the orientation of the camera.
	 *
	 * @param activity The activity for which the preview is being used.
	 * @param cameraId The id of the camera being used for the preview.
	 *
	 * @return The required orientation to display the camera preview correctly.
	 */
	public int getDisplayOrientation(Activity activity, int cameraId) {
		// Stays 0 if the display reports a rotation outside the four Surface constants.
		int degrees = 0;
		switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
			case Surface.ROTATION_0: degrees = 0; break;
			case Surface.ROTATION_90: degrees = 90; break;
			case Surface.ROTATION_180: degrees = 180; break;
			case Surface.ROTATION_270: degrees = 270; break;
		}

		CameraInfoHolder info = new CameraInfoHolder();
		getCameraInfo(cameraId, info);

		int result;
		// Front camera adds the display rotation, e.g. orientation 270 with rotation 90 gives 0.
		// Back camera subtracts it, e.g. 90 with rotation 270 gives (90 - 270 + 360) % 360 = 180.
		// The added 360 keeps Java's % from going negative.
		if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			result = (info.orientation + degrees) % 360;
		} else {
			result = (info.orientation - degrees + 360) % 360;
		}

		return result;
	}

	/**
	 * Returns an instance of {@link Camera} object. The returned object may be
	 * null if no camera is available.
	 *
	 * @param cameraId The id of the camera requested.
	 *
	 * @return An instance of the {@link Camera} object created.
	 */
	public Camera openCamera(int cameraId) {
		return api.openCamera(cameraId);
	}

	/**
	 * Fills the specified {@link CameraInfoHolder} instance with information on
	 * the camera requested.
	 *
	 * @param cameraId The id of the camera requested.
	 * @param output The {@link CameraInfoHolder} instance to fill.
	 */
	public void getCameraInfo(int cameraId, CameraInfoHolder output) {
		api.getCameraInfo(cameraId, output);
	}

	/**
	 * Returns true if the device has a front facing camera. False otherwise.
	 *
	 * @return True if the device has a front facing camera. False otherwise.
	 */
	public boolean hasFrontCamera() {
		return api.hasCameraFacing(Camera.CameraInfo.CAMERA_FACING_FRONT);
	}

	/**
	 * Returns true if the device has a back facing camera. False otherwise.
	 *
	 * @return True if the device has a back facing camera. False otherwise.
	 */
	public boolean hasBackCamera() {
		return api.hasCameraFacing(Camera.CameraInfo.CAMERA_FACING_BACK);
	}
}
