package org.cyvirix.instatextview.online;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.miribex.squaremakerrp.R;

import org.cyvirix.instatextview.edit.TextFixedView;
import org.cyvirix.lib.resource.ResourceType;

import java.util.ArrayList;
import java.util.List;

/**
 * Font list of the online text editor, two fonts a row: the left cell of row r is font 2r, the
 * right one font 2r + 1. A font of the online store that is not downloaded yet shows a download
 * icon; tapping it downloads it.
 */
public final class OnlineFontAdapter extends BaseAdapter {
	/** The fonts listed: the default typeface, then those the online store adds. */
	public static List fontResources = new ArrayList();
	Context context;
	List viewHolders = new ArrayList();
	TextFixedView editor;
	// one loaded typeface per font, null while an online font is not downloaded
	List typefaces = new ArrayList();
	private int selected = 0;

	static {
		// The list is static and shared by every adapter. The default font becomes entry 0, before
		// any online font is added.
		OnlineFontResource font = new OnlineFontResource();
		font.setName("Default");
		font.setSourceType(ResourceType.ASSERT);
		fontResources.add(font);
	}

	public OnlineFontAdapter(Context context, TextFixedView editor) {
		this.context = context;
		this.editor = editor;
		// typefaces is filled only here, one entry per font present now. Index i therefore matches
		// fontResources i only for fonts listed when the adapter was built.
		for (Object font : fontResources) {
			typefaces.add(((OnlineFontResource) font).loadTypeface(context));
		}
	}

	static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when there is no active network.
		return info != null && info.isConnected();
	}

	final void selectFont(int position) {
		selected = position;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Two fonts a row, rounding up: 5 fonts give 3 rows, the last with an empty right cell.
		return (fontResources.size() + 1) / 2;
	}

	@Override
	public Object getItem(int row) {
		return Integer.valueOf(row);
	}

	@Override
	public long getItemId(int row) {
		return row;
	}

	@Override
	public View getView(int row, View convertView, ViewGroup parent) {
		// A new row is inflated on every call; convertView is not reused.
		View view = LayoutInflater.from(context).inflate(R.layout.text_online_font_item, null);
		FontViewHolder holder = new FontViewHolder((byte) 0);
		holder.bgImage = (ImageView) view.findViewById(R.id.text_font_left_image);
		holder.downloadProgress = (ProgressBar) view.findViewById(R.id.text_font_left_progress);
		holder.downloadIcon = (ImageView) view.findViewById(R.id.text_font_left_icon);
		holder.previewImage = (ImageView) view.findViewById(R.id.text_font_right_image);
		holder.doneProgress = (ProgressBar) view.findViewById(R.id.text_font_right_progress);
		holder.doneIcon = (ImageView) view.findViewById(R.id.text_font_right_icon);
		// Pads with nulls so set(row) is in range. For example, row 3 with one holder stored adds
		// three nulls first.
		while (viewHolders.size() <= row) {
			viewHolders.add(null);
		}
		viewHolders.set(row, holder);
		bindCell(holder.bgImage, holder.downloadIcon, row * 2);
		bindCell(holder.previewImage, holder.doneIcon, row * 2 + 1);
		return view;
	}

	private void bindCell(ImageView image, ImageView downloadIcon, int position) {
		// The right cell of an odd last row has no font and stays blank.
		if (position >= fontResources.size()) {
			return;
		}
		OnlineFontResource font = (OnlineFontResource) fontResources.get(position);
		image.setImageBitmap(font.getBitmap());
		// Only the selected font gets the highlight colour. selectFont rebinds every row through
		// notifyDataSetChanged.
		image.setBackgroundColor(position == selected ? Color.rgb(35, 188, 201) : Color.TRANSPARENT);
		image.setTag(Integer.valueOf(position));
		image.setOnClickListener(new FontItemClickListener(this, (byte) 0));
		boolean online = font.getSourceType() == ResourceType.ONLINE && !font.isDownloaded();
		// INVISIBLE rather than GONE keeps the icon's space, so every cell keeps one size.
		downloadIcon.setVisibility(online ? View.VISIBLE : View.INVISIBLE);
	}
}
