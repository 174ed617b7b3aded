/*
 * Shows collage layout templates in a horizontal strip. setTemplates() copies every config from
 * the provider into a new ResourceListAdapter, marks the stored selected position, scrolls to it
 * and starts listening for taps. A tap highlights the item and, when a TemplateSelectListener is
 * set, selects that config and passes it on. release() drops the provider, the list view and the
 * adapter after recycling the adapter's bitmaps, so it belongs at the end of the view's use.
 */
package com.miribex.squaremaker.collage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.miribex.squaremaker.collage.config.CollageConfig;
import com.miribex.squaremaker.collage.config.CollageLayoutTemplate;
import com.miribex.squaremakerrp.R;

import org.cyvirix.lib.resource.BaseResource;
import org.cyvirix.lib.resource.widget.ResourceListAdapter;
import org.cyvirix.lib.resource.widget.WBHorizontalListView;
import org.cyvirix.lib.sysutillib.ScreenInfoUtil;

public class ViewTemplateHorizonList extends FrameLayout implements android.widget.AdapterView.OnItemClickListener{
    String TAG = "CollageTemplateBarView";
    ResourceListAdapter adapter;
    Context context;
    private CollageLayoutTemplate templateProvider;
    private WBHorizontalListView listView;
    /**
     * -1 means nothing is selected, and a value set here affects the highlight and scroll only at
     * the next setTemplates call.
     */
    private int selectedPosition = -1;

    public ViewTemplateHorizonList(Context context, AttributeSet attrs){
        super(context, attrs);
        this.context = context;
        ((LayoutInflater)getContext().getSystemService("layout_inflater")).inflate(R.layout.view_collage_frame_template, this, true);
        listView = (WBHorizontalListView) findViewById(R.id.templateList);
    }

    /**
     * The highlight moves even without a listener, but select() on the config runs only when a
     * listener is set.
     */
    public void onItemClick(AdapterView parent, View view, int position, long id){
        adapter.setSelectedPosition(position);
        CollageConfig collagetemplateconfig = templateProvider.getConfig(position);
        if(selectListener != null) {
            collagetemplateconfig.select();
            selectListener.onTemplateSelected(collagetemplateconfig, position);
        }
    }

    public final void release(){
        if(templateProvider != null)
            templateProvider = null;
        if(listView != null){
            listView.setAdapter(null);
            listView = null;
        }
        // Recycles the adapter's bitmaps before the adapter is dropped.
        if(adapter != null)
            adapter.recycleBitmaps();
        adapter = null;
    }

    public final void setSelectedPosition(int position){
        selectedPosition = position;
    }

    /**
     * A null provider is ignored and the current list stays as it is.
     */
    public final void setTemplates(CollageLayoutTemplate collagetemplateprovider){
        if(collagetemplateprovider != null){
            templateProvider = collagetemplateprovider;
            int i = templateProvider.getCount();
            BaseResource abaseresource[] = new BaseResource[i];
            for(int j = 0; j < i; j++){
                abaseresource[j] = templateProvider.getConfig(j);
            }

            // The old adapter's bitmaps are recycled before a new adapter replaces it.
            if(adapter != null)
                adapter.recycleBitmaps();
            adapter = null;
            adapter = new ResourceListAdapter(getContext(), abaseresource);
            adapter.setItemSize(60, 52, 52);
            adapter.setSelectedPosition(selectedPosition);
            listView.setAdapter(adapter);

            // Falls back to the view's own context when the stored one is null.
            if(context == null){
                context = getContext();
            }

            // Scrolls by position times the 60dp item width, for example position 3 at density 2
            // gives 3*120 = 360px; the default -1 scrolls to the start.
            int j = ScreenInfoUtil.dip2px(context, 60);
            listView.scrollToOffset(Math.max(0, selectedPosition * j));
            // The click listener is attached only here, so taps are handled only once
            // templateProvider is set.
            listView.setOnItemClickListener(this);
        }
    }

    /**
     * Also set directly from outside, because the field is public.
     */
    public TemplateSelectListener selectListener;

    public final void setSelectListener(TemplateSelectListener listener){
        selectListener = listener;
    }

}
