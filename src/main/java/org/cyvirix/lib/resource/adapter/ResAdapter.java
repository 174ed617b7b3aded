package org.cyvirix.lib.resource.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.cyvirix.lib.res.LayoutIds;
import org.cyvirix.lib.res.ViewIds;
import org.cyvirix.lib.sysutillib.ScreenInfoUtil;

/**
 * generic adapter for the image material gallery
 */
public class ResAdapter extends BaseAdapter {

	private Context context;
	private List items; // data
	private int itemWidth = 68;
	private int itemHeight = 28;

	private int textColor = Color.BLACK;

	/**
	 * Image size in dip, used only for items without text.
	 */
	int imageHeight = 32;
	int imageWidth = 32;

	public ResAdapter(Context context)
	{
		this.context = context;
		items = new ArrayList();

		// The item sizes are converted from dip to pixels once, at construction.
		itemWidth= ScreenInfoUtil.dip2px(context, itemWidth);
		itemHeight= ScreenInfoUtil.dip2px(context, itemHeight);
	}

	/**
	 * get item map
	 */
	public final Map getItemMap(int i) {
		return (Map) items.get(i);
	}

	/**
	 * enlarge images in child layouts
	 */
	public final void enlargeImages() {
		this.imageHeight = 35;
		this.imageWidth = 35;
	}

	/**
	 * add item
	 */
	public final void addItem(Map map) {
		// The map may hold "image", "text", "textColor", "imageSelAssetFile" and "id".
		items.add(map); // add item map
		this.notifyDataSetChanged(); // refresh the view if add one item in the
										// list
	}

	/**
	 * recycle images
	 */
	public final void recycle() {
		if (items != null) {
			for (int i = 0; i < items.size(); i++) {
				Map map = (Map)items.get(i);
				if (map != null && map.get("image") != null) {
					Bitmap bitmap=(Bitmap)map.get("image");
					if (!bitmap.isRecycled())
					{
						bitmap.recycle();
					}
				}
			}
			items.clear();
			items = null;
		}
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int i) {
		return getItemMap(i);
	}

	public long getItemId(int position) {
		return position;
	}

	// create a new ImageView for each item referenced by the Adapter
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A fresh view is inflated every time and convertView is ignored.
		View itemView = LayoutInflater.from(context).inflate(LayoutIds.layoutMain, null);

		ImageView imageView = (ImageView) itemView.findViewById(ViewIds.imageId); // image view for item image
		
		Map map = getItemMap(position); // get the item map
		
		imageView.setImageBitmap((Bitmap) map.get("image")); // set bitmap to the image view

		
		TextView textView=(TextView)itemView.findViewById(ViewIds.textId);
		if(map.get("text")!=null)
		{
			if(map.get("textColor")!=null)
			{
				textView.setTextColor(((Integer)map.get("textColor")).intValue());
			}
			
			// Shows only the text after the first underscore, so "12_Warm" shows "Warm". Text with
			// no underscore is shown whole.
			String text=map.get("text").toString();
			textView.setText(text.substring(text.indexOf("_")+1));
			textView.setVisibility(View.VISIBLE);
		}
		else
		{
			textView.setVisibility(View.INVISIBLE);
			// Items without text center the image with no top margin. The image view needs
			// FrameLayout params for this cast.
			FrameLayout.LayoutParams layoutParams= (FrameLayout.LayoutParams)imageView.getLayoutParams();
			layoutParams.topMargin=0;
			layoutParams.height=ScreenInfoUtil.dip2px(context, imageHeight);
			layoutParams.width=ScreenInfoUtil.dip2px(context, imageWidth);
			layoutParams.gravity=Gravity.CENTER;
		} 
		
		// Black is taken to mean no override, so a black adapter color never replaces a per-item
		// textColor.
		if(textColor!=Color.BLACK)
		{
			textView.setTextColor(textColor); 
		}
		
		return itemView; // return this item view
	}
}
