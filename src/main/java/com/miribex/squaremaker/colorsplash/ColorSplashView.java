/*
 * Hosts the splash image view, a pointer image that follows the finger, and a small preview image.
 * The preview shows a square bitmap that the splash image view draws into through an external
 * canvas. PointerTouchHandler, registered in initView, moves the pointer and calls
 * slidePreviewDown/slidePreviewUp to move the preview out from under the finger. Those slides end
 * in ImageRefreshListener or PreviewHideListener, which hide the preview if the finger has lifted.
 * Most public methods forward to the splash image view when it exists. setBitmap fits and centers
 * the edited image, and clearImage releases the bitmaps.
 */
package com.miribex.squaremaker.colorsplash;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.miribex.squaremakerrp.R;

import org.cyvirix.lib.sysutillib.ScreenInfoUtil;

public class ColorSplashView extends FrameLayout{
	
	/**
	 * A square bitmap 100 dip on a side, owned by this view. The splash image view draws into it
	 * through splashCanvas, and the preview displays it.
	 */
	private Bitmap splashBitmap;
	private Canvas splashCanvas;
	private Bitmap currentBitmap;
	ColorSplashImageView splashImageView;
	ImageView previewImageView;
	ImageView pointerView;
	/**
	 * True while the preview sits at its resting place. PointerTouchHandler flips it around each
	 * slide and resets it on release.
	 */
	boolean isTopPosition = true;
	/**
	 * The pointer's size in pixels. PointerTouchHandler subtracts half of it to center the pointer
	 * on the touch point.
	 */
	float pointerSize;
	int screenWidth = 500;
	boolean pointerVisible = false;
	Context context;

	private static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

	// Moves the preview out of the pointer's way, to the bottom of the screen.
	static void slidePreviewDown(ColorSplashView view) {
		if(view.splashImageView != null) {
			// Slide distance is the screen width minus the 100-dip preview size. For 1080 px at
			// density 3 that is 1080 - 300 = 780 px.
			int canvasRadius2 = view.screenWidth - ScreenInfoUtil.dip2px(view.context, 100);
			Animation mAnimation = new TranslateAnimation(0, 0, 0, canvasRadius2); 
			mAnimation.setDuration(500);
			// Keeps the preview at its moved position after the animation ends.
			// PointerTouchHandler.onPointerUp drops this by clearing the animation.
			mAnimation.setFillAfter(true);
			mAnimation.setAnimationListener(new ImageRefreshListener(view));
			view.previewImageView.startAnimation(mAnimation);
		}
	}

	// Moves the preview back to the top of the screen.
	static void slidePreviewUp(ColorSplashView view) {
		if(view.splashImageView != null) {
			int canvasRadius2 = view.screenWidth - ScreenInfoUtil.dip2px(view.context, 100);
			// The reverse of slidePreviewDown: it starts at the same offset and returns to 0.
			Animation mAnimation = new TranslateAnimation(0, 0, canvasRadius2, 0); 
			mAnimation.setDuration(500);
			mAnimation.setFillAfter(true);
			mAnimation.setAnimationListener(new PreviewHideListener(view));
			view.previewImageView.startAnimation(mAnimation);
		}
	}
	
	public ColorSplashView(Context context) {
		super(context);
		this.context = context;
		initView(context);		
	}

