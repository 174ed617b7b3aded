/*
 * A bar view that inflates its layout into itself, then hands item taps from the horizontal list
 * and taps on the OK container to listener objects built with this view. Both constructors run the
 * same setup. There is no single-Context constructor, so the view is created with attributes, as
 * when inflated from XML.
 */
package com.miribex.squaremaker.background;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.miribex.squaremakerrp.R;

import org.cyvirix.lib.resource.widget.WBHorizontalListView;

public class SquareBgBarView extends FrameLayout {
    private Context context;
    private WBHorizontalListView listView;
    BackgroundAdapter adapter;
    SquareBgBarListener callback;

    public SquareBgBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public SquareBgBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater layoutInflater = (LayoutInflater)
                this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this FrameLayout makes the layout's children its own, so the findViewById
        // calls below find them.
        layoutInflater.inflate(R.layout.view_square_bg_view,
                this, true);

        listView = (WBHorizontalListView) findViewById(R.id.horizontalListView1);
        listView.setOnItemClickListener(new BarItemClickListener(this));

        View barOKContainer = findViewById(R.id.square_bg_ok_container);
        barOKContainer.setOnClickListener(new BarClickListener(this));

    }

}
