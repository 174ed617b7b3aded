/*
 * Binds border resources to item views in a horizontal list, giving each item a thumbnail or
 * colour, an optional label, a selection border and a download overlay. getView builds or rebinds
 * each item, records it by position and starts asynchronous thumbnail loads, which
 * ItemLoadListener applies when they finish. setSelectedPosition, showProgress, hideProgress and
 * DownloadHandler later look items up by position to change them in place. Bitmaps handed to items
 * are recycled when an item is rebound and in recycleBitmaps, but rebinding spares the shared
 * bitmap.
 */
package com.miribex.squaremaker.square.border;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.miribex.squaremakerrp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.cyvirix.lib.resource.BaseResource;
import org.cyvirix.lib.resource.ColorRes;
import org.cyvirix.lib.resource.MaterialRes;
import org.cyvirix.lib.resource.ResourceType;
import org.cyvirix.lib.resource.widget.ResourceListAdapter;
import org.cyvirix.lib.sysutillib.ScreenInfoUtil;
import org.cyvirix.lib.view.image.BorderImageView;

/**
 * 控制边框资源列表adapter
 * 
 */
public final class BorderAdapter extends ResourceListAdapter
{
	/**
	 * This maps each adapter position to the last view bound for it. A recycled view is moved to its
	 * new position, and any older key that pointed at it is dropped.
	 */
	@SuppressWarnings("rawtypes")
	HashMap viewsByPosition;
	/**
	 * The image now drawn with the selection border, kept so its border can be turned off when
	 * another position is selected.
	 */
	BorderImageView selectedImage;
	/**
	 * -1 means nothing is selected; getView and setSelectedPosition compare positions against this
	 * value.
	 */
	public int selectedPos = -1;
	private int borderColor = Color.rgb(0, 235, 232);
	/**
	 * Bitmap of the most recently bound enabled resource; rebinding never recycles it, but
	 * recycleBitmaps does.
	 */
	private Bitmap sharedBitmap;
	private LayoutInflater inflater;
	/**
	 * Sizes are in dp and pass through dip2px only when a view is inflated, so later changes
	 * affect only views inflated afterwards.
	 */
	private int imageWidth = 52;
	private int imageHeight = 52;
	private int itemHeight = 60;
	@SuppressWarnings("rawtypes")
	private List holders;
	private int textColor = Color.BLACK;
	private int textBackgroundColor = Color.TRANSPARENT;
	private int textWidth = 52;
	/**
	 * Applied only when positive, so -1 leaves the layout's own label height.
	 */
	private int textHeight = -1;
	private int textSize = 11;
	private boolean fitScreenWidth = false;
	/**
	 * When positive, this replaces the computed item width in dp.
	 */
	private int fixedWidth = 0;
	private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
	private boolean useScaleType = false;
	/**
	 * Number of resources passed in, or 0 for a null array.
	 */
	int count = 0;
	Context context;
	/**
	 * A no-argument Handler binds to the constructing thread's looper, so failure updates posted
	 * by notifyDownloadFailed run there.
	 */
	private Handler downloadHandler = new com.miribex.squaremaker.square.border.DownloadHandler(this);
	private String packageName;

	@SuppressWarnings("rawtypes")
	public BorderAdapter(Context context, BaseResource[] resources)
	{
		super(context, resources);
		this.holders = new ArrayList();
		this.viewsByPosition = new HashMap();
		if (resources != null)
		{
			count = resources.length;
		}
		inflater = (LayoutInflater) getContext().getSystemService("layout_inflater");
		this.context = context;
		this.packageName = context.getApplicationInfo().packageName;
	}

	/**
	 * A zero-length animation with fillAfter keeps the view drawn at the given alpha without
	 * changing its visibility; alpha 0 hides the view while it stays laid out.
	 */
	private static void animateAlpha(View view, float alpha)
	{
		AlphaAnimation animation = new AlphaAnimation(alpha, alpha);
		animation.setDuration(0L);
		animation.setFillAfter(true);
		view.startAnimation(animation);
	}

	@Override
	public final void enableFitScreenWidth()
	{
		this.fitScreenWidth = true;
	}

	@Override
	public final void setTextColor(int color)
	{
		this.textColor = color;
	}

	@Override
	public final void setImageSize(int width, int height)
	{
		this.imageWidth = width;
		this.imageHeight = height;
	}

