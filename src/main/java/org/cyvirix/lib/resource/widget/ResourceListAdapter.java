/*
 * Shows an array of resources as image tiles, each with two overlays, a progress bar, a selection
 * icon and a label. getView inflates and sizes a tile once and caches its child views in a
 * ViewHolder. On every bind it recycles the tile's previous bitmap, then shows a colour, a bitmap
 * drawn at once (made circular for completed items), or an async load that BitmapCallback finishes
 * later. itemViews links positions to live views, so setSelectedPosition, showProgress,
 * hideProgress and DownloadHandler can change a tile outside getView. Size, text and margin
 * settings are read only while inflating, so they reach only tiles inflated after they are set.
 */
package org.cyvirix.lib.resource.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.cyvirix.lib.bitmap.BitmapDecoder;
import org.cyvirix.lib.res.LayoutIds;
import org.cyvirix.lib.res.ViewIds;
import org.cyvirix.lib.resource.BaseResource;
import org.cyvirix.lib.resource.ColorRes;
import org.cyvirix.lib.resource.MaterialRes;
import org.cyvirix.lib.sysutillib.ScreenInfoUtil;
import org.cyvirix.lib.view.image.BorderImageView;

public class ResourceListAdapter extends ArrayAdapter
{
  /**
   * Maps adapter position to the last root view returned for it by getView. A recycled view is
   * moved to its new position, and any older key that pointed at it is dropped.
   */
  HashMap itemViews;


  /**
   * -1 means nothing is selected; getView compares each bound position with this value to draw or
   * clear the selection.
   */
  public int selectedPosition;
  private int selectionColor;
  /**
   * Tile currently drawn as selected, kept so the next setSelectedPosition can clear its border or
   * icon before marking another tile.
   */
  BorderImageView selectedView;
  ViewHolder selectedHolder;
  private int imageWidth;
  private int imageHeight;
  private int itemHeight;
  private int bottomMargin;
  private boolean fitScreenWidth;
  private int fixedWidth;
  /**
   * Last bitmap taken from an enabled item before its async load; getView never recycles a holder
   * bitmap that is this one, and recycleBitmaps releases it.
   */
  private Bitmap placeholderBitmap;
  /**
   * Every holder ever created, so recycleBitmaps can reach bitmaps of tiles that no longer have a
   * position.
   */
  private List holders;
  private ImageView.ScaleType scaleType;
  private ImageView.ScaleType selectedScaleType;
  private boolean useScaleType;
  private boolean useSelectedScaleType;
  private boolean borderEnabled;
  private boolean useVisibilityForSelection;
  private int iconWidth;
  private boolean animateSelection;
  private float animationDuration;
  private LayoutInflater inflater;
  Context context;
  private Handler handler;
  private String packageName;
  private int textColor;
  private int textBackgroundColor;
  private int labelMargin;
  private int textWidth;
  private int textHeight;
  private int textSize;
  /**
   * Border width for the selected tile: 5 by default, 3 after useThinBorder.
   */
  float borderWidth = 5.0F;

  /**
   * Image, item and text sizes below are in dp and are converted with dip2px in getView; -16777216
   * is opaque black.
   */
  public ResourceListAdapter(Context context, BaseResource[] items)
  {
    super(context, LayoutIds.layoutAlt, items);
    this.selectedPosition = -1;
    this.selectionColor = Color.rgb(0, 235, 232);
    this.itemViews = new HashMap();
    this.imageWidth = 52;
    this.imageHeight = 52;
    this.itemHeight = 60;
    this.labelMargin = 0;

    this.holders = new ArrayList();
    this.textColor = -16777216;
    this.textBackgroundColor = 0;
    this.textWidth = 52;
    this.textHeight = -1;
    this.textSize = 11;

    this.fitScreenWidth = false;
    this.fixedWidth = 0;

    this.scaleType = ImageView.ScaleType.FIT_CENTER;
    this.selectedScaleType = ImageView.ScaleType.FIT_CENTER;
    this.useScaleType = false;

    this.borderEnabled = false;

    this.useVisibilityForSelection = false;

    this.iconWidth = -1;

    this.animateSelection = false;
    this.animationDuration = 500.0F;

    this.useSelectedScaleType = false;

    this.bottomMargin = 6;

    this.count = 0;

    this.handler = new DownloadHandler(this);
    if (items != null) {
      // count stays 0 for a null array and otherwise holds its length.
      this.count = items.length;
    }

    this.inflater = ((LayoutInflater)getContext().getSystemService("layout_inflater"));
    this.context = context;
    this.packageName = context.getApplicationInfo().packageName;
  }

