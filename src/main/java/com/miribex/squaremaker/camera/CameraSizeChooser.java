/*
 * Singleton that picks one Camera.Size from a list of supported sizes, given a short-side
 * threshold and a width/height ratio. Each picker sorts the caller's list in place, by descending
 * short side. It then takes either the first ratio match, when even the largest short side is
 * under the threshold, or the smallest ratio match that still meets the threshold. The preview and
 * picture pickers run the same algorithm and differ only in log text and argument order; the plain
 * variants fix the ratio at 1.33.
 */
package com.miribex.squaremaker.camera;

import android.hardware.Camera;
import android.util.Log;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Helper class to choose image size for camera.
 */
public final class CameraSizeChooser {

	/**
	 * Created lazily by the first getInstance call.
	 */
	private static CameraSizeChooser instance = null;

	private SizeWidthComparator widthComparator = new SizeWidthComparator(this);
	private SizeShortSideComparator shortSideComparator = new SizeShortSideComparator(this);

	private CameraSizeChooser() {}

	public static CameraSizeChooser getInstance() {
		if (instance == null) {
			instance = new CameraSizeChooser();
		}
		return instance;
	}

	/** 判断宽高比是否符合要求(w>h) */
	private static boolean isAspectRatioMatch(Camera.Size size, float standardRatio) {
		// Uses raw width/height rather than long/short side with a tolerance of 0.2. For example,
		// 640x480 gives 1.333 and matches 1.33, 1280x720 gives 1.78 and fails, and a portrait
		// 480x640 gives 0.75 and fails.
		if(Math.abs((float) size.width / size.height - standardRatio) <= 0.2) {
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * 按照宽高比规格选择相机的预览尺寸
	 * @param optionSizes 可选尺寸的列表
	 * @param shortSideThreshold 短边的阈值
	 * @param standardWidthHeightRatio 需要规格的宽高比
	 * @return 返回选中的尺寸
	 */
	public  Camera.Size choosePreviewSizeByRatio(List optionSizes, float standardWidthHeightRatio, int shortSideThreshold) {
		// A single size is returned without any ratio or threshold check.
		if(optionSizes.size() == 1)
			return (Camera.Size)optionSizes.get(0);

		int preSize = shortSideThreshold;
		// Reorders the list passed in, so the caller sees it sorted afterwards.
		Collections.sort(optionSizes, shortSideComparator);

		Camera.Size startSize = null;
		int selectedIndex = 0;
		boolean isWidthMode = true;

		if(optionSizes.size() == 0)
			return null;

		// sizes are sorted by descending short side
		startSize = (Camera.Size)optionSizes.get(0);
		// Width mode means no size reaches the threshold, so the largest size with a matching
		// ratio wins.
		if(startSize.width > startSize.height) {
			if(startSize.height >= preSize)
				isWidthMode = false;
		}
		else {
			if(startSize.width >= preSize)
				isWidthMode = false;
		}

		int index = 0;
		Iterator i = optionSizes.iterator();
		Camera.Size curSize = null;

		if(isWidthMode) {
			while(i.hasNext()) {
				curSize = (Camera.Size)i.next();
				if(isAspectRatioMatch(curSize, standardWidthHeightRatio)) {
					break;
				}
				index++;
			}
		}
		else {
			while(i.hasNext()) {
				curSize = (Camera.Size)i.next();

				// Each size meeting both threshold and ratio replaces selectedIndex; at the first
				// size below the threshold, the last match is taken. Example with threshold 600,
				// ratio 1.33 and the list [1920x1080, 1280x960, 1280x720, 800x600, 640x480]:
				// matches occur at 1 and 3, and 640x480 stops the walk, giving 800x600. With no
				// match at all, index 0, the largest size, is used.
				if(curSize.height > curSize.width) {	//如果长大于宽
					if(curSize.width >= preSize && isAspectRatioMatch(curSize, standardWidthHeightRatio))
						selectedIndex = index;
					else if(curSize.width < preSize) {
						index = selectedIndex;
						break;
					}
				}
				else {
					if(curSize.height >= preSize && isAspectRatioMatch(curSize, standardWidthHeightRatio))
						selectedIndex = index;
					else if(curSize.height < preSize) {
						index = selectedIndex;
						break;
					}
				}

				index++;
			}
		}

		// Reached when the loop ran past every size without breaking; width mode returns the last
		// size, threshold mode returns selectedIndex.
		if(index == optionSizes.size()) {
			index = isWidthMode ? index - 1 : selectedIndex;
		}
		// Logs the chosen width and height under the tag SquareMaker.
		Log.i("SquareMaker", "\u6700\u7ec8\u8bbe\u7f6e\u9884\u89c8\u5c3a\u5bf8:w = " + ((Camera.Size)optionSizes.get(index)).width + " , h = " + ((Camera.Size)optionSizes.get(index)).height);
		return (Camera.Size)optionSizes.get(index);
	}

	public  Camera.Size choosePreviewSize(List optionSizes, int shortSideThreshold) {
		if(optionSizes.size() == 1)
			return (Camera.Size)optionSizes.get(0);
		int preSize = shortSideThreshold;

		// Fixes the ratio at 1.33 (near 4:3).
		return choosePreviewSizeByRatio(optionSizes,1.33f,preSize);
	}

	/**
	 * Takes the threshold before the ratio, the reverse of choosePreviewSizeByRatio; the selection
	 * steps are the same.
	 */
	public  Camera.Size choosePictureSizeByRatio(List optionSizes, int shortSideThreshold, float standardWidthHeightRatio) {
		if(optionSizes.size() == 1)
			return (Camera.Size)optionSizes.get(0);
		int preSize = shortSideThreshold;
		Collections.sort(optionSizes, shortSideComparator);

		Camera.Size startSize = null;
		int selectedIndex = 0;
		boolean isWidthMode = true;

		if(optionSizes.size() == 0)
			return null;

		// sizes are sorted by descending short side
		startSize = (Camera.Size)optionSizes.get(0);
		if(startSize.width > startSize.height) {
			if(startSize.height >= preSize)
				isWidthMode = false;
		}
		else {
			if(startSize.width >= preSize)
				isWidthMode = false;
		}

		int index = 0;
		Iterator i = optionSizes.iterator();
		Camera.Size curSize = null;

		if(isWidthMode) {
			while(i.hasNext()) {
				curSize = (Camera.Size)i.next();
				if(isAspectRatioMatch(curSize, standardWidthHeightRatio)) {
					break;
				}

				index++;
			}
		}
		else {
			while(i.hasNext()) {

				curSize = (Camera.Size)i.next();

				if(curSize.height > curSize.width) {
					if(curSize.width >= preSize && isAspectRatioMatch(curSize, standardWidthHeightRatio))
						selectedIndex = index;
					else if(curSize.width < preSize) {
						index = selectedIndex;
						break;
					}
				}
				else {
					if(curSize.height >= preSize && isAspectRatioMatch(curSize, standardWidthHeightRatio))
						selectedIndex = index;
					else if(curSize.height < preSize) {
						index = selectedIndex;
						break;
					}
				}

				index++;
			}
		}

		if(index == optionSizes.size()) {
			index = isWidthMode ? index - 1 : selectedIndex;
		}
		Log.i("SquareMaker", "\u6700\u7ec8\u8bbe\u7f6e\u8f93\u51fa\u56fe\u7247\u5c3a\u5bf8:w = " + ((Camera.Size)optionSizes.get(index)).width + " , h = " + ((Camera.Size)optionSizes.get(index)).height);
		return (Camera.Size)optionSizes.get(index);
	}

	/**
	 * Single-size and empty lists are handled by choosePictureSizeByRatio.
	 */
	public  Camera.Size choosePictureSize(List optionSizes, int shortSideThreshold) {
		int preSize = shortSideThreshold;
		return choosePictureSizeByRatio(optionSizes, preSize,1.33f);
	}
}
