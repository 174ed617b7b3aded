/*
 * Builds one thumbnail row per BaseResource item for a background picker. getView inflates and
 * sizes a row only when no view is supplied, building an ItemViewHolder kept as the row's tag. On
 * reuse it resets that holder for the new item. The image is then filled by item type: a ColorRes
 * gives a colour background, a GradientResource gives a rounded gradient background, and any other
 * item gets a bitmap that is either loaded through BitmapLoadCallback or set at once, cropped to a
 * circle when the item is completed. viewsByPosition lets setSelectedPosition and
 * DownloadStatusHandler reach the row now showing a position. The size setters affect only rows
 * inflated after they are called.
 */
package com.miribex.squaremaker.background;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build.VERSION;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.miribex.squaremakerrp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.cyvirix.lib.resource.BaseResource;
import org.cyvirix.lib.resource.ColorRes;
import org.cyvirix.lib.sysutillib.ScreenInfoUtil;
import org.cyvirix.lib.view.image.BorderImageView;

public final class SquareBgAdapter extends ArrayAdapter {
    private Context context;
    /**
     * The image view that now draws the selection border, kept so the next selection can turn its
     * border off.
     */
    BorderImageView selectedImage;
    private String packageName;
    /**
     * -1 matches no row, since list positions start at 0.
     */
    public int selectedPosition = -1;
    private int selectedColor = Color.rgb(0, 235, 232);
    /**
     * Maps position to the last row view returned for it. A recycled row is moved to its new
     * position, and any older key that pointed at it is dropped.
     */
    HashMap viewsByPosition = new HashMap();
    /**
     * Item, row and text sizes are in dip and are turned into pixels with dip2px when a row is
     * inflated.
     */
    private int itemWidth = 52;
    private int itemHeight = 52;
    private int layoutHeight = 60;
    /**
     * Every holder ever created, never pruned; recycleBitmaps walks this list.
     */
    private List holders = new ArrayList();
    private int textColor = Color.BLACK;
    private int textBackgroundColor = Color.TRANSPARENT;
    private int textWidth = 52;
    /**
     * A text height of zero or less leaves the label's height as inflated.
     */
    private int textHeight = -1;
    private int textSize = 11;
    private boolean autoFitWidth = false;
    private int fixedWidth = 0;
    private ScaleType imageScaleType;
    private ScaleType selectedScaleType;
    private boolean applyScaleType;
    private boolean applySelectedScaleType;
    private boolean useBorder;
    /**
     * Set from the array length in the constructor, or 0 when the array is null.
     */
    int count;
    private Handler downloadHandler;
    private LayoutInflater inflater;
    /**
     * The item bitmap recorded as a placeholder for the last asynchronous load; rebinding skips
     * recycling it.
     */
    private Bitmap loadingBitmap;

    public SquareBgAdapter(Context context, BaseResource[] resources) {
        super(context, R.layout.view_square_bg_widget_selectitem, resources);
        this.imageScaleType = ScaleType.FIT_CENTER;
        this.selectedScaleType = ScaleType.FIT_CENTER;
        this.useBorder = false;
        this.count = 0;
        // Handler's no-argument constructor binds to the current thread's Looper, so the adapter
        // must be built on a thread that has one.
        this.downloadHandler = new DownloadStatusHandler(this);
        if (resources != null) {
            this.count = resources.length;
        }

        // getContext() is the context handed to the superclass, the same one stored below.
        this.inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.packageName = context.getApplicationInfo().packageName;
    }

    /**
     * Fixes a view's drawn alpha through a zero-length animation held by fillAfter. A later call
     * replaces the animation, so the last alpha applied is the one shown.
     */
    static void setViewAlpha(View view, float alpha) {
        AlphaAnimation animation = new AlphaAnimation(alpha, alpha);
        animation.setDuration(0L);
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }

