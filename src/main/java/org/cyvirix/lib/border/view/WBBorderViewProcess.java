/*
 * Custom view that stretches its held bitmap over the view's full bounds on every draw, and draws
 * nothing while the bitmap is null or recycled.
 */
package org.cyvirix.lib.border.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class WBBorderViewProcess extends View {
	private Bitmap bitmap = null;
	private Context context;
	
	private boolean enabled = false;
	
	Paint paint = new Paint();
	public int viewWidth;
	
	public int viewHeight;
	Matrix matrix = new Matrix();

	public WBBorderViewProcess(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	Rect destRect;
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// The size is reread on each draw, so viewWidth and viewHeight follow the latest layout;
		// destRect is reused and reset rather than allocated on every frame.
		viewWidth = this.getWidth();
		viewHeight = this.getHeight();
		if (bitmap != null&&!bitmap.isRecycled()) {
			if(destRect == null){
				destRect = new Rect(0, 0, viewWidth, viewHeight);
			}
			destRect.left = 0;
			destRect.right = viewWidth;
			destRect.top = 0;
			destRect.bottom = viewHeight;
			canvas.drawBitmap(bitmap, null, destRect, null);
		} 

	}


}
