package org.cyvirix.lib.collagelib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * One collage cell: an image shown through the cell's mask path, moved with one finger and zoomed
 * and turned with two. Press, release and long press reach touchCallback and selectionCallback
 * through timerHandler (TouchHandler) and TouchTimer.
 */
public class LibMaskImageViewTouch extends ImageView
{
	int index;
	public TouchCallback touchCallback;
	SelectionCallback selectionCallback;
	Handler timerHandler;
	/** Read by the TouchTimer thread. */
	volatile boolean timerRunning = false;
	int timerCount = 0;
	boolean pressed = false;
	boolean longPressed = false;
	boolean longPressEnabled = true;
	boolean moving = false;
	/** 0 a press, 1 a one-finger drag, 2 a two-finger zoom and turn. */
	int currentEvent = 0;

	private Uri imageUri;
	private ImageTransform transform = new ImageTransform();
	private boolean swapMode = false;
	private boolean swapped = false;
	private boolean selectedState = false;
	private int offset = 0;
	private Path mask;
	private float maxZoom = 4f;
	private float fitScale = 1f;
	private boolean fitPending = false;
	private float lastX, lastY, lastDistance, lastAngle;
	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Matrix displayMatrix = new Matrix();

	public LibMaskImageViewTouch(Context context)
	{
		super(context);
	}

