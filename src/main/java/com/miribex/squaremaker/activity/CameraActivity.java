/*
 * Runs a camera preview over a square grid and builds one square picture from one shot per grid
 * cell. onCreate loads the saved timer, border type, filter and camera facing, wires the views and
 * listeners, and draws the grid for borderGrid's layout index, which indexes GRID_COLUMNS and
 * GRID_ROWS throughout. onResume posts showPreview, which opens the camera and sets the preview
 * height. A shot goes through takeNextPicture, then a countdown or autofocus, then
 * onFocusFinished, which calls takePicture. composeShot draws each JPEG into its cell of
 * capturedBitmap, and cellRect gives the same cells for the preview mask and the picture.
 */
package com.miribex.squaremaker.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.miribex.squaremaker.Border.BorderGridSize;
import com.miribex.squaremaker.Border.BorderType;
import com.miribex.squaremaker.Border.FrameBorderLayer;
import com.miribex.squaremaker.Border.res.BorderProvider;
import com.miribex.squaremaker.application.SquareMakerApplication;
import com.miribex.squaremaker.camera.CameraHelper;
import com.miribex.squaremaker.camera.CameraPreviewManager;
import com.miribex.squaremaker.camera.EffectBar;
import com.miribex.squaremaker.camera.FlashView;
import com.miribex.squaremaker.circleProgress.CircleTimer;
import com.miribex.squaremaker.colorFilter.view.FilterBarView;
import com.miribex.squaremaker.common.util.DensityUtil;
import com.miribex.squaremaker.countdowntimer.view.ShowMessage;
import com.miribex.squaremakerrp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cyvirix.instafilter.GpuFilters;
import org.cyvirix.lib.bitmap.output.save.BitmapSaver;
import org.cyvirix.lib.bitmap.output.save.SaveDirectory;
import org.cyvirix.lib.filter.gpu.GPUFilterType;
import org.cyvirix.lib.filter.gpu.core.GPUImage;
import org.cyvirix.lib.filter.gpu.father.GPUImageFilter;
import org.cyvirix.lib.progress.BaseProgressActivity;

/**
 * Camera screen: a square preview split into the cells of the chosen border grid; one picture is
 * taken per cell, the pictures are composed into one square picture, saved, and opened in the
 * editor.
 */
public class CameraActivity extends BaseProgressActivity {

	/** Columns and rows of each grid layout index 1..7 (BorderGridSize). */
	private static final int[] GRID_COLUMNS = { 1, 2, 1, 3, 1, 2, 3 };
	/**
	 * Paired with GRID_COLUMNS by index: index 6 is 2 columns by 2 rows, so four cells are filled
	 * row by row.
	 */
	private static final int[] GRID_ROWS = { 1, 1, 2, 1, 3, 2, 3 };

