/*
 * Drives an eyedropper pointer on a TouchPointView. Each pointer move repositions the marker and
 * samples the pixel under it, from the held bitmap if it is live, otherwise from the source view's
 * drawing cache. The sampled color tints the pointer and goes to the color listener. setSourceView
 * must supply the size before any sampling. setVisible loads the pointer image on first use and
 * recycles it on hide.
 */
package com.miribex.squaremaker.collage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import org.cyvirix.lib.bitmap.BitmapUtils;
import org.cyvirix.lib.widget.pointer.OnPointerMoveListener;
import org.cyvirix.lib.widget.pointer.TouchPointView;

public final class ColorStrawController implements OnPointerMoveListener {

	private TouchPointView view;

    private float centerX;
    private float centerY;
    private Context context;
    private OnColorSelectedListener colorListener;
    private ColorStrawListener pickListener;
    private int width, height;
    private View sourceView;
    private Bitmap sourceBitmap;

	private String texturePath = "ui/colorstraw.png";
	private Bitmap bitmap = null;

	 @Override
	 public void onPointerMove(final float x, final float y) {
		 updateColor(x, y);     
    }

	 private void updateColor(final float x, final float y) {
		 
		 
		view.setPointerPosition(x, y);
		view.invalidate();

		// Coordinates are clamped into the source area. With width 200, x 250.7 becomes 199 and x
		// -3 becomes 0. Width and height must therefore be positive.
		int tx = (int) x;
		int ty = (int) y;
		if (tx < 0) {
			tx = 0;
		}
		if (ty < 0) {
			ty = 0;
		}
		if (tx >= width) {
			tx = width - 1;
		}
		if (ty >= height) {
			ty = height - 1;
		}

		if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
			int color = sourceBitmap.getPixel(tx, ty);
			view.setPointerColor(color);
			// A sampled value of 0 is not reported on this path, while the drawing cache path
			// below reports every color.
			if(color!=0&&colorListener!=null){
				colorListener.onColorSelected(color);
			}
		} else if (sourceView != null) {
			// The drawing cache is enabled only for this one read and is disabled again
			// afterwards.
			sourceView.setDrawingCacheEnabled(true);
			Bitmap b = sourceView.getDrawingCache();
			if (b != null && !b.isRecycled()) {
				int color = b.getPixel(tx, ty);
				view.setPointerColor(color);
		
				if(colorListener!=null){
					colorListener.onColorSelected(color);
					}
			}
			sourceView.setDrawingCacheEnabled(false);
		
		}
		 

	 }
	
	    public ColorStrawController(Context context, TouchPointView view){
	    	this.context = context;
	    	this.view = view;
	    	view.setOnPointerMoveListener(this);
	    }

	    public void setSourceView(View source, int width, int height) {
	        sourceView = source;
	        this.width = width;
	        this.height = height;
	    }
	    
	    public void setListeners(ColorStrawListener listener1, OnColorSelectedListener listener2) {
	        pickListener = listener1;
	        colorListener = listener2;
	    } 
	    
	    
	    public void setVisible(Boolean visible) {
			if (bitmap == null) {
				bitmap = BitmapUtils.loadAsset(context.getResources(), texturePath);
				// The asset is scaled by density/1.5. On a 3.0 density screen, a 40 px wide image
				// gets size 80. When a new copy comes back, the original is recycled.
				float density = context.getResources().getDisplayMetrics().density/1.5f;
		        Bitmap bmpTemp = BitmapUtils.scaleBitmap(bitmap, (int) (density * bitmap.getWidth() + 0.5f));
				if (bitmap != bmpTemp) {
					bitmap.recycle();
				}
				bitmap = bmpTemp;
				view.setPointerBitmap(bitmap);
			}
			if(visible){
				view.setVisibility(View.VISIBLE);
				view.showPointer=true;
				// These are integer halves, so a 301 px width centers at 150.
				centerX = width / 2;
		        centerY = height / 2;
				view.setPointerPosition(centerX, centerY);
				view.invalidate();
				updateColor(centerX, centerY);
			}else{
				view.setVisibility(View.INVISIBLE);
				view.showPointer=false;
				// Hiding recycles both bitmaps. Because bitmap is then null, the pointer image is
				// loaded again on the next call.
				if (sourceBitmap != null) {
					synchronized (sourceBitmap) {
						if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
							sourceBitmap.recycle();
							sourceBitmap = null;
						}
					}
				}
				
				if (bitmap != null) {
					synchronized (bitmap) {
						if (bitmap != null && !bitmap.isRecycled()) {
							bitmap.recycle();
							bitmap = null;
						}
					}
				}
			}
	    }
}
