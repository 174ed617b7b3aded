package com.miribex.squaremaker.camera;

import android.hardware.Camera;

/**
 * Interface that allows accessing some common tasks with {@link Camera}
 * from different frameworks depending on the device running.
 */
public interface CameraApi {

	/**
	 * Returns the number of cameras available on the device.
	 *
	 * @return The number of cameras available on the device.
	 */
	int getCameraCount();

	/**
	 * Returns an instance of {@link Camera} object. The returned object may be
	 * null if no camera is available.
	 *
	 * @param cameraId The id of the camera requested.
	 *
	 * @return An instance of the {@link Camera} object created.
	 */
	Camera openCamera(int cameraId);

	/**
	 * Fills the specified {@link CameraInfoHolder} instance with information on
	 * the camera requested.
	 *
	 * @param cameraId The id of the camera requested.
	 * @param output The {@link CameraInfoHolder} instance to fill.
	 */
	void getCameraInfo(int cameraId, CameraInfoHolder output);

	/**
	 * Returns true if the device has a camera facing the direction specified.
	 * False otherwise.
	 *
	 * @param facing Camera facing (any of {@link android.hardware.Camera.CameraInfo#CAMERA_FACING_FRONT}
	 *               or {@link android.hardware.Camera.CameraInfo#CAMERA_FACING_BACK}).
	 *
	 * @return True if the device has a camera facing that direction. False otherwise.
	 */
	boolean hasCameraFacing(int facing);
}
