/*
 * Horizontal strip of border choices. The constructor fills a BorderAdapter with every resource
 * from BorderProvider and registers itself as the click handler. A tap either selects a ready
 * border or starts its download, and BorderItemCallback updates the same item afterwards. clear()
 * recycles the adapter's bitmaps and drops the adapter.
 */
package com.miribex.squaremaker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.miribex.squaremaker.activity.ResourceUrls;
import com.miribex.squaremaker.application.SquareMakerApplication;
import com.miribex.squaremaker.square.border.BorderAdapter;
import com.miribex.squaremaker.square.border.BorderProvider;
import com.miribex.squaremakerrp.R;

import org.cyvirix.lib.border.model.BorderSpec;
import org.cyvirix.lib.resource.BaseResource;
import org.cyvirix.lib.resource.widget.ResourceListAdapter;
import org.cyvirix.lib.resource.widget.WBHorizontalListView;

public class SquareBorderBarView extends FrameLayout
  implements AdapterView.OnItemClickListener
{
	public SquareBorderBarView(Context ctx, AttributeSet attrs) {
		super(ctx, attrs);
		context = ctx;
		((LayoutInflater)getContext().getSystemService("layout_inflater")).inflate(R.layout.view_mirror_template, this, true);
		borderResources = new BorderProvider(ctx);
		horizontalList = ((WBHorizontalListView)findViewById(R.id.horizontalListView22));
		// initList needs both horizontalList and borderResources, so it must run after both are
		// set.
		initList();
		pagerLayout = findViewById(R.id.layout_pager);
	}
  
	private void initList() {
		int i = borderResources.getCount();
		BaseResource[] arrayOfBaseResource = new BaseResource[i];
		// Resources are copied in provider order, so an adapter position equals the provider index
		// used in onItemClick.
		for (int j = 0; j < i; j++)
		  arrayOfBaseResource[j] = borderResources.getRes(j);
		borderAdapter = new BorderAdapter(getContext(), arrayOfBaseResource);
		borderAdapter.enableFitScreenWidth();
		borderAdapter.setItemSize(70 ,50 ,50);
		horizontalList.setAdapter(borderAdapter);
		horizontalList.setOnItemClickListener(this);
	}
  
	public final void clear() {
		if (borderAdapter != null) {
			borderAdapter.recycleBitmaps();
		}
		borderAdapter = null;
	}
  
	@Override
	public void onItemClick(AdapterView adapterView, View view, int id, long rowId) {
		BorderSpec border = (BorderSpec)borderResources.getRes(id);
		if (border == null || !border.isReady(SquareMakerApplication.getAppContext())) {
			// Example: a border at position 25 that is not yet ready shows progress, takes
			// getBorderFrameUrl(5) as its file name, and downloads with a callback tied to
			// position 25.
			borderAdapter.showProgress(id);
			border.setFileName(ResourceUrls.getBorderFrameUrl(id - 20));
			border.download(SquareMakerApplication.getAppContext(), new BorderItemCallback(this, id));
		} else {
			// A ready border is only marked as selected in the adapter here.
			if (borderAdapter != null) {
				borderAdapter.setSelectedPosition(id);
			}
		}
	}
    
	public BorderSelectionListener selectionListener;
	private WBHorizontalListView horizontalList;
	Context context;
	ResourceListAdapter borderAdapter;
	View pagerLayout;
	String tag = "MirrorBorderBarView";
	BorderProvider borderResources;
}
