/*
 * Feeds full-width resource rows to a list view from a ResourceList, inflating each row once and
 * reusing it through its tagged ItemHolder. Each bind sets the title, a thumbnail picked by the
 * current ResourceSource, and a click listener on that thumbnail. It also sets the resource's
 * bitmap, taken from its cache or loaded asynchronously. All holders are tracked, so clear can
 * recycle their images and detach the list in one step.
 */
package org.cyvirix.lib.onlinestore.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.cyvirix.lib.onlinestore.Ids;
import org.cyvirix.lib.onlinestore.Layouts;
import org.cyvirix.lib.onlinestore.material.WBMaterialRes;
import org.cyvirix.lib.onlinestore.cache.ResourceList;
import org.cyvirix.lib.sysutillib.ScreenInfoUtil;

public final class ResourceAdapter extends BaseAdapter {
    private ResourceList resources;
    OnResourceSelectedListener listener;
	private Context context;
    private List holders;
	private ResourceSource source;
	
	public ResourceAdapter(Context context) {
	    // Rows show the ONLINE thumbnail unless setSource is called.
	    this.source = ResourceSource.ONLINE;
		this.context = context;
		this.holders = new ArrayList();
	}
	
	public void clear() {
		for (Object object: holders) {
            ((ItemHolder) object).recycle();
		}
		holders.clear();
		// With the list dropped, getCount returns 0 until setResources is called again.
		this.resources = null;
	}
	
	public void setResources(ResourceList resources) {
		this.resources = resources;
	}
	
	public void setSource(ResourceSource source) {
		this.source = source;
	}
	
	public void setListener(OnResourceSelectedListener l) {
		this.listener = l;
	}

	@Override
	public int getCount() {
        return resources != null? resources.getCount(): 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemHolder holder = null;
		if(convertView == null) {
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			FrameLayout layout = (FrameLayout)inflater.inflate(Layouts.RESOURCE_ITEM, null);
			// Height is the screen width divided by 2.87, so on a 1080px screen a row is 1080 by
			// 376.
			int height = (int)(ScreenInfoUtil.screenWidth(context) / 2.87f);
			int width = ScreenInfoUtil.screenWidth(context);
			AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(width, height);
			layout.setLayoutParams(layoutParams);
			
			holder = new ItemHolder();
			layout.setTag(holder);
			holder.image = (ImageView)layout.findViewById(Ids.ITEM_IMAGE);
			holder.thumb = (ImageView)layout.findViewById(Ids.ITEM_THUMB);
			holder.title = (TextView)layout.findViewById(Ids.ITEM_TITLE);
			this.holders.add(holder);
			
			convertView = layout;
		} else {
			holder = (ItemHolder)convertView.getTag();
			holder.recycle();
		}
		// A position past the list, or no list at all, returns the row as it is; a reused row has
		// already had its image cleared.
		if(resources == null || resources.getCount() <= position) {
			return convertView;
		} else {
			WBMaterialRes resource = (WBMaterialRes)resources.getRes(position);
			if(resource == null) {
				return convertView;
			}
			// Stored before any load starts, so the callback can tell whether the row has been
			// reused.
			holder.resource = resource;
			// Show the cached bitmap, or load it and show it when ready
			Bitmap bitmap = resource.getBitmap();
			if (bitmap != null && !bitmap.isRecycled()) {
				if (holder.image != null) {
					holder.recycle();
					holder.image.setImageBitmap(bitmap);
				}
			} else {
				// The callback holds this holder and drops the bitmap if the row has been reused.
				resource.loadBitmap(context, new ImageLoadCallback(holder, resource));
			}
			// source.code is used as a drawable resource id.
			holder.thumb.setImageResource(source.code);
			holder.thumb.setOnClickListener(new ItemClickListener(this, resource));
			holder.title.setText(resource.getName());
			return convertView;
		}
	}

}
