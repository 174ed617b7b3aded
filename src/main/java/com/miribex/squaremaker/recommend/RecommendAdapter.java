/*
 * Binds recommendation cards, one per Map in dataList, into a list view. The card image width is
 * the screen width less 50dp, with its height scaled from a 668 by 334 design. getView either
 * returns a caller-supplied loading view at one position or reuses a tagged row, recycling its old
 * bitmaps before loading the icon, main image assets and texts from the map. Every holder created
 * is kept so release can recycle all bitmaps and drop the data. Clicks on the install text reach
 * listener through RecommendItemClickListener.
 */
package com.miribex.squaremaker.recommend;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miribex.squaremakerrp.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.cyvirix.lib.bitmap.BitmapUtils;
import org.cyvirix.lib.sysutillib.ScreenInfoUtil;

public final class RecommendAdapter extends BaseAdapter {
    /**
     * Read by RecommendItemClickListener on each click; while it is null, clicks do nothing.
     */
    RecommendClickCallback listener;
    private Context context;

    /**
     * Design aspect of the main image; the width is mapped to itemWidth and the height is scaled
     * by the same factor.
     */
    private int designWidth = 668;
    private int designHeight = 334;

    private List dataList;

    /**
     * Every holder ever inflated, kept so release can reach the bitmaps of rows no longer on
     * screen.
     */
    private List items = new ArrayList();

    private int itemWidth;
    private int itemHeight;
    private int imageHeight;

    /**
     * -1 means no loading row; a value of zero or more shifts data indices for later positions.
     */
    private int loadingPosition = -1;
    private boolean enabled = false;
    private boolean hasLoadingView = false;
    private View loadingView = null;

    /**
     * dataList is the caller's own list object, so clearing it here also empties it for the
     * caller; context is dropped too.
     */
    public final void release() {
        if (dataList != null) {
            for (int i = 0; i < dataList.size(); i++) {
                Map item = (Map) dataList.get(i);
                item.clear();
            }
            dataList.clear();
            dataList = null;
        }
        context = null;
        for (int i = 0; i < items.size(); i++) {
            RecommendViewHolder holder = (RecommendViewHolder) items.get(i);
            // Detaching the bitmap before recycling keeps the ImageView from drawing a recycled
            // bitmap.
            holder.iconView.setImageBitmap(null);
            if (holder.iconBitmap != null) {
                if (!holder.iconBitmap.isRecycled()) {
                    holder.iconBitmap.recycle();
                }
                holder.iconBitmap = null;
            }
            holder.mainView.setImageBitmap(null);
            if (holder.mainBitmap != null) {
                if (!holder.mainBitmap.isRecycled()) {
                    holder.mainBitmap.recycle();
                }
                holder.mainBitmap = null;
            }
        }

        items.clear();
    }

    public final void setLoadingView(int loadingPosition, View v) {
        hasLoadingView = true;
        this.loadingPosition = loadingPosition;
        this.loadingView = v;
    }

    public RecommendAdapter(Context context, List dataList) {
        this.context = context;
        itemWidth = ScreenInfoUtil.screenWidth(context) - ScreenInfoUtil.dip2px(context, 50.0F);

        // About half of itemWidth, truncated to int, e.g. itemWidth 1336 gives 334 / 0.5 = 668.
        itemHeight = (int) (designHeight / ((float) designWidth / itemWidth));
        imageHeight = itemHeight;

        this.dataList = dataList;
    }

    public final void setOnItemClickListener(RecommendClickCallback listener) {
        this.listener = listener;
    }

    @Override
    public final int getCount() {
        int count = 0;
        if (this.dataList != null) {
            count = this.dataList.size();
            // Adds one row for the loading view, but only when data is present.
            if (this.loadingView != null) {
                count++;
            }
        }
        return count;
    }

