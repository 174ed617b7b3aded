/*
 * Supplies cells for a horizontal list of background choices, each a BaseResource drawn as a file
 * bitmap, a solid color or a gradient inside a square image view. getView inflates a cell only
 * when there is no view to reuse, and keeps a ViewHolder in the view's tag. When a cell is reused,
 * the bitmap the holder owned is recycled before the new item is drawn. In all three branches the
 * square side is one sixth of the screen width minus 30dp, capped at itemHeight minus 8dp.
 * itemHeight, a package field that defaults to 0, also becomes the height of each cell's frame.
 */
package com.miribex.squaremaker.background;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.miribex.squaremakerrp.R;

import java.util.ArrayList;
import java.util.List;

import org.cyvirix.lib.resource.BaseResource;
import org.cyvirix.lib.resource.ColorRes;
import org.cyvirix.lib.sysutillib.ScreenInfoUtil;
import org.cyvirix.lib.view.image.BorderImageView;

public final class BackgroundAdapter extends BaseAdapter {

    /**
     * Each entry is cast to BaseResource in getView; a null list reports zero rows.
     */
    private List items;
    /**
     * Every ViewHolder created by getView is appended here, one per inflated cell.
     */
    private List holders;

    private Context context;
    int itemHeight;

    public BackgroundAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        this.holders = new ArrayList();
    }

    @Override
    public final int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list contents change.
        return position;
    }

    @SuppressWarnings("deprecation")
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.view_template_icon_item, parent, false);
            holder = new ViewHolder(this);
            holder.imageView = (BorderImageView) convertView.findViewById(R.id.img_icon);
            holder.imageView.enableClip();
            holder.imageView.setDefaultCornerRadius();

            holder.frameView = convertView.findViewById(R.id.FrameLayout1);

            // The tag carries the holder, so a reused view finds its children without looking them
            // up again.
            convertView.setTag(holder);
            holders.add(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            // The image is detached before its bitmap is recycled, so the view never draws a
            // recycled bitmap.
            holder.imageView.setImageBitmap(null);
            if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
                holder.bitmap.recycle();

            }
            holder.bitmap = null;
        }

        // An item that is none of the three handled types falls through every branch, keeps the
        // previous cell's look and only gets the final invalidate.
        BaseResource baseRes = (BaseResource) items.get(position);
        if (baseRes instanceof com.miribex.squaremaker.background.FileBitmapResource) {
            holder.frameView.getLayoutParams().height = itemHeight;
            FileBitmapResource res = (FileBitmapResource) baseRes;
            if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
                holder.bitmap.recycle();
            }
            holder.bitmap = null;
            // getBitmap decodes a new bitmap on every bind; the holder owns it until the cell is
            // reused, when it is recycled.
            Bitmap mbitmap = res.getBitmap();
            holder.bitmap = mbitmap;
            holder.imageView.setImageBitmap(mbitmap);
            int segColumn = 6;
            // Worked example: a 360dp screen at density 2 gives dip2px(330) = 660 px, and 660 / 6
            // = 110 px. With itemHeight 100 px and 8dp = 16 px, the cap is 84 px, so the square is
            // 84 px.
            int width = ScreenInfoUtil.dip2px(context, ScreenInfoUtil.screenWidthDp(context) - 30) / segColumn;

            if (width > itemHeight - ScreenInfoUtil.dip2px(context, 8)) {
                width = itemHeight - ScreenInfoUtil.dip2px(context, 8);
            }


            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.imageView.getLayoutParams();
            // New params are created only when the view has none; otherwise the existing ones are
            // resized in place. The cast requires the image view's parent to be a FrameLayout.
            if (layoutParams == null) {
                layoutParams = new FrameLayout.LayoutParams(width, width);
            } else {
                layoutParams.width = width;
                layoutParams.height = width;
            }

            holder.imageView.setLayoutParams(layoutParams);

        } else if (baseRes instanceof ColorRes) {
            holder.frameView.getLayoutParams().height = itemHeight;
            ColorRes res = (ColorRes) baseRes;
            holder.imageView.setImageBitmap(null);
            int segColumn = 6;
            int width = ScreenInfoUtil.dip2px(context, ScreenInfoUtil.screenWidthDp(context) - 30) / segColumn;

            if (width > itemHeight - ScreenInfoUtil.dip2px(context, 8)) {
                width = itemHeight - ScreenInfoUtil.dip2px(context, 8);
            }

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.imageView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new FrameLayout.LayoutParams(width, width);
            } else {
                layoutParams.width = width;
                layoutParams.height = width;
            }
            holder.imageView.setLayoutParams(layoutParams);


            holder.imageView.setImageBitmap(null);

            // Two identical color stops give a flat fill, but as a GradientDrawable it can take
            // the 20 px corner radius.
            GradientDrawable gradientDrawable1 = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                    new int[]{
                            res.getColor(), res.getColor(),
                    });
            gradientDrawable1.setCornerRadius(20);
            // setBackground exists from API 16; because the check uses greater-than, API 16 itself
            // takes the deprecated call, which behaves the same.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                holder.imageView.setBackground(gradientDrawable1);
            } else {
                holder.imageView.setBackgroundDrawable(gradientDrawable1);
            }
            holder.imageView.invalidate();

            // A color cell owns no bitmap, so any bitmap left over from an earlier bind is
            // recycled and the reference dropped.
            if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
                holder.bitmap.recycle();

            }
            holder.bitmap = null;

        } else if (baseRes instanceof GradientResource) {
            holder.frameView.getLayoutParams().height = itemHeight;
            GradientResource res = (GradientResource) baseRes;
            if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
                holder.bitmap.recycle();
            }

            int segColumn = 6;
            int width = ScreenInfoUtil.dip2px(context, ScreenInfoUtil.screenWidthDp(context) - 30) / segColumn;

            if (width > itemHeight - ScreenInfoUtil.dip2px(context, 8)) {
                width = itemHeight - ScreenInfoUtil.dip2px(context, 8);
            }

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.imageView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new FrameLayout.LayoutParams(width, width);
            } else {
                layoutParams.width = width;
                layoutParams.height = width;
            }
            holder.imageView.setLayoutParams(layoutParams);

            holder.imageView.setImageBitmap(null);


            Drawable d = res.createDrawable();
            // getWidth and getHeight are zero until the image view has been laid out.
            d.setBounds(0, 0, holder.imageView.getWidth(), holder.imageView.getHeight());
            // a copy of the drawable gets the rounded corners
            GradientDrawable drawable = (GradientDrawable) d.getConstantState().newDrawable();
            drawable.setCornerRadius(20);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                holder.imageView.setBackground(drawable);
            } else {
                holder.imageView.setBackgroundDrawable(drawable);
            }
        }

        // Every branch, including an unhandled item type, ends with a redraw of the image view.
        holder.imageView.invalidate();
        return convertView;
    }
}
