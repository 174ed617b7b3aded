/*
 * Passes each call to the static Camera methods, which address cameras by index from 0 to
 * getNumberOfCameras() - 1. getCameraInfo copies facing and orientation into the holder, and
 * hasCameraFacing scans the cameras in index order until one faces the requested way.
 */
package com.miribex.squaremaker.camera;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.Camera;
import android.os.Build;

/**
 * Implementation of the {@link CameraApi} that works on new
 * Android platforms (>= API Level 9).
 */
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public final class ModernCameraApi implements CameraApi {

	private final Context context;

	public ModernCameraApi(Context context) {
		this.context = context;
	}

	@Override
	public int getCameraCount() {
		return Camera.getNumberOfCameras();
	}

	@Override
	public Camera openCamera(int cameraId) {
		return Camera.open(cameraId);
	}

	@Override
	public void getCameraInfo(int cameraId, CameraInfoHolder output) {
		Camera.CameraInfo info = new Camera.CameraInfo();
		Camera.getCameraInfo(cameraId, info);

		output.facing = info.facing;
		output.orientation = info.orientation;
	}

	@Override
	public boolean hasCameraFacing(int facing) {
		// One CameraInfo is reused for every index, and the loop stops at the first match.
		int count = Camera.getNumberOfCameras();
		Camera.CameraInfo info = new Camera.CameraInfo();
		int match = -1;
		for (int i = 0; i < count; ++i) {
			Camera.getCameraInfo(i, info);
			if (info.facing == facing) {
				match = i;
				break;
			}
		}

		return match != -1;
	}
}
