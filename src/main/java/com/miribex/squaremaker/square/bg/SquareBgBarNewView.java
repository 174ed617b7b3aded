/*
 * Bar listing the backgrounds of one group, with an OK button. initView inflates the layout into
 * this view and wires item clicks and the OK click to listener objects built with this view.
 * loadGroup replaces the adapter on each call and recycles the previous one's views first.
 * releaseBackground acts only on bgAdapter, not on the adapter that loadGroup installs.
 */
package com.miribex.squaremaker.square.bg;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.miribex.squaremakerrp.R;

import org.cyvirix.lib.resource.widget.WBHorizontalListView;

public class SquareBgBarNewView extends FrameLayout {
    private Context context;

    public SquareBgBarNewView(Context context) {
        super(context);
        this.context = context;
        this.initView();
    }

    public SquareBgBarNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.initView();
    }

    public SquareBgBarNewView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.initView();
    }

    private WBHorizontalListView listView;
    private com.miribex.squaremaker.background.SquareBgAdapter bgAdapter;
    BgBarListener listener;

    /**
     * Inflating with attach set to true makes the returned view this FrameLayout, so the lookups
     * search the inflated children.
     */
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = (View) inflater.inflate(R.layout.view_square_bg_view, this, true);

        listView = (WBHorizontalListView) view.findViewById(R.id.horizontalListView1);
        listView.setOnItemClickListener(new BgBarItemClickListener(this));

        View okLayout = view.findViewById(R.id.square_bg_ok_container);
        okLayout.setOnClickListener(new BgBarClickListener(this));
    }


    public final void releaseBackground() {
        if (null != this.bgAdapter)
            this.bgAdapter.recycleBitmaps();
        this.bgAdapter = null;
    }


    SquareBgAdapter adapter;

    /**
     * The order matters: the old views are recycled, the new adapter is filled, and sizes are set
     * before setAdapter, so the first getView calls already see a nonzero width and spacing.
     */
    public final void loadGroup(int i) {
        if (null != this.adapter)
            this.adapter.recycleViews();
        this.adapter = new SquareBgAdapter(this.context);
        this.adapter.loadGroup(i);
        this.adapter.updateSizes();
        this.listView.setAdapter(this.adapter);
    }


    public final void setListener(BgBarListener bgBarListener) {
        listener = bgBarListener;
    }
}