  // Crops the bitmap to a square of at most 90px and clips it into a circle with a white ring.
  static Bitmap makeCircular(Bitmap bmp) {
    Bitmap circular = null;

    if ((bmp != null) && (!bmp.isRecycled())) {
      // The diameter is the shorter side, capped at 90 px: a 120x80 bitmap gives 80, a 200x150 one
      // gives 90.
      int diameter = bmp.getWidth() > bmp.getHeight() ? bmp.getHeight() : bmp.getWidth();

      if (diameter > 90) {
        diameter = 90;
      }

      // When the centre crop succeeds, the input is recycled and the crop is used from here on, so
      // callers must not reuse the bitmap they passed in.
      Bitmap temp = BitmapDecoder.cropCenter(bmp, diameter, diameter);
      if (temp != null) {
        if ((bmp != null) && (!bmp.isRecycled())) {
          bmp.recycle();
        }

        bmp = temp;
      }
      try
      {
        circular = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = null;
        try
        {
          canvas = new Canvas(circular);
        } catch (Exception e) {
          e.printStackTrace();

          if ((circular != null) && (!circular.isRecycled())) {
            circular.recycle();
          }

          circular = bmp.copy(Bitmap.Config.ARGB_8888, true);
          canvas = new Canvas(circular);
        }
        Rect rect = new Rect(0, 0, diameter, diameter);

        Paint paint = new Paint();
        paint.setAntiAlias(true);

        canvas.drawARGB(0, 255, 255, 255);

        // The disc is only a mask; with SRC_IN set next, the bitmap below keeps its pixels only
        // where the disc was drawn.
        paint.setColor(-12434878);
        // The disc is inset 10 px on each side: for a 90 px square it spans 10 to 80, a 70 px
        // disc.
        RectF mOval = new RectF(10.0F, 10.0F, bmp.getWidth() - 10, bmp.getHeight() - 10);
        canvas.drawArc(mOval, 0.0F, 360.0F, true, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        canvas.drawBitmap(bmp, rect, rect, paint);

        Paint paint2 = new Paint();
        paint2.setAntiAlias(true);
        paint2.setStrokeWidth(3.0F);
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setColor(Color.WHITE);

        // For 90 px, r is 45 and the ring's radius 40, so the 3 px white ring lies about 5 px
        // outside the 35 px disc.
        float r = bmp.getWidth() / 2.0F;
        canvas.drawCircle(r, r, r - 5.0F, paint2);
      }
      catch (Exception e) {
        e.printStackTrace();
        circular = null;
      }
    }

    return circular;
  }

  public final void useThinBorder() {
    this.borderWidth = 3.0F;
  }

  public void setSelectionColor(int selectionColor)
  {
    this.selectionColor = selectionColor;
  }

  public void setTextColor(int color) {
    this.textColor = color;
  }

  public void setImageSize(int width, int height) {
    this.imageWidth = width;
    this.imageHeight = height;
  }

  public void setItemSize(int itemHeight, int imageWidth, int imageHeight) {
    this.itemHeight = itemHeight;
    this.imageWidth = imageWidth;
    this.imageHeight = imageHeight;
  }

  /**
   * Clears each image view before recycling its bitmap, so no view is left drawing a recycled
   * bitmap.
   */
  public void recycleBitmaps()
  {
    if ((this.placeholderBitmap != null) && (!this.placeholderBitmap.isRecycled())) {
      this.placeholderBitmap.recycle();
    }

    for (int i = 0; i < this.holders.size(); i++) {
      ViewHolder holder = (ViewHolder)this.holders.get(i);

      holder.image.setImageBitmap(null);
      if ((holder.bitmap != null) && (!holder.bitmap.isRecycled())) {
        holder.bitmap.recycle();
      }

      holder.bitmap = null;
    }
  }

  public void enableFitScreenWidth()
  {
    this.fitScreenWidth = true;
  }

  /**
   * A zero-length animation with fill-after holds the view at this alpha until another animation
   * replaces it.
   */
  private static void animateAlpha(View view, float alpha)
  {
    AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
    alphaAnimation.setDuration(0L);
    alphaAnimation.setFillAfter(true);
    view.startAnimation(alphaAnimation);
  }

  /**
   * The position is stored even when no tile is mapped to it, so getView applies the selection on
   * its next bind. The old tile is cleared only when the new one is a different image view; either
   * way the new tile's colour and width are reapplied.
   */
  public void setSelectedPosition(int position)
  {
    this.selectedPosition = position;
    View view = (View)this.itemViews.get(Integer.valueOf(position));
    if (view != null) {
      ViewHolder holder = (ViewHolder)view.getTag();
      if (holder.image != this.selectedView) {
        if (this.selectedView != null) {
          if (this.useVisibilityForSelection) {
            if (this.selectedHolder != null)
              this.selectedHolder.iconView.setVisibility(View.INVISIBLE);
          }
          else
          {
            this.selectedView.setBorderEnabled(false);
            this.selectedView.invalidate();
          }
        }
        this.selectedView = holder.image;
        this.selectedHolder = holder;
      }

      if (this.selectedView != null) {
        this.selectedView.setBorderColor(this.selectionColor);
        this.selectedView.setBorderWidth(this.borderWidth);

        if (this.useVisibilityForSelection) {
          if (this.selectedHolder != null)
            this.selectedHolder.iconView.setVisibility(View.VISIBLE);
        }
        else {
          this.selectedView.setBorderEnabled(true);

          if (this.animateSelection) {
            this.selectedView.setCircleBorder(this.animateSelection, this.animationDuration);
          }
          this.selectedView.invalidate();
        }
      }
    }
  }

  public final void enableVisibilityForSelection()
  {
    this.useVisibilityForSelection = true;
  }

  /**
   * Does nothing when no tile is mapped to the position.
   */
  public void showProgress(int position)
  {
    View view = (View)this.itemViews.get(Integer.valueOf(position));
    if (view != null) {
      ViewHolder holder = (ViewHolder)view.getTag();
      holder.progressBar.setVisibility(View.VISIBLE);

      if (holder.primaryOverlay != null) {
        holder.primaryOverlay.setVisibility(View.INVISIBLE);
        holder.secondaryOverlay.setVisibility(View.VISIBLE);

        animateAlpha(holder.primaryOverlay, 0.0F);
        animateAlpha(holder.secondaryOverlay, 0.0F);
      }
    }
  }

  public final void enableSelectionAnimation()
  {
    this.animateSelection = true;
    this.animationDuration = 300.0F;
  }

  public void hideProgress(int position)
  {
    View view = (View)this.itemViews.get(Integer.valueOf(position));
    if (view != null) {
      ViewHolder holder = (ViewHolder)view.getTag();
      holder.progressBar.setVisibility(View.INVISIBLE);
      holder.secondaryOverlay.setVisibility(View.INVISIBLE);
    }
  }

  public final void setLabelMargin()
  {
    this.labelMargin = 15;
  }

  public void notifyDownloadFailed(int position)
  {
    // The view changes are posted to the handler and run in its handleMessage on the handler's
    // looper.
    Message msg = this.handler.obtainMessage(1, Integer.valueOf(position));
    msg.sendToTarget();
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    View result = convertView;
    try {
      BaseResource item = (BaseResource)getItem(position);

      // The item gets the adapter's context again on every bind, before any of its methods below
      // use it.
      item.setContext(this.context);

      // Only a MaterialRes can be not ready; every other item counts as ready.
      boolean ready = true;
      if ((item instanceof MaterialRes)) {
        MaterialRes tr = (MaterialRes)item;
        ready = tr.isReady(getContext());
      }

      ViewHolder holder;
      // Sizing, scale types, text style and label margins are applied only here, once per inflated
      // view.
      if (convertView == null)
      {
        result = this.inflater.inflate(LayoutIds.layoutAlt, parent, false);
        BorderImageView image = (BorderImageView)result.findViewById(ViewIds.image);
        if (this.borderEnabled) {
          image.setRoundCorners(this.borderEnabled);
        }
        if (this.useScaleType) {
          image.setScaleType(this.scaleType);
        }
        ViewGroup.LayoutParams itemlp = result.getLayoutParams();
        if (itemlp != null) {
          itemlp.height = ScreenInfoUtil.dip2px(getContext(), this.itemHeight);

          // The tile is at least 8 dp wider than the image: a 52 dp image gives a 60 dp minimum.
          int contentlayoutwidth = ScreenInfoUtil.dip2px(getContext(), this.imageWidth + 8);
          if (contentlayoutwidth > itemlp.width) {
            itemlp.width = contentlayoutwidth;
          }

          // A positive fixedWidth replaces that minimum.
          if (this.fixedWidth > 0) {
            itemlp.width = ScreenInfoUtil.dip2px(getContext(), this.fixedWidth);
          }

          // Example: a 1080 px screen and a 160 px tile give 6.75 tiles; widening to 164 px gives
          // 6.59, whose fraction lies in (0.4, 0.6), so the loop stops there.
          if (this.fitScreenWidth) {
            // Widen the item until the screen shows a partly visible item at its edge.
            float screenWidth = ScreenInfoUtil.screenWidth(this.context);
            int width = itemlp.width;
            float np = screenWidth / width;
            float tm = np - (int)np;
            while ((tm <= 0.4D) || (tm >= 0.6D)) {
              width++;
              np = screenWidth / width;
              tm = np - (int)np;
            }
            itemlp.width = width;
          }
        }
        FrameLayout.LayoutParams imagelp = (FrameLayout.LayoutParams)image.getLayoutParams();
        if (imagelp != null) {
          imagelp.width = ScreenInfoUtil.dip2px(getContext(), this.imageWidth);
          imagelp.height = ScreenInfoUtil.dip2px(getContext(), this.imageHeight);
        }
        // Applied after scaleType, so when both are enabled the selected scale type wins.
        if (this.useSelectedScaleType) {
          image.setScaleType(this.selectedScaleType);
        }
        FrameLayout content = (FrameLayout)result.findViewById(ViewIds.content);
        FrameLayout.LayoutParams contentlp = (FrameLayout.LayoutParams)content.getLayoutParams();
        if (contentlp != null) {
          contentlp.width = ScreenInfoUtil.dip2px(getContext(), this.imageWidth);
          contentlp.height = ScreenInfoUtil.dip2px(getContext(), this.imageHeight);
        }
        // Only flagged items, which also show the label, get the extra bottom margin on image and
        // content.
        if (item.isFlagged()) {
          imagelp.bottomMargin = ScreenInfoUtil.dip2px(getContext(), this.bottomMargin);
          contentlp.bottomMargin = ScreenInfoUtil.dip2px(getContext(), this.bottomMargin);
        }
        ProgressBar progressBar = (ProgressBar)result.findViewById(ViewIds.progressBar);
        ImageView primaryOverlay = (ImageView)result.findViewById(ViewIds.primaryOverlay);
        ImageView secondaryOverlay = (ImageView)result.findViewById(ViewIds.secondaryOverlay);
        ImageView iconView = (ImageView)result.findViewById(ViewIds.icon);
        TextView label = (TextView)result.findViewById(ViewIds.label);
        label.setTextColor(this.textColor);
        if (this.textBackgroundColor != 0) {
          label.setBackgroundColor(this.textBackgroundColor);
        }

        label.setWidth(ScreenInfoUtil.dip2px(getContext(), this.textWidth));

        label.setTextSize(this.textSize);
        if (this.textHeight > 0) {
          label.setHeight(ScreenInfoUtil.dip2px(getContext(), this.textHeight));
        }
        // Label visibility is set only here; on a rebind only the label text changes, and
        // unflagged items get empty text.
        if (!item.isFlagged())
        {
          label.setVisibility(View.INVISIBLE);
        }
        else label.setVisibility(View.VISIBLE);

        if (this.labelMargin != 0) {
          FrameLayout.LayoutParams llp = (FrameLayout.LayoutParams)label.getLayoutParams();
          llp.bottomMargin = ScreenInfoUtil.dip2px(getContext(), this.labelMargin);
          label.setLayoutParams(llp);
        }
        if (this.iconWidth > 0) {
          FrameLayout.LayoutParams icolp = (FrameLayout.LayoutParams)iconView.getLayoutParams();
          icolp.width = ScreenInfoUtil.dip2px(getContext(), this.iconWidth);
          iconView.setLayoutParams(icolp);
        }
        // The image's tag holds the bound item, and BitmapCallback checks it to drop loads that
        // finish after the view is rebound.
        image.setTag(item);

        holder = new ViewHolder(this);
        holder.image = image;
        holder.progressBar = progressBar;
        holder.primaryOverlay = primaryOverlay;
        holder.secondaryOverlay = secondaryOverlay;
        holder.iconView = iconView;
        holder.label = label;
        if (this.selectedPosition == position) {
          this.selectedView = holder.image;
          this.selectedHolder = holder;
          if (!this.useVisibilityForSelection) {
            holder.image.setBorderColor(this.selectionColor);
            holder.image.setBorderEnabled(true);
            holder.image.setBorderWidth(this.borderWidth);
            if (this.animateSelection) {
              holder.image.setCircleBorder(this.animateSelection, this.animationDuration);
            }
            holder.image.invalidate();
          }
          else {
            holder.iconView.setVisibility(View.VISIBLE);
          }
        }
        // Ready items hide both overlays and hold them transparent; not-ready items show them at
        // 0.5 and 0.2 alpha.
        if (ready) {
          primaryOverlay.setVisibility(View.INVISIBLE);
          holder.secondaryOverlay.setVisibility(View.INVISIBLE);

          animateAlpha(primaryOverlay, 0.0F);
          animateAlpha(secondaryOverlay, 0.0F);
        }
        else {
          primaryOverlay.setVisibility(View.VISIBLE);
          holder.secondaryOverlay.setVisibility(View.VISIBLE);

          animateAlpha(primaryOverlay, 0.5F);
          animateAlpha(secondaryOverlay, 0.2F);
        }
        result.setTag(holder);
        this.holders.add(holder);
      } else {
        result = convertView;
        // Rebinding the tag first means a load still pending for the previous item no longer
        // matches this holder.
        holder = (ViewHolder)result.getTag();
        holder.image.setTag(item);

        // A recycled view may have been the selected tile, so its border or icon is cleared unless
        // this position is the selected one.
        if (this.selectedPosition != position) {
          if (this.useVisibilityForSelection) {
            holder.iconView.setVisibility(View.INVISIBLE);
          }
          else {
            holder.image.setBorderEnabled(false);
          }
        } else {
          this.selectedView = holder.image;
          this.selectedHolder = holder;
          if (this.useVisibilityForSelection) {
            holder.iconView.setVisibility(View.VISIBLE);
          }
          else {
            holder.image.setBorderColor(this.selectionColor);
            holder.image.setBorderEnabled(true);
            holder.image.setBorderWidth(this.borderWidth);

            if (this.animateSelection) {
              holder.image.setCircleBorder(this.animateSelection, this.animationDuration);
            }
          }
        }
        // The previous bitmap is detached and recycled unless it is the shared placeholder.
        holder.image.setImageBitmap(null);
        if ((holder.bitmap != this.placeholderBitmap) && ((holder.bitmap != null) && (!holder.bitmap.isRecycled()))) {
          holder.bitmap.recycle();
        }

        holder.bitmap = null;
        ImageView primaryOverlay = holder.primaryOverlay;
        ProgressBar progressBar = holder.progressBar;
        // The progress bar is hidden only for ready items; for others it keeps its last state.
        if (primaryOverlay != null) {
          if (ready) {
            primaryOverlay.setVisibility(View.INVISIBLE);
            holder.secondaryOverlay.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
          }
          else {
            primaryOverlay.setVisibility(View.VISIBLE);
            holder.secondaryOverlay.setVisibility(View.VISIBLE);
          }
        }
      }
      // A colour item shows only a background colour and holds no bitmap.
      if ((item instanceof ColorRes)) {
        ColorRes cr = (ColorRes)item;
        holder.image.setBackgroundColor(cr.getColor());
        holder.bitmap = null;
      }
      else {
        Bitmap oldBitmap = holder.bitmap;
        Bitmap bmp = item.getBitmap();
        if ((oldBitmap != this.placeholderBitmap) && ((oldBitmap != null) && (!oldBitmap.isRecycled()))) {
          holder.image.setImageBitmap(null);
          oldBitmap.recycle();
        }
        if (item.isFlagged()) {
          // A label colour of 0 keeps the adapter's own text colour.
          if (item.getLabelColor() != 0) {
            holder.label.setTextColor(item.getLabelColor());
          }
          holder.label.setText(item.getTag());
        }
        else {
          holder.label.setText("");
        }

        // Disabled items are drawn at once: completed ones are made circular, and the source is
        // recycled once a circular copy exists; otherwise the raw bitmap is shown.
        if (!item.getEnabled()) {
          Bitmap rCBmp = null;
          if ((!item.isCompleted()) || ((rCBmp = makeCircular(bmp)) == null) || (rCBmp.isRecycled())) {
            rCBmp = bmp;
          }
          else if ((bmp != null) && (!bmp.isRecycled())) {
            bmp.recycle();
          }
          holder.image.setImageBitmap(rCBmp);
          holder.bitmap = rCBmp;
        } else {
          // Enabled items record this bitmap as the placeholder without showing it, and the view
          // stays empty until the callback delivers the loaded bitmap.
          this.placeholderBitmap = bmp;
          item.load(new BitmapCallback(this, item, holder));
        }
      }

      // Alpha is set again on every bind, so a recycled view never keeps the overlay alpha of its
      // last item.
      if (ready) {
        animateAlpha(holder.primaryOverlay, 0.0F);
        animateAlpha(holder.secondaryOverlay, 0.0F);
      }
      else {
        animateAlpha(holder.primaryOverlay, 0.5F);
        animateAlpha(holder.secondaryOverlay, 0.2F);
      }
      // values().remove drops only the first match, which is enough because every put here follows
      // a remove, so each view sits under at most one key.
      this.itemViews.values().remove(result);
      this.itemViews.put(Integer.valueOf(position), result);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }

  int count;
}