	CameraHelper cameraHelper;
	CameraPreviewManager cameraHolder;
	Handler handler;
	GPUImage gpuImageView;
	GLSurfaceView cameraView;
	boolean usingFrontCamera;
	boolean isCapturing;
	boolean processing;
	boolean autoFocusEnabled;
	boolean countdownPending;
	String focusMode;
	/**
	 * Per-shot lists kept in shot order: composeShot reads the filter of shot n from
	 * pictureFilterTypes entry n - 1, and resetCamera clears both lists.
	 */
	List pictureDataList = new ArrayList();
	List pictureFilterTypes = new ArrayList();
	Map bitmapCache = new HashMap();
	int takenShotCount;
	int requiredShotCount;
	int timerSeconds;
	int effectMode;
	int touchSlop;
	int previewWidth;
	int previewHeight;
	/**
	 * The square result, created at shot 1 with its side equal to that shot's shorter edge; each
	 * later shot draws into its own cell of it.
	 */
	Bitmap capturedBitmap;
	Bitmap filterSampleBitmap;
	GPUFilterType currentFilterType;
	GPUImageFilter currentFilter;
	View previewLayout;
	View previewMask;
	View panelBackground;
	FrameLayout panelContainer;
	ViewGroup gridLinesLayout;
	FrameBorderLayer borderBar;
	FilterBarView filterBar;
	BorderProvider borderManager = new BorderProvider();
	BorderGridSize borderGrid = new BorderGridSize();
	BorderType borderType;
	CircleTimer countdownView;
	FlashView flashView;
	ShowMessage timerTipView;
	EffectBar effectBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_camera);
		handler = new CameraMessageHandler(this);
		touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
		timerSeconds = SquareMakerApplication.getDefaultLevel();
		borderType = SquareMakerApplication.getRateDialog();
		if (borderType == null) {
			borderType = BorderType.ONE_SINGLE;
		}
		currentFilterType = SquareMakerApplication.getFilterType();
		usingFrontCamera = SquareMakerApplication.isEnabled();

		previewLayout = findViewById(R.id.camera_preview_layout);
		cameraView = (GLSurfaceView) findViewById(R.id.camera_surface);
		gridLinesLayout = (ViewGroup) findViewById(R.id.camera_grid_lines);
		previewMask = findViewById(R.id.camera_preview_mask);
		flashView = (FlashView) findViewById(R.id.camera_flash);
		countdownView = (CircleTimer) findViewById(R.id.camera_countdown);
		timerTipView = (ShowMessage) findViewById(R.id.camera_tip);
		panelBackground = findViewById(R.id.camera_panel_bg);
		panelContainer = (FrameLayout) findViewById(R.id.camera_panel_container);
		effectBar = (EffectBar) findViewById(R.id.toolbar);
		previewWidth = DensityUtil.getScreenWidth(this);
		// Until showPreview knows the camera's preview size, the preview is a square as wide as
		// the screen.
		previewHeight = previewWidth;

		gpuImageView = new GPUImage(this);
		gpuImageView.setGLSurfaceView(cameraView);
		if (currentFilterType != null) {
			currentFilter = GpuFilters.createFilter(this, currentFilterType);
			gpuImageView.setFilter(currentFilter);
		}
		cameraHelper = new CameraHelper(this);
		cameraHolder = new CameraPreviewManager(this, cameraHelper, gpuImageView);
		countdownView.setCallback(new CountdownProgressListener(this));
		cameraView.setOnTouchListener(new FocusTouchListener(this));
		findViewById(R.id.camera_shutter).setOnClickListener(new ShutterClickListener(this, (byte)0));
		findViewById(R.id.timer_set).setOnClickListener(new TimerToggleListener(this, (byte)0));
		findViewById(R.id.camera_border).setOnClickListener(new BorderToggleListener(this, (byte)0));
		findViewById(R.id.camera_filter).setOnClickListener(new FilterToggleListener(this, (byte)0));
		findViewById(R.id.camera_switch).setOnClickListener(new SwitchCameraListener(this, (byte)0));
		findViewById(R.id.camera_gallery).setOnClickListener(new OpenGalleryListener(this));

		// refreshBorder runs first because both calls after it read the layout index after the
		// border type has been applied to borderGrid.
		refreshBorder();
		refreshGridLayout();
		updateGridLines(borderGrid.getLayoutIndex());
	}

	@Override
	protected void onResume() {
		super.onResume();
		cameraView.onResume();
		// showPreview runs later from the handler's queue, after onResume has returned, rather
		// than inside it.
		handler.post(new ShowPreviewRunnable(this));
	}

	@Override
	protected void onPause() {
		// The countdown stops first, since the end of a countdown goes on to take a picture.
		countdownView.stop();
		cameraHolder.release();
		cameraView.onPause();
		super.onPause();
	}

	/**
	 * Opens the camera with the remembered facing and sizes the preview from its preview size.
	 */
	void showPreview() {
		cameraHolder.restartPreview();
		// The camera switches only when the opened facing differs from the saved one and the
		// device has both a front and a back camera.
		if (usingFrontCamera != cameraHolder.isFrontCamera() && cameraHelper.hasFrontCamera() && cameraHelper.hasBackCamera()) {
			cameraHolder.switchCamera();
		}
		Camera.Size size = cameraHolder.getPreviewSize();
		if (size != null) {
			// Preview sizes may be landscape or portrait, and max over min gives the tall ratio
			// either way. For example, width 1080 with a 1920 x 1080 preview gives 1080 * 1920 /
			// 1080 = 1920.
			previewHeight = (int) (previewWidth * Math.max(size.width, size.height) / (float) Math.min(size.width, size.height));
			previewLayout.getLayoutParams().height = previewHeight;
			previewLayout.requestLayout();
		}
		if (cameraHolder.camera != null) {
			List<String> focusModes = cameraHolder.camera.getParameters().getSupportedFocusModes();
			// Autofocus is used only when the camera reports more than one focus mode; a null list
			// turns it off.
			autoFocusEnabled = focusModes != null && focusModes.size() > 1;
		}
	}

	void prepareShooting() {
		processing = true;
		countdownPending = timerSeconds != 0;
	}

	/**
	 * With a timer, the first call runs the countdown, whose end calls this again to shoot.
	 */
	void takeNextPicture() {
		if (countdownPending) {
			countdownPending = false;
			countdownView.start(timerSeconds);
		} else if (autoFocusEnabled && cameraHolder.camera != null) {
			cameraHolder.camera.autoFocus(new AutoFocusListener(this));
		} else {
			// Reached when autofocus is off or no camera is open; onFocusFinished handles the
			// missing camera.
			onFocusFinished();
		}
	}

	/** With no camera open, the shot ends as a save does: the failure toast and a free shutter. */
	void onFocusFinished() {
		if (cameraHolder.camera == null) {
			handler.sendEmptyMessage(24672);
			return;
		}
		cameraHolder.camera.takePicture(new ShutterListener(this), null, new PictureSaveCallback(this));
	}

	/**
	 * Draws shot number shotNumber (from 1) into its grid cell of capturedBitmap, filtered by the
	 * filter it was taken with; the first shot sets the size of the square picture.
	 */
	boolean composeShot(byte[] jpeg, int shotNumber) {
		try {
			Bitmap shot = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
			if (shot == null) {
				return false;
			}
			GPUFilterType type = (GPUFilterType) pictureFilterTypes.get(shotNumber - 1);
			if (type != null && type != GPUFilterType.NOFILTER) {
				Bitmap filtered = GpuFilters.filterBitmap(this, shot, type);
				// filterBitmap may return the same bitmap, so the original is recycled only when a
				// new one came back. The recycle at the end frees whichever bitmap is kept.
				if (filtered != shot) {
					shot.recycle();
				}
				shot = filtered;
			}
			// Shot 1 replaces any earlier result, and later shots rely on it being present. A 1920
			// x 1080 shot gives a 1080 x 1080 square.
			if (shotNumber == 1) {
				recycleBitmap(capturedBitmap);
				int side = Math.min(shot.getWidth(), shot.getHeight());
				capturedBitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
			}
			Rect cell = cellRect(borderGrid.getLayoutIndex(), shotNumber, capturedBitmap.getWidth(), capturedBitmap.getHeight());
			// The middle of the shot with the cell's shape fills the cell.
			float scale = Math.max(cell.width() / (float) shot.getWidth(), cell.height() / (float) shot.getHeight());
			// For example, a 540 x 540 cell and a 1920 x 1080 shot give scale max(0.28125, 0.5) =
			// 0.5. That yields a 1080 x 1080 source, the rect (420, 0, 1500, 1080), which always
			// fits inside the shot.
			int width = (int) (cell.width() / scale);
			int height = (int) (cell.height() / scale);
			Rect source = new Rect((shot.getWidth() - width) / 2, (shot.getHeight() - height) / 2, (shot.getWidth() + width) / 2, (shot.getHeight() + height) / 2);
			new Canvas(capturedBitmap).drawBitmap(shot, source, cell, new Paint(Paint.FILTER_BITMAP_FLAG));
			shot.recycle();
			return true;
		} catch (OutOfMemoryError e) {
			return false;
		}
	}

	/**
	 * Returns cell shotNumber (counted from 1, row by row) of a width x height area; layoutIndex
	 * must be 1..7. Multiplying before dividing makes neighbouring cells share edges: width 1000
	 * in 3 columns gives edges 0, 333, 666 and 1000. For example, layout 6 with shot 3 on a 1080
	 * square gives (0, 540, 540, 1080).
	 */
	static Rect cellRect(int layoutIndex, int shotNumber, int width, int height) {
		int columns = GRID_COLUMNS[layoutIndex - 1];
		int rows = GRID_ROWS[layoutIndex - 1];
		int column = (shotNumber - 1) % columns;
		int row = (shotNumber - 1) / columns;
		return new Rect(width * column / columns, height * row / rows, width * (column + 1) / columns, height * (row + 1) / rows);
	}

	void saveBitmap(Bitmap bitmap) {
		// Saves as JPEG into SaveDirectory.PICTURESAPPDIR; the result arrives later at
		// ImageSaveListener.
		BitmapSaver.saveBitmap(this, bitmap, SaveDirectory.PICTURESAPPDIR, Bitmap.CompressFormat.JPEG, new ImageSaveListener(this));
	}

	/** The grid follows the chosen border type. */
	void refreshBorder() {
		borderGrid.setBorderType(borderType);
	}

	/** The grid covers the square at the top of the preview; the mask marks its first cell. */
	void refreshGridLayout() {
		// Height equals width, so the grid covers the top square of the preview even after
		// showPreview has made the preview taller.
		gridLinesLayout.getLayoutParams().height = previewWidth;
		gridLinesLayout.requestLayout();
		showShotIndicator(borderGrid.getLayoutIndex(), 1);
	}

	void updateGridLines(int layoutIndex) {
		// Old lines are removed first so a new layout does not stack on the previous one.
		gridLinesLayout.removeAllViews();
		int line = DensityUtil.dip2px(this, 1.0F);
		// n columns get n - 1 vertical lines, each 1 dp thick, at previewWidth * i / n: for 3
		// columns and width 1080, that is 360 and 720. Rows get horizontal lines the same way.
		for (int i = 1; i < GRID_COLUMNS[layoutIndex - 1]; i++) {
			addGridLine(previewWidth * i / GRID_COLUMNS[layoutIndex - 1], 0, line, previewWidth);
		}
		for (int i = 1; i < GRID_ROWS[layoutIndex - 1]; i++) {
			addGridLine(0, previewWidth * i / GRID_ROWS[layoutIndex - 1], previewWidth, line);
		}
	}

	private void addGridLine(int left, int top, int width, int height) {
		View gridLine = new View(this);
		gridLine.setBackgroundColor(Color.WHITE);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
		params.leftMargin = left;
		params.topMargin = top;
		gridLinesLayout.addView(gridLine, params);
	}

	/** Frames the cell the next shot goes into; a one-cell grid needs no frame. */
	void showShotIndicator(int layoutIndex, int shotNumber) {
		Rect cell = cellRect(layoutIndex, shotNumber, previewWidth, previewWidth);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) previewMask.getLayoutParams();
		params.width = cell.width();
		params.height = cell.height();
		params.leftMargin = cell.left;
		params.topMargin = cell.top;
		previewMask.setLayoutParams(params);
		previewMask.setVisibility(layoutIndex != 1 ? View.VISIBLE : View.INVISIBLE);
	}

	/** The bar's panel sizes were set by its toggle listener. */
	void adjustPanelLayout(int mode) {
		// Shows the panel and requests a new layout of the panel and its background, so sizes
		// already set on their layout params take effect.
		panelContainer.setVisibility(View.VISIBLE);
		panelContainer.requestLayout();
		panelBackground.requestLayout();
	}

	/** Takes the filter bar off the panel, releases it and restores the preview layout. */
	void closeFilterBar() {
		panelContainer.removeAllViews();
		if (filterBar != null) {
			filterBar.release();
		}
		filterBar = null;
		restorePreviewLayout();
	}

	void restorePreviewLayout() {
		panelBackground.setVisibility(View.INVISIBLE);
		((FrameLayout.LayoutParams) findViewById(R.id.toolbar).getLayoutParams()).leftMargin = DensityUtil.dip2px(this, 52.0F);
		findViewById(R.id.toolbar).requestLayout();
		findViewById(R.id.timer_set).setVisibility(View.VISIBLE);
		findViewById(R.id.toolbar_spe).setVisibility(View.VISIBLE);
	}

	/** After a capture: a new sequence starts at the first cell. */
	void refreshViews() {
		isCapturing = false;
		effectBar.setVisibility(View.VISIBLE);
		findViewById(R.id.camera_shutter).setEnabled(true);
		showShotIndicator(borderGrid.getLayoutIndex(), 1);
	}

	void showFilterName(String name) {
		timerTipView.setTextSize(24.0F);
		timerTipView.setText(name);
		timerTipView.show();
	}

	/** A swipe over the preview switches the camera. */
	void handleSwipe() {
		// Goes through the switch button's own listener, so a swipe and a tap switch the camera
		// the same way.
		findViewById(R.id.camera_switch).performClick();
	}

	static void recycleBitmap(Bitmap bitmap) {
		// Null and already recycled bitmaps are skipped, so this can be called more than once on
		// the same bitmap.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}

	static void resetCamera(CameraActivity activity) {
		// Clears the per-shot lists and counters for a new sequence. capturedBitmap is left as it
		// is, and composeShot replaces it at the next shot 1.
		activity.pictureDataList.clear();
		activity.pictureFilterTypes.clear();
		activity.takenShotCount = 0;
		activity.requiredShotCount = 0;
		activity.isCapturing = false;
	}
}
