/*
 * Horizontal scrolling list of filter previews. It owns one FilterItemSource and crops the current
 * source image to a 120 px square thumbnail. On each setAdapter it gives that thumbnail to every
 * entry and wraps the entries in a new ResourceListAdapter bound to the list. Item clicks move the
 * highlight and go to the select listener that the panel sets. setSourceBitmap must come before
 * reloadFilters so entries get the fresh thumbnail.
 */
package com.miribex.squaremaker.square.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.miribex.squaremakerrp.R;
import com.flurry.android.FlurryAgent;

import org.cyvirix.instafilter.activity.part.FilterViewScrollSelectorBase;
import org.cyvirix.instafilter.cache.GPUFilterResource;
import org.cyvirix.lib.resource.BaseResource;
import org.cyvirix.lib.resource.provider.ResProvider;
import org.cyvirix.lib.resource.widget.ResourceListAdapter;
import org.cyvirix.lib.resource.widget.WBHorizontalListView;
import org.cyvirix.lib.sysutillib.ScreenInfoUtil;

public class SquareViewSelectorFilter extends FilterViewScrollSelectorBase {
    FilterItemSource filterSource;
    Context context;
    private Bitmap thumbnail;

    public SquareViewSelectorFilter(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        this.filterSource = new FilterItemSource(context);
        ((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.square_sel_filter, this, true);
        this.listView = ((WBHorizontalListView)findViewById(R.id.horizontalListView2));
        // The first adapter is built before any setSourceBitmap call, so entries at first receive
        // a null thumbnail.
        setAdapter(this.filterSource);
    }

    // Scales the shorter side to 120 px and crops the centre square; smaller bitmaps are returned as a copy.
    private static Bitmap cropThumbnail(Bitmap source) {
        if (source == null) {
            return null;
        }

        int main_panel_size = 120;
        Bitmap thumbnail = source;
        Bitmap thumb_output;
        
        // Example: a 100x300 source is copied unchanged, because one side is at most 120.
        if (thumbnail.getWidth() <= main_panel_size || thumbnail.getHeight() <= main_panel_size) {
            thumb_output = source.copy(source.getConfig(), false);
        } else {
            int w = thumbnail.getWidth();
            int h = thumbnail.getHeight();

            int ls = Math.max(w, h);
            int ss = Math.min(w, h);
            
            // Example: 800x600 gives scaled = 800*120/600 = 160, so the image is scaled to 160x120
            // and cropped at x=20, y=0 to 120x120; integer division truncates the long side.
            int scaled = ls * main_panel_size / ss;
            
            int width = main_panel_size;
            int height = main_panel_size;
            if (w > h) {
                width = scaled;
            } else {
                height = scaled;
            }
            
            try {
            	thumbnail = Bitmap.createScaledBitmap(thumbnail, width, height, true);
            } catch (Exception e) {
            	// Any exception while scaling leaves the thumbnail null.
            	return null;
            }
            
            int wd = (width - main_panel_size)/2;
            int hd = (height - main_panel_size)/2;
            
            try {
            	thumb_output = Bitmap.createBitmap(thumbnail, wd, hd, main_panel_size, main_panel_size);
            	// Recycles the intermediate scaled bitmap once the crop has been taken from it.
            	thumbnail.recycle();
            } catch (Exception e) {
            	thumb_output = null;
            }
        }
        
        return thumb_output ;
    }

    public final void reloadFilters() {
        setAdapter(this.filterSource);
    }
    
    public final void selectFilterAt(int index) {
        if(filterAdapter != null){
            this.filterAdapter.setSelectedPosition(index);
            // The offset assumes 70 dp per item: index 3 scrolls by 210 dp, converted to pixels.
            this.listView.scrollToOffset(index * ScreenInfoUtil.dip2px(context, 70.0F));
        }
    }

    public final void setSourceBitmap(Bitmap bitmap) {
        // Entries from the last setAdapter still reference the thumbnail recycled here, so
        // reloadFilters must follow to hand them the new one.
        if (this.thumbnail != null) {
            if (!this.thumbnail.isRecycled()) {
                this.thumbnail.recycle();
            }
            this.thumbnail = null;
        }
        this.thumbnail = cropThumbnail(bitmap);
    }

    @Override
    public final void setAdapter(ResProvider resProvider) {
        // These are the same objects FilterItemSource built, so each reload updates their
        // thumbnail in place.
        int len = resProvider.getCount();
        GPUFilterResource[] items = new GPUFilterResource[len];
        for (int i = 0; i < len; i++) {
            items[i] = (GPUFilterResource) resProvider.getRes(i);
            items[i].setSourceBitmap(thumbnail);
        }
        
        if (this.filterAdapter != null) {
            this.filterAdapter.recycleBitmaps();
        }
        
        this.filterAdapter = null;
        this.filterAdapter = new ResourceListAdapter(getContext(), items);
        if(context != null){
        	this.filterAdapter.setTextColor(context.getResources().getColor(R.color.new_text_color));
        }
        else{
        	this.filterAdapter.setTextColor(Color.BLACK);
        }
        
        this.filterAdapter.setItemSize(80, 70, 68);
        this.filterAdapter.setSelectionColor(Color.rgb(246,203,76));
        this.filterAdapter.enableSelectionAnimation();
        this.filterAdapter.notifyDataSetChanged();
        // Each rebuild highlights position 0, the unfiltered entry, so callers re-select
        // afterwards if needed.
        this.filterAdapter.setSelectedPosition(0);

        this.listView.setAdapter(filterAdapter);
        this.listView.setOnItemClickListener(this);
    }

    public final void release() {
    	if(filterSource != null){
    		// Afterwards filterSource and listView are null, so reloadFilters must not be called;
    		// the panel drops its reference right after release.
    		filterSource = null;
    	}
    	if(listView != null){
    		listView.setAdapter(null);
        	listView = null;
    	}
        if (this.filterAdapter != null) {
            this.filterAdapter.recycleBitmaps();
        }
        
        this.filterAdapter = null;
    }
    
    /**
     * Recycles the adapter's bitmaps but leaves the adapter attached; refreshFilter calls
     * reloadFilters right after to build a new one.
     */
    public final void detachList(){
    	if(filterAdapter != null){
    		filterAdapter.recycleBitmaps();
    	}
    }

    @Override
    public void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
        if (this.filterAdapter != null) {
            this.filterAdapter.setSelectedPosition(position);
            final Object obj = this.filterAdapter.getItem(position);
            this.filterAdapter.getCount();
            // Relies on selectListener having been set, as the panel's constructor does.
            this.selectListener.onResSelected((BaseResource) obj, position);
        } else {
            // A click with no adapter is only reported as an analytics event.
            FlurryAgent.logEvent("InstaMirror_Adapter_IsNull");
        }
    }
}
