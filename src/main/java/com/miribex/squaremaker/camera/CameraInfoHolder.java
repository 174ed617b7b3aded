package com.miribex.squaremaker.camera;

/**
 * Holds information about a {@link android.hardware.Camera} instance
 * from a device.
 */
public final class CameraInfoHolder {

	/** The camera facing (one of {@link android.hardware.Camera.CameraInfo#CAMERA_FACING_FRONT}
	 * or {@link android.hardware.Camera.CameraInfo#CAMERA_FACING_BACK}) of the camera instance. */
	public int facing;

	/** The camera orientation as per {@link android.hardware.Camera.CameraInfo#orientation}. */
	public int orientation;
}
