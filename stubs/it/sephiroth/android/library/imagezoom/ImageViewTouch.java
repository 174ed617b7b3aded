// Stand-in for ImageViewTouch of the ImageViewZoom library (it.sephiroth.android.library.imagezoom):
// the picture view's one-finger pan and two-finger zoom, switched on and off as the editor calls it.
package it.sephiroth.android.library.imagezoom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class ImageViewTouch extends ImageViewTouchBase {

	private boolean touchEnabled = true;
	private float lastX;
	private float lastY;
	private final ScaleGestureDetector scaleDetector;

	public ImageViewTouch(Context context, AttributeSet attrs) {
		super(context, attrs);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				mSuppMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				updateMatrix();
				return true;
			}
		});
	}

	public void setTouchEnabled(boolean enabled) {
		touchEnabled = enabled;
	}

	/**
	 * Unlike the library's ImageViewTouch, this stub has no double-tap zoom, fling or zoom limits:
	 * only pinch zoom and one-finger pan.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!touchEnabled) {
			return false;
		}
		scaleDetector.onTouchEvent(event);
		if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
			mSuppMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
			updateMatrix();
		}
		lastX = event.getX();
		lastY = event.getY();
		return true;
	}
}
