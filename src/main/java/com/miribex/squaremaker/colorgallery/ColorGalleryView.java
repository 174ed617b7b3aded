package com.miribex.squaremaker.colorgallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;

import com.miribex.squaremakerrp.R;

/**
 * A strip of ColorGallery swatches; the colour under the selection is reported to the listener,
 * also the first selection made when the strip is laid out.
 */
public class ColorGalleryView extends Gallery implements AdapterView.OnItemSelectedListener {

	private ColorGalleryListener listener;
	private SwatchAdapter adapter;

	public ColorGalleryView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Must run before the strip shows swatches or reports selections; until then refresh does
	 * nothing.
	 */
	public final void initGallery() {
		adapter = new SwatchAdapter(getContext());
		setAdapter(adapter);
		setOnItemSelectedListener(this);
	}

	public final void setListener(ColorGalleryListener listener) {
		this.listener = listener;
	}

	/**
	 * Shows the palette again after ColorGallery's colours changed.
	 */
	public final void refresh() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Moves the selection back to the first swatch, the newest recent colour.
	 */
	public final void clear() {
		setSelection(0);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		if (listener != null) {
			// The colour is read from the palette at selection time, so a refreshed palette is
			// reported.
			listener.onColorSelected(ColorGallery.getColor(position));
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	private static final class SwatchAdapter extends BaseAdapter {
		private final Context context;

		SwatchAdapter(Context context) {
			this.context = context;
		}

		public int getCount() {
			// The count is fixed, so refresh only repaints colours and never adds or removes
			// swatches.
			return ColorGallery.count;
		}

		public Object getItem(int position) {
			return Integer.valueOf(ColorGallery.getColor(position));
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View swatch = convertView;
			// A swatch gets its size only when it is created; reused views keep theirs.
			if (swatch == null) {
				int size = context.getResources().getDimensionPixelSize(R.dimen.color_gallery_item_size);
				swatch = new View(context);
				swatch.setLayoutParams(new Gallery.LayoutParams(size, size));
			}
			// The colour is set on every call because a reused view may still show another
			// position's colour.
			swatch.setBackgroundColor(ColorGallery.getColor(position));
			return swatch;
		}
	}
}
