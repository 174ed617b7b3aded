/*
 * Holds one integer per image adjustment: SquareAdjustBarView copies these in setValues and writes
 * one back in applyAdjustment each time a drag on its seek bar ends. The values are shown on a
 * seek bar whose maximum is 100, but the setters store any int as given, without clamping.
 */
package com.miribex.squaremaker.square.adjust;

/**
 * Brightness, contrast, saturation, exposure, white balance, sharpness, gamma and the three colour
 * channels default to 50, the middle of that bar; hue, shadows, highlights and vignette default to
 * 0. A fresh instance therefore matches the bar's starting progress of 50 in brightness mode.
 */
public final class AdjustValues{
	/**
	 * 亮度
	 */
	private int brightness = 50;
	/**
	 * 对比度
	 */
	private int contrast = 50;
	/**
	 * 饱和度
	 */
	private int saturation = 50;
	/**
	 * 暴光度
	 */
	private int exposure = 50;
	/**
	 * 白平衡
	 */
	private int whiteBalance = 50;
	/**
	 * 锐化
	 */
	private int sharpness = 50;
	/**
	 * Gamma
	 */
	private int gamma = 50;
	
	/**
	 * hue
	 */
	private int hue = 0;
	/**
	 * shadows
	 */
	private int shadows = 0;
	/**
	 * highlights
	 */
	private int highlights = 0;
	/**
	 * red
	 */
	private int red = 50;
	/**
	 * green
	 */
	private int green = 50;
	/**
	 * blue
	 */
	private int blue = 50;
	/**
	 * vignette
	 */
	private int vignette = 0;
	
	/**
	 * Plain accessors; the view keeps its own copies of these values, so a change made here
	 * reaches the bar only through another setValues call.
	 */
	public final int getBrightness() {
		return brightness;
	}

	public final void setBrightness(int brightness) {
		this.brightness = brightness;
	}

	public final int getContrast() {
		return contrast;
	}

	public final void setContrast(int contrast) {
		this.contrast = contrast;
	}

	public final int getSaturation() {
		return saturation;
	}

	public final void setSaturation(int saturation) {
		this.saturation = saturation;
	}

	public final int getExposure() {
		return exposure;
	}

	public final void setExposure(int exposure) {
		this.exposure = exposure;
	}

	public final int getWhiteBalance() {
		return whiteBalance;
	}

	public final void setWhiteBalance(int whiteBalance) {
		this.whiteBalance = whiteBalance;
	}

	public final int getSharpness() {
		return sharpness;
	}

	public final void setSharpness(int sharpness) {
		this.sharpness = sharpness;
	}
	
	public final int getGamma() {
		return gamma;
	}

	public final void setGamma(int gamma) {
		this.gamma = gamma;
	}

	public final int getHue() {
		return hue;
	}

	public final void setHue(int hue) {
		this.hue = hue;
	}

	public final int getShadows() {
		return shadows;
	}

	public final void setShadows(int shadows) {
		this.shadows = shadows;
	}

	public final int getHighlights() {
		return highlights;
	}

	public final void setHighlights(int highlights) {
		this.highlights = highlights;
	}

	public final int getRed() {
		return red;
	}

	public final void setRed(int red) {
		this.red = red;
	}

	public final int getGreen() {
		return green;
	}

	public final void setGreen(int green) {
		this.green = green;
	}

	public final int getBlue() {
		return blue;
	}

	public final void setBlue(int blue) {
		this.blue = blue;
	}

	public final int getVignette() {
		return vignette;
	}

	public final void setVignette(int vignette) {
		this.vignette = vignette;
	}

}
