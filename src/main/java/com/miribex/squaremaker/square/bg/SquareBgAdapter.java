/*
 * Supplies background swatch cells to a horizontal list. loadGroup fills the item list from a
 * BackgroundListProvider for one group. getView inflates or reuses a cell and paints its icon
 * according to the resource's class: a file bitmap, a solid color, or a gradient. Each holder owns
 * the bitmap shown in its icon, and recycleViews clears the items and recycles those bitmaps. The
 * constructor sets only itemHeight, so itemWidth and spacing stay 0 until updateSizes runs, which
 * must happen before cells are laid out.
 */
package com.miribex.squaremaker.square.bg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.miribex.squaremaker.background.FileBitmapResource;
import com.miribex.squaremaker.background.GradientResource;
import com.miribex.squaremakerrp.R;

import java.util.ArrayList;
import java.util.List;

import org.cyvirix.lib.resource.BaseResource;
import org.cyvirix.lib.resource.ColorRes;
import org.cyvirix.lib.sysutillib.ScreenInfoUtil;
import org.cyvirix.lib.view.image.BorderImageView;

public final class SquareBgAdapter extends BaseAdapter {
    private Context context;
    /**
     * Raw list of BaseResource entries, indexed by list position in getItem and getView.
     */
    private List items = new ArrayList();
    int itemHeight;
    int itemWidth;
    /**
     * Every holder created by getView is kept here so recycleViews can reach the bitmaps of cells
     * that are still alive.
     */
    private List holders = new ArrayList();
    /**
     * Horizontal gap around each icon, split evenly into left and right margins.
     */
    int spacing;

    public SquareBgAdapter(Context context) {
        this.context = context;
        this.itemHeight = ScreenInfoUtil.dip2px(context, 50.0F);
    }

    /**
     * These values override the constructor's height. Each cell container is itemWidth + spacing
     * wide; for example, 96 px and 32 px give a 128 px container, with a 96 px icon and 16 px
     * margins on each side.
     */
    public final void updateSizes() {
        this.itemHeight = ScreenInfoUtil.dip2px(this.context, 65.0F);
        this.itemWidth = ScreenInfoUtil.dip2px(this.context, 48.0F);
        this.spacing = ScreenInfoUtil.dip2px(this.context, 16.0F);
    }

    /**
     * Clears the old items first, so calling it twice leaves only the second group. It does not
     * notify observers, so the caller must attach the adapter after loading, as SquareBgBarNewView
     * does.
     */
    public final void loadGroup(int group) {
        this.recycleViews();
        BackgroundListProvider provider = new BackgroundListProvider(this.context, group);
        int count = provider.getCount();

        for (int i = 0; i < count; ++i) {
            BaseResource res = provider.getRes(i);
            this.items.add(res);
        }

    }

    /**
     * Releases every tracked cell's image and its own bitmap, then forgets the holders. Cells
     * still attached keep their tags, but later reuse only recycles their current bitmap.
     */
    public final void recycleViews() {
        if (this.items != null) {
            this.items.clear();
        }

        int i = 0;

        for (int size = this.holders.size(); i < size; ++i) {
            SquareBgItemHolder holder = (SquareBgItemHolder) this.holders.get(i);
            BitmapDrawable drawable = (BitmapDrawable) holder.icon.getDrawable();
            if (drawable != null) {
                // Removes any color or gradient background left on the icon.
                holder.icon.setBackgroundResource(0);
                // Detaches the drawable so it no longer calls back into a view it is leaving.
                drawable.setCallback(null);
                Bitmap bitmap = drawable.getBitmap();
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }

            // The image is cleared before the bitmap is recycled, so the view never draws a
            // recycled bitmap.
            holder.icon.setImageBitmap((Bitmap) null);
            if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
                holder.bitmap.recycle();
            }

            holder.bitmap = null;
        }