	@Override
	public final void setItemSize(int itemHeight, int width, int height)
	{
		this.itemHeight = itemHeight;
		this.imageWidth = width;
		this.imageHeight = height;
	}

	/**
	 * Recycles the shared bitmap and each holder's bitmap, detaching each one from its ImageView
	 * first so no view keeps drawing a recycled bitmap.
	 */
	@Override
	public final void recycleBitmaps()
	{
		if ((this.sharedBitmap != null) && (!this.sharedBitmap.isRecycled()))
		{
			this.sharedBitmap.recycle();
		}
		for (int i = 0; i < this.holders.size(); i++)
		{
			ItemHolder holder = (ItemHolder) this.holders.get(i);
			holder.imageView.setImageBitmap(null);
			if ((holder.bitmap != null) && (!holder.bitmap.isRecycled()))
			{
				holder.bitmap.recycle();
			}
			holder.bitmap = null;
		}
	}

	@Override
	public final void setSelectionColor(int color)
	{
		this.borderColor = color;
	}

	/**
	 * The position is stored even when no view is bound for it, so getView applies the border
	 * later; when a view is bound, the border moves from the previous image to it at once.
	 */
	@Override
	public final void setSelectedPosition(int position)
	{
		this.selectedPos = position;
		View view = (View) this.viewsByPosition.get(Integer.valueOf(position));
		if (view != null)
		{
			ItemHolder holder = (ItemHolder) view.getTag();
			if (holder.imageView != this.selectedImage)
			{
				if (this.selectedImage != null)
				{
					this.selectedImage.setBorderEnabled(false);
					this.selectedImage.invalidate();
				}
				this.selectedImage = holder.imageView;
			}
			if (this.selectedImage != null)
			{
				this.selectedImage.setBorderColor(this.borderColor);
				this.selectedImage.setBorderEnabled(true);
				this.selectedImage.invalidate();
			}
		}
	}

	/**
	 * Does nothing when no view is bound for the position; otherwise it shows the progress bar and
	 * fades out the download icon and background with zero alpha.
	 */
	@Override
	public final void showProgress(int position)
	{
		if (viewsByPosition.get(Integer.valueOf(position)) != null)
		{
			ItemHolder holder = (ItemHolder) (viewsByPosition.get(Integer.valueOf(position)) != null ? ((View) viewsByPosition.get(Integer.valueOf(position))).getTag() : null);
			holder.progressBar.setVisibility(View.VISIBLE);
			ImageView downloadImage = holder.downloadIcon;
			if (downloadImage != null)
			{
				downloadImage.setVisibility(View.INVISIBLE);
				holder.background.setVisibility(View.VISIBLE);
				animateAlpha(downloadImage, 0.0f);
				animateAlpha(holder.background, 0.0f);
			}
		}
	}

	/**
	 * Hides the progress bar and background of the bound view and leaves the download icon
	 * unchanged.
	 */
	@Override
	public final void hideProgress(int position)
	{
		if (viewsByPosition.get(Integer.valueOf(position)) != null)
		{
			ItemHolder holder = (ItemHolder) (viewsByPosition.get(Integer.valueOf(position)) != null ? ((View) viewsByPosition.get(Integer.valueOf(position))).getTag() : null);
			holder.progressBar.setVisibility(View.INVISIBLE);
			holder.background.setVisibility(View.INVISIBLE);
		}
	}

    /**
     * Posts a what=1 message carrying the position, so the failure UI is updated on the handler's
     * thread and not the caller's.
     */
    @Override
    public final void notifyDownloadFailed(int position)
    {
        downloadHandler.obtainMessage(1, position).sendToTarget();        
    }