    @Override
    public final Object getItem(int position) {
        return this.dataList.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }


    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View cView = null;
        if (position == this.loadingPosition && this.hasLoadingView) {
            cView = this.loadingView;
        } else {
            if (convertView != null) {
                // Only tagged views are reused; an untagged convertView is replaced by a fresh
                // inflation.
                if (convertView.getTag() != null) {
                    cView = convertView;
                }
            }
            RecommendViewHolder viewHolder;
            if (cView == null) {
                cView = LayoutInflater.from(this.context).inflate(R.layout.view_card_recommend_item, parent, false);
                viewHolder = new RecommendViewHolder(this);
                viewHolder.iconView = (ImageView) cView.findViewById(R.id.img_icon);
                viewHolder.mainView = (ImageView) cView.findViewById(R.id.image_main);
                viewHolder.descView = (TextView) cView.findViewById(R.id.txt_Desc);
                viewHolder.layout = (RelativeLayout) cView.findViewById(R.id.ly_main);
                viewHolder.nameView = (TextView) cView.findViewById(R.id.appName);
                viewHolder.installView = (TextView) cView.findViewById(R.id.txt_install);
                cView.setTag(viewHolder);
                items.add(viewHolder);
            } else {
                viewHolder = (RecommendViewHolder) cView.getTag();
                // The reused row's previous bitmaps are detached and recycled before new ones are
                // loaded into it.
                viewHolder.iconView.setImageBitmap(null);
                if (viewHolder.iconBitmap != null) {
                    if (!viewHolder.iconBitmap.isRecycled()) {
                        viewHolder.iconBitmap.recycle();
                    }
                    viewHolder.iconBitmap = null;
                }
                viewHolder.mainView.setImageBitmap(null);
                if (viewHolder.mainBitmap != null) {
                    if (!viewHolder.mainBitmap.isRecycled()) {
                        viewHolder.mainBitmap.recycle();
                    }
                    viewHolder.mainBitmap = null;
                }
            }

            // The cast requires image_main to sit directly inside a RelativeLayout in the inflated
            // layout.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewHolder.mainView.getLayoutParams();
            lp.width = itemWidth;
            lp.height = imageHeight;
            viewHolder.mainView.setLayoutParams(lp);

            // Row height is the image height plus 120dp for the rest of the card.
            int itemHeight = imageHeight + ScreenInfoUtil.dip2px(this.context, 120.0F);

            cView.setLayoutParams(new AbsListView.LayoutParams(android.widget.AbsListView.LayoutParams.MATCH_PARENT
                    , itemHeight));


            int actualPosition = position;
            // Rows after the loading row map to one lower data index, e.g. with loadingPosition 2,
            // position 3 reads dataList[2] and position 1 reads dataList[1].
            if (position > this.loadingPosition && this.loadingPosition >= 0) {
                actualPosition = position - 1;
            }
            Map item = (Map) dataList.get(actualPosition);

            Bitmap bm = null;
            // On OutOfMemoryError the bitmap stays null and the icon shows empty instead of
            // failing the row.
            try {
                bm = BitmapUtils.loadAsset(context.getResources(), String.valueOf(item.get("image_icon")));
            } catch (OutOfMemoryError e) {
            }
            viewHolder.iconBitmap = bm;
            viewHolder.iconView.setImageBitmap(viewHolder.iconBitmap);
            // A missing key shows the text "null", because String.valueOf renders a null value
            // that way.
            viewHolder.descView.setText(String.valueOf(item.get("txt_desc")));
            viewHolder.nameView.setText(String.valueOf(item.get("appName")));
            viewHolder.installView.setText(String.valueOf(item.get("txt_install")));

            Bitmap mainBm = null;
            try {
                mainBm = BitmapUtils.loadAsset(context.getResources(), String.valueOf(item.get("image_main")));
            } catch (OutOfMemoryError e) {
            }
            viewHolder.mainBitmap = mainBm;
            viewHolder.mainView.setImageBitmap(viewHolder.mainBitmap);

            // A fresh listener per bind ties the click to this row's current map.
            viewHolder.installView.setOnClickListener(new RecommendItemClickListener(this, item));
        }

        return cView;
    }
}