        this.holders.clear();
    }

    public final int getCount() {
        return this.items == null ? 0 : this.items.size();
    }

    public final Object getItem(int position) {
        return this.items.get(position);
    }

    /**
     * Ids are just positions, so they are not stable across loadGroup calls.
     */
    public final long getItemId(int position) {
        return (long) position;
    }

    /**
     * A new cell gets sized layout params and a holder that is registered in holders. A reused
     * cell drops and recycles its previous bitmap before the item at this position is bound.
     */
    public final View getView(int position, View view, ViewGroup viewGroup) {

        SquareBgItemHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.view_template_icon_item, viewGroup, false);

            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = itemHeight;
            params.width = itemWidth;

            holder = new SquareBgItemHolder(this);
            holder.icon = (BorderImageView) view.findViewById(R.id.img_icon);
            holder.container = view.findViewById(R.id.FrameLayout1);
            holder.label = (TextView) view.findViewById(R.id.img_text);
            view.setTag(holder);
            holders.add(holder);
        } else {
            holder = (SquareBgItemHolder) view.getTag();
            // Detaches the old bitmap before recycling it, for the same reason as in recycleViews.
            holder.icon.setImageBitmap(null);

            if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
                holder.bitmap.recycle();
            }
            holder.bitmap = null;
        }
        BaseResource resource = (BaseResource) items.get(position);
        // The label is shown only for flagged resources and hidden otherwise, so a reused cell
        // does not keep a label from an earlier item.
        if (resource.isFlagged()) {
            holder.label.setVisibility(View.VISIBLE);
            holder.label.setText(resource.getTag());
            holder.label.setTextColor(resource.getLabelColor());
            if (resource.isLabelBackgroundSet()) {
                // The label strip is widened to the icon width only when a label background is
                // set. The else branch resets just its color.
                view.findViewById(R.id.img_text_container).getLayoutParams().width = this.itemWidth;
                view.findViewById(R.id.img_text_container).setBackgroundColor(resource.getLabelBackground());
            }
        } else {
            holder.label.setVisibility(View.GONE);
            holder.label.setText(null);
            view.findViewById(R.id.img_text_container).setBackgroundColor(0);
        }

        // All three branches size the container and icon identically and differ only in what they
        // paint.
        if (resource instanceof FileBitmapResource) {
            FileBitmapResource fileBitmapResource = (FileBitmapResource) resource;

            if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
                holder.bitmap.recycle();
            }
            holder.container.getLayoutParams().height = itemHeight;
            holder.container.getLayoutParams().width = itemWidth + spacing;

            FrameLayout.LayoutParams reLayoutParams = (FrameLayout.LayoutParams) holder.icon.getLayoutParams();
            if (null == reLayoutParams) {
                reLayoutParams = new FrameLayout.LayoutParams(itemWidth, itemHeight);
            } else {
                reLayoutParams.width = itemWidth;
                reLayoutParams.height = itemHeight;
            }
            reLayoutParams.leftMargin = spacing / 2;
            reLayoutParams.rightMargin = spacing / 2;
            holder.icon.setLayoutParams(reLayoutParams);
            holder.icon.setScaleType(ImageView.ScaleType.CENTER_CROP);

            holder.bitmap = null;
            // The holder takes ownership of the resource's bitmap, so it is recycled on the next
            // reuse or in recycleViews.
            holder.bitmap = fileBitmapResource.getBitmap();
            holder.icon.setImageBitmap(holder.bitmap);

        } else if (resource instanceof ColorRes) {
            ColorRes resFill = (ColorRes) resource;

            holder.icon.setImageBitmap(null);
            holder.container.getLayoutParams().height = itemHeight;
            holder.container.getLayoutParams().width = itemWidth + spacing;

            FrameLayout.LayoutParams reLayoutParams = (FrameLayout.LayoutParams) holder.icon.getLayoutParams();
            if (null == reLayoutParams) {
                reLayoutParams = new FrameLayout.LayoutParams(itemWidth, itemHeight);
            } else {
                reLayoutParams.width = itemWidth;
                reLayoutParams.height = itemHeight;
            }
            reLayoutParams.leftMargin = spacing / 2;
            reLayoutParams.rightMargin = spacing / 2;
            holder.icon.setLayoutParams(reLayoutParams);

            holder.icon.setImageBitmap(null);
            ColorDrawable d = new ColorDrawable(resFill.getColor());
            // The bounds use the icon's current size, which can be 0 before the first layout.
            d.setBounds(0, 0, holder.icon.getWidth(), holder.icon.getHeight());
            // setBackground is used above API 16, and setBackgroundDrawable on API 16 and older.
            if (Build.VERSION.SDK_INT > 16) {
                holder.icon.setBackground(d);
            } else {
                holder.icon.setBackgroundDrawable(d);
            }
            holder.icon.invalidate();

            // A color cell shows no bitmap, so any leftover one is released.
            if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
                holder.bitmap.recycle();
            }
            holder.bitmap = null;


        } else if (resource instanceof GradientResource) {
            GradientResource gradientResource = (GradientResource) resource;

            if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
                holder.bitmap.recycle();
            }
            holder.container.getLayoutParams().height = itemHeight;
            holder.container.getLayoutParams().width = itemWidth + spacing;

            FrameLayout.LayoutParams reLayoutParams = (FrameLayout.LayoutParams) holder.icon.getLayoutParams();
            if (null == reLayoutParams) {
                reLayoutParams = new FrameLayout.LayoutParams(itemWidth, itemHeight);
            } else {
                reLayoutParams.width = itemWidth;
                reLayoutParams.height = itemHeight;
            }
            reLayoutParams.leftMargin = spacing / 2;
            reLayoutParams.rightMargin = spacing / 2;
            holder.icon.setLayoutParams(reLayoutParams);

            holder.icon.setImageBitmap(null);
            Drawable gd = gradientResource.createDrawable();
            gd.setBounds(0, 0, holder.icon.getWidth(), holder.icon.getHeight());
            // newDrawable builds a separate instance from the shared constant state, so each cell
            // sets its own drawable as the background.
            gd = (GradientDrawable) gd.getConstantState().newDrawable();
            if (Build.VERSION.SDK_INT > 16) {
                holder.icon.setBackground(gd);
            } else {
                holder.icon.setBackgroundDrawable(gd);
            }
        }
        holder.icon.invalidate();
        return view;
    }
}
