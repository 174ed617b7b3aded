/*
 * A panel that inflates a layout with a color gallery, a "more color" button and an OK button.
 * Each control sends its events through a small listener class. That class reads the panel's
 * package-visible listener and ignoreCallbacks fields and forwards to the PaintPanelListener set
 * with setPaintListener. Gallery selections go through PaintColorListener, which uses
 * ignoreCallbacks to drop one selection.
 */
package com.miribex.squaremaker.colorsplash;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.miribex.squaremaker.colorgallery.ColorGalleryView;
import com.miribex.squaremakerrp.R;

public final class ColorPaintPanel extends RelativeLayout {

	private Context context;
	private ColorGalleryView colorGallery;
	/**
	 * Read and cleared by PaintColorListener; while true, the next gallery selection is swallowed
	 * rather than forwarded.
	 */
	boolean ignoreCallbacks = false;
	private int[] emptyColors = { Color.WHITE, Color.WHITE, Color.WHITE };
	PaintPanelListener listener;
	
	public ColorPaintPanel(Context context) {
		super(context);
		this.context = context;
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_color_splash_paint_color, this, true);
		findViewById(R.id.btn_more_color_container).setOnClickListener(new MoreColorClickListener(this));		
		colorGallery = (ColorGalleryView) findViewById(R.id.color_gallery_view);
		colorGallery.setFocusable(true);
		colorGallery.initGallery();
		colorGallery.setListener(new PaintColorListener(this));
		findViewById(R.id.color_splash_paint_color_ok_container).setOnClickListener(new OkClickListener(this));
		// Set as the constructor's last step. As a result, the first gallery selection that
		// arrives while a listener is set is dropped instead of reaching onColorChosen.
		ignoreCallbacks = true;		
	}
	
	public final void refreshGallery() {
		if (colorGallery != null) {
			colorGallery.refresh();
		}
	}
	
	public final void clearGallery() {
		if (colorGallery != null) {
			colorGallery.clear();
		}
	}
	
	public final void setPaintListener(PaintPanelListener listener) {
		this.listener = listener;
	}
}