    /**
     * Returns a new bitmap with the source kept only inside an oval inset 10 px on each side, plus
     * a 3 px white ring. It returns null for a null or recycled source or on any exception, and
     * never recycles the source; callers fall back to it and recycle it themselves.
     */
    static Bitmap toCircleBitmap(Bitmap bitmap) {
        Bitmap result = null;
        if (bitmap != null && !bitmap.isRecycled()) {
            try {
                result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Config.ARGB_8888);
                Canvas canvas = null;

                // If a Canvas can't be made on the blank bitmap, a mutable copy of the source is
                // drawn on instead.
                try {
                    canvas = new Canvas(result);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (result != null && !result.isRecycled()) {
                        result.recycle();
                    }

                    result = bitmap.copy(Config.ARGB_8888, true);
                    canvas = new Canvas(result);
                }

                Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                canvas.drawARGB(0, 255, 255, 255);
                paint.setColor(-12434878);
                int w = bitmap.getWidth();
                // For a 100×100 source the oval spans 10 to 90, a circle of radius 40 centred at
                // 50.
                RectF rectF = new RectF(10.0F, 10.0F, (float)(bitmap.getWidth() - 10), (float)(bitmap.getHeight() - 10));
                w = bitmap.getWidth();
                canvas.drawArc(rectF, 0.0F, 360.0F, true, paint);
                // SRC_IN keeps source pixels only where the oval was painted, clipping the image
                // to it.
                paint.setXfermode(new PorterDuffXfermode(Mode.SRC_IN));
                canvas.drawBitmap(bitmap, rect, rect, paint);
                Paint paint2 = new Paint();
                paint2.setAntiAlias(true);
                paint2.setStrokeWidth(3.0F);
                paint2.setStyle(Style.STROKE);
                paint2.setColor(Color.WHITE);
                // The centre and radius come from the width alone. For 100 px the ring is centred
                // at (50, 50) with radius 45.
                float radius = (float)bitmap.getWidth() / 2.0F;
                canvas.drawCircle(radius, radius, radius - 5.0F, paint2);
            } catch (Exception ex) {
                ex.printStackTrace();
                result = null;
            }
        }