	public LibMaskImageViewTouch(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/**
	 * Must run on the UI thread, since the handler binds to its looper.
	 */
	public void setup()
	{
		// onTouchEvent uses timerHandler without a check, so setup has to run before the first
		// touch.
		timerHandler = new TouchHandler(this);
		setScaleType(ScaleType.MATRIX);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(4f);
		// The 4 px stroke is centred on the mask outline, 2 px either side.
		borderPaint.setColor(Color.rgb(255, 200, 0));
	}

	public void setIndex(int index)
	{
		// This is the number handed to touchCallback.onPress.
		this.index = index;
	}

	public void setItemClickListener(SelectionCallback callback)
	{
		selectionCallback = callback;
	}

	public void setOffset(int offset)
	{
		this.offset = offset;
	}

	public Uri getImageUri()
	{
		return imageUri;
	}

	public void setImageUri(Uri uri)
	{
		imageUri = uri;
	}

	public ImageTransform getTransform()
	{
		return transform;
	}

	public void setTransform(ImageTransform transform)
	{
		// null stands for a fresh transform, so getTransform never returns null.
		this.transform = transform != null ? transform : new ImageTransform();
	}

	/**
	 * A long press puts the cell in swap mode (TouchHandler), so the release that ends it is not a
	 * click.
	 */
	public void setSwapMode(Boolean swapMode)
	{
		this.swapMode = swapMode;
		if (swapMode)
		{
			// Turning swap mode off leaves longPressed as it is.
			longPressed = true;
		}
		invalidate();
	}

	public void setSwapped(Boolean swapped)
	{
		this.swapped = swapped;
		invalidate();
	}

	public boolean getSelectedState()
	{
		return selectedState;
	}

	public void setSelectedState(Boolean selected)
	{
		selectedState = selected;
		invalidate();
	}

	/**
	 * The outline the image is cut to, in this view's own coordinates; null shows the whole view.
	 */
	public void setMask(Path mask)
	{
		this.mask = mask;
		invalidate();
	}

	public Path getMask()
	{
		return mask;
	}

	/**
	 * With reset or no matrix the bitmap fills the cell, centred; otherwise the given matrix places
	 * it. maxZoom caps pinch zoom as a multiple of the filling scale.
	 */
	public void setImageBitmap(Bitmap bitmap, boolean reset, Matrix matrix, float maxZoom)
	{
		this.maxZoom = maxZoom;
		setImageBitmap(bitmap);
		if (reset || matrix == null)
		{
			// If the view has no size yet, the fit is marked pending and retried in onSizeChanged.
			fitPending = !fitImage();
		}
		else
		{
			// The given matrix is used as is. fitScale keeps its last fitted value, so maxZoom is
			// measured against that.
			setImageMatrix(matrix);
		}
	}

	/**
	 * Puts the image back to filling the cell, centred.
	 */
	public void reset()
	{
		// Selection is kept; only the placement and swap flags go back.
		transform = new ImageTransform();
		swapMode = false;
		swapped = false;
		fitPending = !fitImage();
	}

	private boolean fitImage()
	{
		Drawable drawable = getDrawable();
		int width = getWidth();
		int height = getHeight();
		// Before layout, the params are tried instead. MATCH_PARENT (-1) and WRAP_CONTENT (-2) are
		// negative, fail the check below and leave the fit pending.
		if ((width == 0 || height == 0) && getLayoutParams() != null)
		{
			width = getLayoutParams().width;
			height = getLayoutParams().height;
		}
		if (drawable == null || width <= 0 || height <= 0 || drawable.getIntrinsicWidth() <= 0)
		{
			return false;
		}
		// Centre-crop: the larger ratio makes the image cover the cell. E.g. a 300x200 cell and a
		// 600x200 bitmap give 0.5 and 1.0, so scale 1.0, and the 600 px width is shifted by (300 -
		// 600) / 2 = -150.
		fitScale = Math.max((float) width / drawable.getIntrinsicWidth(), (float) height / drawable.getIntrinsicHeight());
		Matrix matrix = new Matrix();
		matrix.setScale(fitScale, fitScale);
		matrix.postTranslate((width - drawable.getIntrinsicWidth() * fitScale) / 2f, (height - drawable.getIntrinsicHeight() * fitScale) / 2f);
		setImageMatrix(matrix);
		return true;
	}

	/**
	 * The placement is kept here too, since ImageView answers getImageMatrix with the identity
	 * until it has been laid out.
	 */
	@Override
	public void setImageMatrix(Matrix matrix)
	{
		// The matrix is copied into displayMatrix, so a caller may go on changing its own object.
		displayMatrix.set(matrix);
		super.setImageMatrix(matrix);
	}

	@Override
	public Matrix getImageMatrix()
	{
		// This is the live internal object; callers change a copy, as onTouchEvent does.
		return displayMatrix;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		if (fitPending)
		{
			fitPending = !fitImage();
		}
	}

	public void startTimer()
	{
		// Each call starts a new TouchTimer thread.
		new TouchTimer(this).start();
	}

	public void stopTimer()
	{
		// timerRunning is volatile, so the TouchTimer thread sees this stop; timerCount is not.
		timerRunning = false;
		timerCount = 0;
	}

	/**
	 * A tap on a cell outside super touch: it selects the cell as a press and release would.
	 */
	protected void handleTouchUp()
	{
		stopTimer();
		if (touchCallback != null)
		{
			// Press and release are delivered together, as one tap.
			touchCallback.onPress(index);
			touchCallback.onRelease();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Gestures work on a copy, which setImageMatrix then stores.
		Matrix matrix = new Matrix(getImageMatrix());
		switch (event.getActionMasked())
		{
			case MotionEvent.ACTION_DOWN:
				pressed = true;
				longPressed = false;
				moving = false;
				currentEvent = 0;
				lastX = event.getX();
				lastY = event.getY();
				// Down sends message 0; up and cancel send 1. TouchHandler tells them apart.
				timerHandler.sendEmptyMessage(0);
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				// Only the second finger starts zoom and turn; a third finger does not reset the
				// start values.
				if (event.getPointerCount() == 2)
				{
					currentEvent = 2;
					lastDistance = distance(event);
					lastAngle = angle(event);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (currentEvent == 2 && event.getPointerCount() >= 2)
				{
					float centerX = (event.getX(0) + event.getX(1)) / 2f;
					float centerY = (event.getY(0) + event.getY(1)) / 2f;
					// The step factor is the ratio of finger distances; a last distance of 0 gives
					// 1.
					float factor = lastDistance > 0 ? distance(event) / lastDistance : 1f;
					float[] values = new float[9];
					matrix.getValues(values);
					// Measured as the length of the first column, so rotation does not change it:
					// scale 2 turned 90° has MSCALE_X 0 and MSKEW_Y 2, and hypot gives 2.
					float scale = (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
					// Only growth past fitScale * maxZoom is refused, and the turn still applies.
					// With fitScale 1 and maxZoom 4, a scale of 3.8 times 1.1 gives 4.18, so that
					// step keeps 3.8.
					if (scale * factor > fitScale * maxZoom)
					{
						factor = 1f;
					}
					matrix.postScale(factor, factor, centerX, centerY);
					matrix.postRotate(angle(event) - lastAngle, centerX, centerY);
					setImageMatrix(matrix);
					// Reset after every move, so each step scales and turns by the change since
					// the last event only.
					lastDistance = distance(event);
					lastAngle = angle(event);
					moving = true;
				}
				else if (currentEvent != 2)
				{
					float dx = event.getX() - lastX;
					float dy = event.getY() - lastY;
					// Movement under 8 px still counts as holding still, for the long press.
					if (!moving && Math.hypot(dx, dy) < 8)
					{
						break;
					}
					moving = true;
					currentEvent = 1;
					// dx and dy run from the last anchor, so the first drag step includes the
					// whole distance moved while below the 8 px limit.
					matrix.postTranslate(dx, dy);
					setImageMatrix(matrix);
					lastX = event.getX();
					lastY = event.getY();
				}
				break;
			case MotionEvent.ACTION_POINTER_UP:
				// The finger that stays becomes the drag anchor.
				int stays = event.getActionIndex() == 0 ? 1 : 0;
				// Even with two fingers still down, this stays a drag until another finger lands.
				currentEvent = 1;
				lastX = event.getX(stays);
				lastY = event.getY(stays);
				break;
			case MotionEvent.ACTION_CANCEL:
				// Only cancel clears pressed; after an up it stays set for the timer side.
				pressed = false;
				timerHandler.sendEmptyMessage(1);
				break;
			case MotionEvent.ACTION_UP:
				timerHandler.sendEmptyMessage(1);
				break;
			default:
				break;
		}
		// Every event is consumed, so the moves and the up after a down keep arriving here.
		return true;
	}

	private static float distance(MotionEvent event)
	{
		return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
	}

	private static float angle(MotionEvent event)
	{
		// In degrees from -180 to 180, from pointer 0 to pointer 1.
		return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		canvas.save();
		if (mask != null)
		{
			// The clip covers both the grey fill and the image.
			canvas.clipPath(mask);
		}
		if (getDrawable() == null)
		{
			// An empty cell shows as a light field inside its outline.
			canvas.drawColor(Color.rgb(220, 220, 220));
		}
		super.onDraw(canvas);
		// Restored before the border, so the stroke is drawn unclipped and both of its halves
		// show.
		canvas.restore();
		if (mask != null && (selectedState || swapMode))
		{
			canvas.drawPath(mask, borderPaint);
		}
	}
}
