/*
 * Bar of background categories. initView copies the entries of a SquareBgResourceList into an
 * array and wraps it in the background package's SquareBgAdapter, configured for small items,
 * FIT_XY scaling and extra width. It then routes item clicks to a BgGroupItemClickListener built
 * with this view. The adapter is built once during construction; after releaseBackground clears
 * it, nothing in this class builds it again.
 */
package com.miribex.squaremaker.square.bg;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.miribex.squaremakerrp.R;

import org.cyvirix.lib.resource.BaseResource;
import org.cyvirix.lib.resource.provider.ResProvider;
import org.cyvirix.lib.resource.widget.WBHorizontalListView;

public class SquareBgGroupBarNewView extends FrameLayout {


    private Context context;

    public SquareBgGroupBarNewView(Context context) {
        super(context);
        this.context = context;
        this.initView(context);
    }

    public SquareBgGroupBarNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.initView(context);
    }

    public SquareBgGroupBarNewView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.initView(context);
    }

    WBHorizontalListView listView;
    com.miribex.squaremaker.background.SquareBgAdapter bgAdapter;
    SquareBgResourceList resources;

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = (View) inflater.inflate(R.layout.view_square_bg_new_bar, this, true);
        resources = new SquareBgResourceList(context);
        listView = (WBHorizontalListView) view.findViewById(R.id.horizontalListView1);
        // SquareBgResourceList implements ResProvider, so this cast always succeeds.
        ResProvider resourceProvider = (ResProvider) resources;
        // Called only from the constructors, where bgAdapter has not been assigned yet, so this
        // branch runs on every construction.
        if (null == bgAdapter) {
            int count = resourceProvider.getCount();

            // Takes a snapshot of the provider's entries, so the adapter holds its own array of
            // the eight categories.
            BaseResource[] res = new BaseResource[count];
            for (int i = 0; i < count; i++) {
                res[i] = resourceProvider.getRes(i);
            }

            bgAdapter = new com.miribex.squaremaker.background.SquareBgAdapter(getContext(), res);
            bgAdapter.setSmallItemSize();
            bgAdapter.setSelectedScaleType(ImageView.ScaleType.FIT_XY);
            bgAdapter.setExtraWidth();
            listView.setAdapter(bgAdapter);
        }
        listView.setOnItemClickListener(new BgGroupItemClickListener(this));
    }

    /**
     * Recycles the adapter's bitmaps and drops the adapter, but the list view keeps the adapter it
     * was given.
     */
    public final void releaseBackground() {
        if (null != this.bgAdapter)
            this.bgAdapter.recycleBitmaps();
        this.bgAdapter = null;
    }

    BgGroupSelectListener listener;

    public final void setListener(BgGroupSelectListener bgGroupSelectListener) {
        listener = bgGroupSelectListener;
    }
}
