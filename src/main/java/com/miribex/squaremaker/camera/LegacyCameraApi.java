/*
 * Single-camera fallback. It reports one camera when the system camera feature is present, opens
 * the default camera whatever id is given, and always describes it as back-facing with orientation
 * 90.
 */
package com.miribex.squaremaker.camera;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;

/**
 * Implementation of the {@link CameraApi} that works on old
 * Android platforms (< API Level 9).
 */
public final class LegacyCameraApi implements CameraApi {

	private final Context context;

	public LegacyCameraApi(Context context) {
		this.context = context;
	}

	private boolean hasCameraFeature() {
		return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
	}

	@Override
	public int getCameraCount() {
		// Only 0 or 1 is possible, so switchCamera keeps id 0 here.
		return hasCameraFeature() ? 1 : 0;
	}

	/**
	 * The id is ignored; Camera.open() returns the default camera.
	 */
	@Override
	public Camera openCamera(int cameraId) {
		//noinspection deprecation
		return Camera.open();
	}

	@Override
	public void getCameraInfo(int cameraId, CameraInfoHolder output) {
		//noinspection deprecation
		output.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		// A fixed value rather than one read from the device.
		output.orientation = 90;
	}

	@Override
	public boolean hasCameraFacing(int facing) {
		// A front camera is never reported.
		return facing == Camera.CameraInfo.CAMERA_FACING_BACK && hasCameraFeature();
	}
}