        return result;
    }

    /**
     * Only the row height and image size change; the text width stays at its current value.
     */
    public final void setSmallItemSize() {
        this.layoutHeight = 60;
        this.itemWidth = 36;
        this.itemHeight = 36;
    }

    /**
     * Records the position and moves the border from the previous image to the row now mapped to
     * it. If no row is mapped, only the position is stored, and getView applies the border when
     * that row is bound.
     */
    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
        View view = (View)this.viewsByPosition.get(position);
        if (view != null) {
            ItemViewHolder holder = (ItemViewHolder)view.getTag();
            BorderImageView newimageView = holder.imageView;
            // The old border is cleared only when a different view becomes selected, so
            // reselecting the same row just enables its border again.
            if (newimageView != this.selectedImage) {
                if (this.selectedImage != null) {
                    this.selectedImage.setBorderEnabled(false);
                    this.selectedImage.invalidate();
                }

                this.selectedImage = newimageView;
            }

            if (this.selectedImage != null) {
                this.selectedImage.setBorderColor(this.selectedColor);
                this.selectedImage.setBorderEnabled(true);
                this.selectedImage.invalidate();
            }
        }

    }

    public final void setSelectedScaleType(ScaleType type) {
        this.applySelectedScaleType = true;
        this.selectedScaleType = type;
    }

    /**
     * Raises the padding added to itemWidth for the minimum row width from 8 to 20 dip.
     */
    public final void setExtraWidth() {
        this.widthPadding = 20;
    }

    /**
     * Recycles the placeholder and every holder's bitmap after detaching each from its image view.
     * The isRecycled checks stop a bitmap shared with the placeholder from being recycled twice.
     */
    public final void recycleBitmaps() {
        if (loadingBitmap != null && !loadingBitmap.isRecycled()) {
            loadingBitmap.recycle();
        }

        for (int i = 0; i < this.holders.size(); i++) {
            ItemViewHolder holder = (ItemViewHolder)this.holders.get(i);
            holder.imageView.setImageBitmap(null);
            if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
                holder.bitmap.recycle();
            }

            holder.bitmap = null;
        }

    }

    /**
     * Binds a row to its item, either by inflating a new row and holder or by resetting a reused
     * one. It then sets the image by item type, applies the overlay alpha, and records the row
     * under its position.
     */
    public final View getView(int position, View view, ViewGroup parent) {
        ItemViewHolder holder;
        View convertView = view;
        try {
            BaseResource item = (BaseResource) this.getItem(position);
            // The item's context is set before any other call on the item.
            item.setContext(this.context);

            boolean isVisible;
            boolean isSelected1;
            // Items other than FileBitmapResource count as visible and not downloading.
            if (item instanceof FileBitmapResource) {
                FileBitmapResource filebitmapResource = (FileBitmapResource)item;
                isVisible = filebitmapResource.isVisible();
                isSelected1 = filebitmapResource.isSelected();
            } else {
                isVisible = true;
                isSelected1 = false;
            }

            if (convertView == null) {
                // Inflating with the parent but not attaching it gives the row layout params of
                // the parent's type, which the sizing below edits.
                convertView = this.inflater.inflate(R.layout.view_square_bg_widget_selectitem, parent, false);
                BorderImageView img = (BorderImageView)convertView.findViewById(R.id.item_icon);
                if (this.useBorder) {
                    img.setRoundCorners(this.useBorder);
                }

                if (this.applyScaleType) {
                    img.setScaleType(this.imageScaleType);
                }

                ViewGroup.LayoutParams params = convertView.getLayoutParams();
                if (params != null) {
                    // The row width only grows, to at least itemWidth plus widthPadding. With 52 +
                    // 8 = 60 dip at density 2, a narrower row becomes 120 px.
                    params.height = ScreenInfoUtil.dip2px(this.getContext(), (float)this.layoutHeight);
                    if (ScreenInfoUtil.dip2px(this.getContext(), (float)(this.itemWidth + this.widthPadding)) > params.width) {
                        params.width = ScreenInfoUtil.dip2px(this.getContext(), (float)(this.itemWidth + this.widthPadding));
                    }

                    // A positive fixedWidth replaces the width computed above.
                    if (this.fixedWidth > 0) {
                        params.width = ScreenInfoUtil.dip2px(this.getContext(), (float)this.fixedWidth);
                    }

                    if (this.autoFitWidth) {
                        // widen the item until the screen shows roughly half an item at the edge
                        float f = (float) ScreenInfoUtil.screenWidth(this.context);
                        int w = params.width;
                        float width = f / (float)w;
                        // Adds one pixel at a time until the fractional part of screenWidth / w
                        // lies strictly between 0.4 and 0.6. For a 1080 px screen and w = 120,
                        // 1080/120 = 9.0 fails, and 121 through 125 give fractions of 0.6 or more,
                        // so w stops at 126, where 1080/126 ≈ 8.571. Because it starts from
                        // params.width, this overrides fixedWidth.
                        for (float decimal = width - (float)((int)width); decimal <= 0.4 || decimal >= 0.6; decimal = width - (float)((int)width)) {
                            ++w;
                            width = f / (float)w;
                        }

                        params.width = w;
                    }
                }

                // The image's params are cast to FrameLayout's, so it must sit inside a
                // FrameLayout in the row layout.
                android.widget.FrameLayout.LayoutParams p = (android.widget.FrameLayout.LayoutParams)img.getLayoutParams();
                if (p != null) {
                    p.width = ScreenInfoUtil.dip2px(this.getContext(), (float)this.itemWidth);
                    p.height = ScreenInfoUtil.dip2px(this.getContext(), (float)this.itemHeight);
                }

                if (this.applySelectedScaleType) {
                    img.setScaleType(this.selectedScaleType);
                }

                FrameLayout framelayout_item = (FrameLayout)convertView.findViewById(R.id.item_layout);
                android.widget.FrameLayout.LayoutParams parlayout_item = (android.widget.FrameLayout.LayoutParams)framelayout_item.getLayoutParams();
                if (parlayout_item != null) {
                    parlayout_item.width = ScreenInfoUtil.dip2px(this.getContext(), (float)this.itemWidth);
                    parlayout_item.height = ScreenInfoUtil.dip2px(this.getContext(), (float)this.itemHeight);
                }

                // Flagged items lift the image and its frame by a 6 dip bottom margin.
                if (item.isFlagged()) {
                    p.bottomMargin = ScreenInfoUtil.dip2px(this.getContext(), 6.0F);
                    parlayout_item.bottomMargin = ScreenInfoUtil.dip2px(this.getContext(), 6.0F);
                }

                ProgressBar progressBar = (ProgressBar)convertView.findViewById(R.id.progressBar);
                ImageView downloadImage = (ImageView)convertView.findViewById(R.id.DownloadImage);
                ImageView imageBackGround = (ImageView)convertView.findViewById(R.id.imageBackGround);
                TextView txtTitle = (TextView)convertView.findViewById(R.id.textView1);
                txtTitle.setTextColor(this.textColor);
                // Transparent is taken to mean no label background is set.
                if (this.textBackgroundColor != Color.TRANSPARENT) {
                    txtTitle.setBackgroundColor(this.textBackgroundColor);
                }

                txtTitle.setWidth(ScreenInfoUtil.dip2px(this.getContext(), (float)this.textWidth));
                txtTitle.setTextSize((float)this.textSize);
                if (this.textHeight > 0) {
                    txtTitle.setHeight(ScreenInfoUtil.dip2px(this.getContext(), (float)this.textHeight));
                }

                // Only flagged items show a label, and such an item may supply its own label
                // background.
                if (item.isFlagged()) {
                    txtTitle.setVisibility(View.VISIBLE);
                    if (item.isLabelBackgroundSet()) {
                        txtTitle.setBackgroundColor(item.getLabelBackground());
                    }
                } else {
                    txtTitle.setVisibility(View.INVISIBLE);
                }

                // BitmapLoadCallback compares this tag with its item to drop a result that arrives
                // after the row has been rebound.
                img.setTag(item);
                holder = new ItemViewHolder(this, (byte) 0);
                holder.imageView = img;
                holder.progressBar = progressBar;
                holder.downloadImage = downloadImage;
                holder.backgroundImage = imageBackGround;
                holder.label = txtTitle;
                // A freshly inflated row that is the selected position takes the border and
                // becomes selectedImage.
                if (this.selectedPosition == position) {
                    this.selectedImage = holder.imageView;
                    holder.imageView.setBorderColor(this.selectedColor);
                    holder.imageView.setBorderEnabled(true);
                    holder.imageView.invalidate();
                }

                // Items that are not visible show the download icon at 0.5 alpha over a 0.2 alpha
                // background; visible items hide both.
                if (isVisible) {
                    downloadImage.setVisibility(View.INVISIBLE);
                    holder.backgroundImage.setVisibility(View.INVISIBLE);
                    setViewAlpha(downloadImage, 0.0F);
                    setViewAlpha(imageBackGround, 0.0F);
                } else {
                    downloadImage.setVisibility(View.VISIBLE);
                    holder.backgroundImage.setVisibility(View.VISIBLE);
                    setViewAlpha(downloadImage, 0.5F);
                    setViewAlpha(imageBackGround, 0.2F);
                }

                convertView.setTag(holder);
                // Added once per inflation, so holders grows by one for each new row and never for
                // reused ones.
                this.holders.add(holder);
            } else {
                holder = (ItemViewHolder)convertView.getTag();
                // Retagging with the new item makes any pending load for the old item fail the tag
                // check.
                holder.imageView.setTag(item);
                holder.label.setVisibility(item.isFlagged() ? View.VISIBLE : View.INVISIBLE);
                if (this.selectedPosition != position) {
                    holder.imageView.setBorderEnabled(false);
                } else {
                    this.selectedImage = holder.imageView;
                    holder.imageView.setBorderColor(this.selectedColor);
                    holder.imageView.setBorderEnabled(true);
                }

                // The old bitmap is cleared and recycled unless it is the placeholder, which other
                // rows may still hold.
                holder.imageView.setImageBitmap(null);
                if (holder.bitmap != this.loadingBitmap && holder.bitmap != null && !holder.bitmap.isRecycled()) {
                    holder.bitmap.recycle();
                }

                holder.bitmap = null;
                if (holder.downloadImage != null) {
                    if (isVisible) {
                        holder.downloadImage.setVisibility(View.INVISIBLE);
                        holder.backgroundImage.setVisibility(View.INVISIBLE);
                    } else {
                        holder.downloadImage.setVisibility(View.VISIBLE);
                        holder.backgroundImage.setVisibility(View.VISIBLE);
                    }

                    // A downloading item shows the progress bar instead of the download icon; this
                    // runs only on reuse.
                    if (isSelected1) {
                        holder.downloadImage.setVisibility(View.INVISIBLE);
                        holder.progressBar.setVisibility(View.VISIBLE);
                    } else {
                        holder.progressBar.setVisibility(View.INVISIBLE);
                    }
                }
            }

            // A colour item needs no bitmap, so the holder keeps none to recycle later.
            if (item instanceof ColorRes) {
                ColorRes colorRes = (ColorRes)item;
                holder.imageView.setBackgroundColor(colorRes.getColor());
                holder.bitmap = null;
            } else if (item instanceof GradientResource) {
                GradientResource drawableBgItem = (GradientResource)item;
                if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
                    holder.bitmap.recycle();
                }

                Drawable drawable = drawableBgItem.createDrawable();
                drawable.setBounds(0, 0, this.itemWidth, this.itemHeight);
                // A new drawable from the constant state gets the 20 px corner radius.
                // setBackground is used above API 16 and setBackgroundDrawable otherwise.
                GradientDrawable gradientDrawable = (GradientDrawable)drawable.getConstantState().newDrawable();
                gradientDrawable.setCornerRadius(20.0F);
                if (VERSION.SDK_INT > 16) {
                    holder.imageView.setBackground(gradientDrawable);
                } else {
                    holder.imageView.setBackgroundDrawable(gradientDrawable);
                }
            } else {
                Bitmap oldBitmap = holder.bitmap;
                Bitmap bitmap = item.getBitmap();
                // The old bitmap is detached from the view before it is recycled, so the view
                // never draws a recycled bitmap.
                if (oldBitmap != this.loadingBitmap && oldBitmap != null && !oldBitmap.isRecycled()) {
                    holder.imageView.setImageBitmap(null);
                    oldBitmap.recycle();
                }

                if (item.isFlagged()) {
                    // A label colour of 0 keeps the adapter's text colour.
                    if (item.getLabelColor() != 0) {
                        holder.label.setTextColor(item.getLabelColor());
                    }

                    holder.label.setText(item.getTag());
                } else {
                    holder.label.setText("");
                }

                // Enabled items load asynchronously, and the callback sets the image only if the
                // row still shows this item. Their current bitmap is recorded as the placeholder
                // so that rebinding won't recycle it.
                if (item.getEnabled()) {
                    this.loadingBitmap = bitmap;
                    item.load(new BitmapLoadCallback(this, item, holder));
                } else {
                    // Disabled items are shown at once. A completed item shows the circle version,
                    // and its source is recycled only when a usable circle was made; otherwise the
                    // source itself is shown.
                    Bitmap displayBitmap = bitmap;
                    if (item.isCompleted()) {
                        displayBitmap = toCircleBitmap(bitmap);
                        if (displayBitmap == null || displayBitmap.isRecycled()) {
                            displayBitmap = bitmap;
                        } else if (bitmap != null && !bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    }

                    holder.imageView.setImageBitmap(displayBitmap);
                    holder.bitmap = displayBitmap;
                }
            }

            // Runs on both paths, so a reused row's overlay alpha matches the new item.
            if (isVisible) {
                setViewAlpha(holder.downloadImage, 0.0F);
                setViewAlpha(holder.backgroundImage, 0.0F);
            } else {
                setViewAlpha(holder.downloadImage, 0.5F);
                setViewAlpha(holder.backgroundImage, 0.2F);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return convertView;
        }

        // Each row view stays under at most one key. When a row moves from position 0 to 7, the 0
        // entry is dropped and 7 is added, so a message for 0 finds nothing.
        this.viewsByPosition.values().remove(convertView);
        this.viewsByPosition.put(position, convertView);
        return convertView;
    }

    /**
     * Default padding in dip added to itemWidth for the minimum row width; setExtraWidth raises
     * it.
     */
    private int widthPadding = 8;
}
