/*
 * Feeds banner rows to a list view from a ResourceList, building each row once and reusing it.
 * Taps on a row's button go through BannerClickListener to an OnBannerSelectedListener. Every
 * holder made is kept, so clear can recycle the bitmaps of all rows at once. Each bind sets the
 * name, a badge picked by the download mode, and the resource's bitmap, taken from its cache or
 * from an async load whose callback checks that the row still holds that resource.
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
import org.cyvirix.lib.onlinestore.StoreConfig;
import org.cyvirix.lib.onlinestore.activity.DownloadState;
import org.cyvirix.lib.onlinestore.material.WBMaterialRes;
import org.cyvirix.lib.onlinestore.cache.ResourceList;
import org.cyvirix.lib.sysutillib.ScreenInfoUtil;

public final class BannerAdapter extends BaseAdapter {
    private ResourceList resources;
    OnBannerSelectedListener listener;
    private Context context;
    /**
     * Every holder made so far; clear empties it after recycling each one's images.
     */
    private List holders;
    private DownloadState mode;

    public BannerAdapter(Context context) {
        this.context = context;
        this.holders = new ArrayList();
    }

    public void clear() {
        for (Object object : holders) {
            ((BannerHolder) object).recycle();
        }
        holders.clear();
    }

    public void setResources(ResourceList resources, DownloadState mode) {
        this.resources = resources;
        this.mode = mode;
    }

    public void setListener(OnBannerSelectedListener l) {
        this.listener = l;
    }

    /**
     * The list treats no row as selectable, so taps reach the code only through each row's button
     * listener.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public int getCount() {
        return resources != null ? resources.getCount() : 0;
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
        BannerHolder holder = null;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            FrameLayout layout = (FrameLayout) inflater.inflate(Layouts.BANNER_ITEM, null);
            // Height keeps a 1.6 ratio to the screen width less 10dp, and width is the screen less
            // 40dp; on a 1080px screen where 10dp is 30px, height is 1050 / 1.6 = 656 and width is
            // 1080 - 120 = 960.
            int height = (int) ((ScreenInfoUtil.screenWidth(context) - ScreenInfoUtil.dip2px(context, 10)) / 1.6f);
            int width = ScreenInfoUtil.screenWidth(context) - ScreenInfoUtil.dip2px(context, 40);
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(width, height);
            layout.setLayoutParams(layoutParams);

            holder = new BannerHolder();
            holder.image = (ImageView) layout.findViewById(Ids.BANNER_IMAGE);
            holder.title = (TextView) layout.findViewById(Ids.BANNER_TITLE);
            holder.button = layout.findViewById(Ids.BANNER_BUTTON);
            holder.badge = (ImageView) layout.findViewById(Ids.BANNER_BADGE);
            layout.setTag(holder);
            this.holders.add(holder);
            convertView = layout;
        } else {
            holder = (BannerHolder) convertView.getTag();
            // A reused row has its image and badge bitmaps recycled before the new resource is
            // bound.
            holder.recycle();
        }
        if (resources != null) {
            WBMaterialRes resource = (WBMaterialRes) resources.getRes(position);
            holder.title.setText(resource.getName());
            // A new listener on each bind ties the button to this position's resource and replaces
            // the one from the row's earlier use.
            holder.button.setOnClickListener(new BannerClickListener(this, resource));
            if (mode == DownloadState.noDownload) {
                holder.badge.setBackgroundResource(StoreConfig.NO_DOWNLOAD_BG);
            } else {
                holder.badge.setBackgroundResource(StoreConfig.DOWNLOAD_BG);
            }
            // The image callback compares against this field to tell whether the row was reused
            // before its load finished.
            holder.resource = resource;
            // Show the cached bitmap, or load it and show it when ready
            Bitmap bitmap = resource.getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                if (holder.image != null) {
                    holder.recycle();
                    holder.image.setImageBitmap(bitmap);
                }
            } else {
                // As in ResourceAdapter, the callback drops the bitmap if the row has been reused.
                resource.loadBitmap(context, new BannerImageCallback(holder, resource));
            }
        }
        return convertView;
    }

}