	public ColorSplashView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView(context);		
	}
	
	@SuppressWarnings("deprecation")
	private void initView(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.color_splash_view, this, true);
		// 100 dip in pixels. It is the side of the square preview bitmap and is passed to the
		// splash image view along with the canvas.
		int canvasRadius = ScreenInfoUtil.dip2px(context, 100);
		screenWidth = ScreenInfoUtil.screenWidth(context);
		splashBitmap = Bitmap.createBitmap(canvasRadius, canvasRadius, Bitmap.Config.ARGB_8888);			
		splashCanvas = new Canvas(splashBitmap);
		pointerView = (ImageView) findViewById(R.id.pointerView);
		splashImageView = (ColorSplashImageView) findViewById(R.id.colorSplashImageView);
		splashImageView.setExternalCanvas(splashCanvas, canvasRadius);
		// A raw 30 px that is not density-scaled, until setPointerSize replaces it.
		pointerSize = 30;
		splashImageView.setTouchListener(new PointerTouchHandler(this));
		previewImageView = (ImageView) findViewById(R.id.previewImageView);
		previewImageView.setImageBitmap(splashBitmap);
	}
	
	public final void showPointer() {
		pointerView.setVisibility(View.VISIBLE);
		FrameLayout.LayoutParams layoutParams = (LayoutParams) pointerView.getLayoutParams();
		layoutParams.leftMargin = 0;
		layoutParams.topMargin = 0;
		// With zero margins and center gravity, the pointer sits in the middle of the view.
		layoutParams.gravity = Gravity.CENTER;
		pointerView.setLayoutParams(layoutParams);
		pointerView.requestLayout();
	}
	
	public final void hidePointer() {
		pointerView.setVisibility(View.INVISIBLE);
		FrameLayout.LayoutParams layoutParams = (LayoutParams) pointerView.getLayoutParams();
		// Top-left gravity makes the margins that PointerTouchHandler sets measure from the view's
		// corner, so the pointer lands under the finger.
		layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
		pointerView.setLayoutParams(layoutParams);
	}
	
	public final void setPointerSize(int width) {
		if(splashImageView != null) {
			// Keeps the stroke width, the pointer's drawn size and pointerSize equal, so the
			// pointer outline matches the stroke.
			splashImageView.setStrokeWidth(width);
			pointerView.getLayoutParams().width = width;
			pointerView.getLayoutParams().height = width;
			pointerSize = width;
		}
	}
	
	public final void setSplashMode(boolean drawMode) {
		if (splashImageView != null) {
			splashImageView.setDragMode(drawMode);
		}
	}
	
	public final void setBrushSize(int alpha) {
		if (splashImageView != null) {
			splashImageView.setBrushStyle(alpha);
		}
	}
	
	public final void setModeOne() {
		if (splashImageView != null) {
			splashImageView.setStrokeMode(1);
		}
	}
	
	public final void setModeTwo() {
		if (splashImageView != null) {
			splashImageView.setStrokeMode(2);
		}
	}
	
	public final void setModeThree() {
		if (splashImageView != null) {
			splashImageView.setStrokeMode(3);
		}
	}
	
	public final void clearStrokes() {
		if (splashImageView != null) {
			splashImageView.clearAll();
		}
	}
	
	public final void resetTransform() {
		if (splashImageView != null) {
			splashImageView.resetTransform();
		}
	}
	
	public final void undo() {
		if (splashImageView != null) {
			splashImageView.undo();
		}
	}
	
	public final void redo() {
		if (splashImageView != null) {
			splashImageView.redo();
		}
	}
	
	public final void setSplashListener(SplashListener splashListener) {
		if (splashImageView != null) {
			splashImageView.setStateListener(splashListener);
		}
	}
	
	public final void setBitmap(Bitmap bitmap) {
		// Detaches the image before any recycling, so the view never holds a recycled bitmap.
		splashImageView.setImageBitmap(null);
		// This view owns the bitmaps passed in. A different previous bitmap is recycled, so
		// callers must not use it afterwards.
		if(bitmap != currentBitmap && currentBitmap != null) {
			recycleBitmap(currentBitmap);
		}
		currentBitmap = bitmap;
		if(currentBitmap != null && !currentBitmap.isRecycled()) {
			splashImageView.setImageBitmap(currentBitmap);
			float screenWidth = ScreenInfoUtil.screenWidth(context);
			float scale = 1;						
			// Both branches fit the longer side to the screen width: scaling up when both sides
			// are smaller, down when either is larger. For a 540x720 bitmap on a 1080 px screen,
			// scale is 1080 / 720 = 1.5. When the longer side equals the width, scale stays 1,
			// which is the same fit.
			if(currentBitmap.getWidth() < screenWidth && currentBitmap.getHeight() < screenWidth) {
				float v1 = currentBitmap.getWidth();
				if(currentBitmap.getWidth() < currentBitmap.getHeight()) {
					v1 = currentBitmap.getHeight();
				}
				scale = screenWidth / v1;
				splashImageView.setScale(scale);
			}else if(currentBitmap.getWidth() > screenWidth || currentBitmap.getHeight() > screenWidth) {
				float v1 = currentBitmap.getWidth();
				if(currentBitmap.getWidth() < currentBitmap.getHeight()) {
					v1 = currentBitmap.getHeight();
				}
				scale = screenWidth / v1;
				splashImageView.setScale(scale);
			}
			// The centering offset is computed in bitmap pixels and then scaled, with the screen
			// width used for both axes. For 540x720 at scale 1.5 this gives left (1080 - 540) / 2
			// * 1.5 = 405 and top (1080 - 720) / 2 * 1.5 = 270.
			float left = (( screenWidth - currentBitmap.getWidth()) / 2) * scale;
			float top = (( screenWidth - currentBitmap.getHeight()) / 2) * scale;
			splashImageView.setAnchor(left, top);
			splashImageView.updateMatrix();
		}
	}
	
	public final void clearImage(boolean clearStrokes) {
		// Drops the reference without recycling, unlike setBitmap; releaseBitmaps is handed the
		// clearStrokes choice.
		currentBitmap = null;
		pointerView.setImageBitmap(null);
		previewImageView.setImageBitmap(null);
		if (splashImageView != null) {
			splashImageView.releaseBitmaps(clearStrokes);
		}
		// After this the preview bitmap and its canvas are gone, and only initView creates them.
		splashCanvas = null;
		recycleBitmap(splashBitmap);
		recycleBitmap(splashBitmap);
	}
	
	public final void setSplashBackground(int color) {
		if(splashImageView != null) {
			splashImageView.setBackgroundColor(color);
		}
	}
	
	/**
	 * Prefers the splash image view's result. It falls back to the last bitmap given to setBitmap
	 * only when that view is missing.
	 */
	public final Bitmap getBitmap() {
		if(splashImageView != null) {
			return splashImageView.getResultBitmap();
		}
		return currentBitmap;
	}
}