	/**
	 * Inflates and sizes a new view or rebinds a recycled one, then sets the image or colour and
	 * the download overlay.
	 */
	@Override
	public final View getView(final int position, View convertView, ViewGroup parent)
	{
		ItemHolder holder = null;
		try
		{
			final BaseResource res = (BaseResource) getItem(position);
			res.setContext(context);
			ResourceType type = null;

			// Only MaterialRes items can be not ready; all others count as downloaded and keep a
			// null type, which the rebinding branch checks before hiding the progress bar.
			boolean ready = true;
			if (res instanceof MaterialRes)
			{
				ready = ((MaterialRes) res).isReady(getContext());
				type = res.getType();
			}
			if (convertView == null)
			{
				convertView = inflater.inflate(R.layout.res_view_widget_selectitem, parent, false);
				BorderImageView iconView = (BorderImageView) convertView.findViewById(R.id.item_icon);

				if (this.useScaleType)
				{
					iconView.setScaleType(scaleType);
				}
				ViewGroup.LayoutParams itemLayoutParams = convertView.getLayoutParams();
				if (itemLayoutParams != null)
				{
					itemLayoutParams.height = ScreenInfoUtil.dip2px(getContext(), itemHeight);
					// The item is kept at least 8 dp wider than the image, and fixedWidth and then
					// fitScreenWidth can override that width.
					if (ScreenInfoUtil.dip2px(getContext(), this.imageWidth + 8) > itemLayoutParams.width)
					{
						itemLayoutParams.width = ScreenInfoUtil.dip2px(getContext(), this.imageWidth + 8);
					}
					if (this.fixedWidth > 0)
					{
						itemLayoutParams.width = ScreenInfoUtil.dip2px(getContext(), this.fixedWidth);
					}
					if (this.fitScreenWidth)
					{
						// 加宽条目，直到屏幕末尾露出约半个条目
						float screenWidth = ScreenInfoUtil.screenWidth(this.context);
						// For example, with a screen width of 1080 and a start width of 100,
						// 1080/100 = 10.8 (fraction 0.8), 1080/101 ≈ 10.69, and 1080/102 ≈ 10.59
						// falls between 0.4 and 0.6, so the width becomes 102.
						int width = itemLayoutParams.width;
						float count = screenWidth / width;
						float diff = count - (int) count;
						while ((diff <= 0.4D) || (diff >= 0.6D))
						{
							count = screenWidth / ++width;
							diff = count - (int) count;
						}
						itemLayoutParams.width = width;
					}
				}
				// The casts require the icon and item_layout to sit in a FrameLayout; a mismatch
				// throws, and the catch below handles it.
				FrameLayout.LayoutParams imageLayoutParams = (FrameLayout.LayoutParams) iconView.getLayoutParams();
				if (imageLayoutParams != null)
				{
					imageLayoutParams.width = ScreenInfoUtil.dip2px(getContext(), this.imageWidth);
					imageLayoutParams.height = ScreenInfoUtil.dip2px(getContext(), this.imageHeight);
				}
				FrameLayout.LayoutParams imageFrameParams = (FrameLayout.LayoutParams) ((FrameLayout) convertView.findViewById(R.id.item_layout)).getLayoutParams();
				if (imageFrameParams != null)
				{
					imageFrameParams.width = ScreenInfoUtil.dip2px(getContext(), this.imageWidth);
					imageFrameParams.height = ScreenInfoUtil.dip2px(getContext(), this.imageHeight);
				}
				// Flagged resources show a label, so the image and its frame get a 6 dp bottom
				// margin to leave room for it.
				if (res.isFlagged())
				{
					imageLayoutParams.bottomMargin = ScreenInfoUtil.dip2px(getContext(), 6.0F);
					imageFrameParams.bottomMargin = ScreenInfoUtil.dip2px(getContext(), 6.0F);
				}
				ProgressBar progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
				ImageView downloadIcon = (ImageView) convertView.findViewById(R.id.imageDownload);
				ImageView backgroundView = (ImageView) convertView.findViewById(R.id.imageBackGround);
				TextView labelView = (TextView) convertView.findViewById(R.id.textView1);
				labelView.setTextColor(this.textColor);
				if (this.textBackgroundColor != Color.TRANSPARENT)
				{
					labelView.setBackgroundColor(this.textBackgroundColor);
				}
				labelView.setWidth(ScreenInfoUtil.dip2px(getContext(), this.textWidth));
				labelView.setTextSize(this.textSize);
				if (this.textHeight > 0)
				{
					labelView.setHeight(ScreenInfoUtil.dip2px(getContext(), this.textHeight));
				}
				if (res.isFlagged())
				{
					labelView.setVisibility(View.VISIBLE);
				}
				else
				{
					labelView.setVisibility(View.INVISIBLE);
				}
				iconView.setTag(res);
				holder = new ItemHolder(this, (byte) 0);
				holder.imageView = iconView;
				holder.progressBar = progressBar;
				holder.downloadIcon = downloadIcon;
				holder.background = backgroundView;
				holder.label = labelView;

				// Marking the selected item here keeps selectedImage pointing at the live view
				// when that item is inflated.
				if (this.selectedPos == position)
				{
					this.selectedImage = holder.imageView;
					holder.imageView.setBorderColor(this.borderColor);
					holder.imageView.setBorderEnabled(true);
					holder.imageView.invalidate();
				}
				// Items that are not ready show a half-opaque download icon over a faint
				// background, while ready items have both hidden.
				if (ready)
				{
					downloadIcon.setVisibility(View.INVISIBLE);
					holder.background.setVisibility(View.INVISIBLE);
					animateAlpha(downloadIcon, 0.0F);
					animateAlpha(backgroundView, 0.0F);
				}
				else
				{
					downloadIcon.setVisibility(View.VISIBLE);
					holder.background.setVisibility(View.VISIBLE);
					animateAlpha(downloadIcon, 0.5F);
					animateAlpha(backgroundView, 0.2F);
				}
				convertView.setTag(holder);
				this.holders.add(holder);
			}
			else
			{
				// On rebinding, the border follows selectedPos, and the previous bitmap is
				// detached and recycled unless it is the shared one.
				holder = (ItemHolder) convertView.getTag();
				holder.imageView.setTag(res);
				if (this.selectedPos != position)
				{
					holder.imageView.setBorderEnabled(false);
				}
				else
				{
					this.selectedImage = holder.imageView;
					holder.imageView.setBorderColor(this.borderColor);
					holder.imageView.setBorderEnabled(true);
				}
				holder.imageView.setImageBitmap(null);
				if ((holder.bitmap != this.sharedBitmap) && ((holder.bitmap != null) && (!holder.bitmap.isRecycled())))
				{
					holder.bitmap.recycle();
				}
				holder.bitmap = null;
				ImageView downloadIcon = holder.downloadIcon;
				ProgressBar progressBar = holder.progressBar;
				if (downloadIcon != null)
				{
					if (ready)
					{
						downloadIcon.setVisibility(View.INVISIBLE);
						holder.background.setVisibility(View.INVISIBLE);
						// The progress bar is hidden only for typed resources other than ONLINE,
						// so a ready online item keeps its earlier progress state.
						if ((type != null) && (type != ResourceType.ONLINE))
						{
							progressBar.setVisibility(View.INVISIBLE);
						}
					}
					else
					{
						downloadIcon.setVisibility(View.VISIBLE);
						holder.background.setVisibility(View.VISIBLE);
					}
				}
			}
			// Colour resources paint the icon background and hold no bitmap.
			if ((res instanceof ColorRes))
			{
				ColorRes r = (ColorRes) res;
				holder.imageView.setBackgroundColor(r.getColor());
				holder.bitmap = null;
			}
			else
			{
				Bitmap currBmp = holder.bitmap;
				Bitmap resBmp = res.getBitmap();
				if ((currBmp != this.sharedBitmap) && (currBmp != null) && (!currBmp.isRecycled()))
				{
					holder.imageView.setImageBitmap(null);
					currBmp.recycle();
				}
				holder.imageView.setImageBitmap(resBmp);
				holder.bitmap = resBmp;
				if (res.isFlagged())
				{
					holder.label.setText(res.getTag());
				}
				else
				{
					holder.label.setText("");
				}
				// Enabled resources also start an asynchronous load; the listener replaces the
				// icon's tag, so a late result is dropped once the view has been rebound.
				if (res.getEnabled())
				{
					this.sharedBitmap = resBmp;
					res.load(new ItemLoadListener(this, holder));
				}
			}
			// Alpha is set on every bind because a recycled view still carries the previous item's
			// fill-after animation.
			if (ready)
			{
				animateAlpha(holder.downloadIcon, 0.0F);
				animateAlpha(holder.background, 0.0F);
			}
			else
			{
				animateAlpha(holder.downloadIcon, 0.5F);
				animateAlpha(holder.background, 0.2F);
			}
			viewsByPosition.values().remove(convertView);
			viewsByPosition.put(position, convertView);
		}
		catch (Exception e)
		{
			// Any failure is only logged, and the view is returned in whatever state it reached.
			e.printStackTrace();
		}
		return convertView;
	}
}
