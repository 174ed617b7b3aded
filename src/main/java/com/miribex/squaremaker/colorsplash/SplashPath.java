/*
 * A Path that also carries drawing settings (brush size, eraser flag, color, blur level, style).
 * It records the end point of each moveTo and quadTo. It also keeps a running bounding box of
 * those points and of any point passed to extendBounds. reset clears the geometry, the points and
 * the box, but leaves the settings unchanged.
 */
package com.miribex.squaremaker.colorsplash;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public final class SplashPath extends Path {
	private float brushSize = 30;
	private boolean eraser = false;
	private int color = 0x00FFFFFF;
	private int blurLevel = 1;
	private int style = 1;
	
	private List points = new ArrayList();
	/**
	 * The box starts at 0,0, so it always contains the origin. For example, points (10,20) and
	 * (30,40) give min (0,0) and max (30,40).
	 */
	float minX = 0;	
	float minY = 0;
	float maxX = 0;
	float maxY = 0;
	
	/**
	 * Returns a new PointF on each call, so changing it does not move the box.
	 */
	public final PointF getMin() {		
		return new PointF(minX, minY);
	}
	
	public final PointF getMax() {
		return new PointF(maxX, maxY);
	}	
	
	public final void setEraser(boolean eraser) {
		this.eraser = eraser;
	}
	
	public final boolean isEraser() {
		return eraser;
	}
	
	public final void setBrushSize(float brushSize) {
		this.brushSize = brushSize;
	}
	
	public final float getBrushSize() {
		return brushSize;
	}
	
	public final void setColor(int color) {
		this.color = color;
	}
	
	public final int getColor() {
		return color;
	}
	
	public final void setBlurLevel(int blurLevel) {
		this.blurLevel = blurLevel;
	}
	
	public final int getBlurLevel() {
		return blurLevel;
	}
	
	public final void setStyle(int style) {
		this.style = style;
	}
	
	public final int getStyle() {
		return style;
	}
	
	/**
	 * Grows the box without adding to the point list. The else-if is enough because min never
	 * exceeds 0 and max is never below 0, so a value cannot be on both sides.
	 */
	public final void extendBounds(float x, float y) {
		if (x < minX) {
			minX = x;
		} else if (x > maxX) {
			maxX = x;
		}
		if (y < minY) {
			minY = y;
		} else if (y > maxY) {
			maxY = y;
		}
	}
	
	@Override
	public final void moveTo(float x, float y) {
		super.moveTo(x, y);
		points.add(new PointF(x, y));
		if (x < minX) {
			minX = x;
		} else if (x > maxX) {
			maxX = x;
		}
		if (y < minY) {
			minY = y;
		} else if (y > maxY) {
			maxY = y;
		}
	}
	
	@Override
	public final void quadTo(float x, float y, float x1, float y1) {
		super.quadTo(x, y, x1, y1);
		// Only the end point is recorded and bounded, so the box can miss the part of the curve
		// pulled out by the control point.
		points.add(new PointF(x1, y1));
		if (x1 < minX) {
			minX = x1;
		} else if (x1 > maxX) {
			maxX = x1;
		}
		if (y1 < minY) {
			minY = y1;
		} else if (y1 > maxY) {
			maxY = y1;
		}
	}
	
	@Override
	public final void reset() {
		super.reset();
		points.clear();
		minX = 0;	
		minY = 0;
		maxX = 0;
		maxY = 0;
	}
}
