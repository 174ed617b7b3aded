/*
 * Collage layout that inflates a template, fills its container with imageCount touch-enabled image
 * cells and edits the images in them. Cell i is matched to slot i of the bitmaps list, so lookups
 * and writes go by cell index and return nothing when the list is missing or too short. Rotate,
 * flip and replace act on selectedView, which defaults to cell 0. Swapping takes two steps:
 * selectFocusedView marks the source cell, then swapWithTouched exchanges the image URI, transform
 * and bitmap with another cell. Changing the background colour also releases any background
 * bitmaps held.
 */
package org.cyvirix.lib.collagelib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.cyvirix.lib.sysutillib.ScreenInfoUtil;

public class LibTemplateView extends RelativeLayout
{
	/**
	 * Cell targeted by rotate, flip and replace; it is set to cell 0 when still null.
	 */
	LibMaskImageViewTouch selectedView;
	Bitmap currentBitmap;
	/**
	 * Source cell of a pending swap, set by selectFocusedView.
	 */
	LibMaskImageViewTouch touchedView;
	LibMaskImageViewTouch[] imageViews;
	public String[] imagePaths;
	public MaskSelectionListener changeListener;
	ImageView deleteButton,rotateButton,flipButton;
	public ItemSelectionListener selectionListener;
	ViewStateListener touchListener;
	PopupInfoListener optionsView;
	private ImageView backgroundImageView;
	private Bitmap backgroundBitmap;

	private String viewTag = "ImageCollageView";

	/**
	 * Bitmaps by cell index, parallel to imageViews.
	 */
	private List bitmaps = null;

	
	int baseSize = 612;

	public boolean editable = false;
	private boolean swapEnabled = true;

	public Boolean selecting = false;

	public int imageCount = 9;

	public int backgroundColor = Color.WHITE;

	Context context;
	public LibTemplateView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		init();
	}

	public LibTemplateView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}
	
	/**
	 * Returns the bitmap in the slot matching view's index. It returns null when there are no
	 * cells or no list, when view is not a cell, or when the list is too short.
	 */
	private Bitmap getBitmapForView(View view)
	{
		Bitmap bitmap = null;
		if (imageViews == null)
		{
			return bitmap;
		}
		else if (bitmaps != null)
		{
			for (int i = 0; i < imageCount; i++)
			{
				if (view == imageViews[i])
				{
					if (bitmaps.size() > i)
					{
						bitmap = (Bitmap) bitmaps.get(i);
					}
					return bitmap;
				}
			}
		}
		return bitmap;
	}

	/**
	 * Puts bitmap in the selected cell and in its list slot, so the list must already reach that
	 * index. An 800-pixel-wide bitmap sets defaultWidth to 400.
	 */
	private void replace(Bitmap bitmap)
	{
		if (selectedView != null)
		{
			LibMaskImageViewTouch selected = selectedView;
			for (int i = 0; i < imageCount; i++)
			{
				if (imageViews[i] == selected)
				{
					imageViews[i].setImageBitmap(bitmap);
					bitmaps.set(i, bitmap);
					if (bitmap != null)
						defaultWidth = bitmap.getWidth() / 2;
					break;
				}
			}
			// The offset is truncated to an int, so 12.7 becomes 12, and the same value is pushed
			// to every cell so that they stay aligned.
			int roundedOffset = (int) offset;
			for (int i = 0; i < imageCount; i++)
			{
				imageViews[i].setOffset(roundedOffset);
			}
			offset = roundedOffset;
		}
	}

	/**
	 * Swaps image, transform and bitmap between the given view and the view chosen for swapping.
	 */
	final void swapWithTouched(View view)
	{
		if (selecting && view != touchedView)
		{
			LibMaskImageViewTouch target = (LibMaskImageViewTouch) view;
			LibMaskImageViewTouch source = touchedView;
			Uri uri = target.getImageUri();
			target.setImageUri(source.getImageUri());
			source.setImageUri(uri);
			ImageTransform transform = target.getTransform();
			target.setTransform(source.getTransform());
			source.setTransform(transform);
			// Both bitmaps are read before either slot is overwritten. swapBitmap then carries
			// them for restoreBitmap: it first holds the touched cell's bitmap for view's slot,
			// then view's old bitmap for the touched cell's slot.
			swapBitmap = getBitmapForView(touchedView);
			Bitmap bitmap = getBitmapForView(view);
			if (swapBitmap != null)
			{
				target.setImageBitmap(swapBitmap, true, null, scale);
			}
			restoreBitmap(view);
			target.setSwapMode(Boolean.valueOf(false));
			if (bitmap != null)
			{
				source.setImageBitmap(bitmap, true, null, scale);
			}
			swapBitmap = bitmap;
			restoreBitmap(touchedView);
			target.setSwapped(Boolean.valueOf(true));
		}
	}
	
	/**
	 * Writes swapBitmap into view's slot; does nothing when view is not a cell or the list is too
	 * short.
	 */
	final void restoreBitmap(View view)
	{
		for (int i = 0; i < imageCount; i++)
		{
			if (view == imageViews[i])
			{
				if (bitmaps != null && bitmaps.size() > i)
					bitmaps.set(i, swapBitmap);
				break;
			}
		}
	}
	


	private int defaultSize = 612;

	public Bitmap swapBitmap;
	FrameLayout container;
	public int layoutMode = 1;
	private float offset = 0;

	PopupWindow popupWindow;
	
	int gap = 10;
	int padding = 10;
	int cornerRadius = 0;
	int margin = 10;

	int defaultWidth = 720;
	/**
	 * Both constructors call this after the field initialisers have run, so historyList is already
	 * allocated. Cells start invisible and carry their index both as a tag and through setIndex.
	 * Each is added at position i, so the container's child order matches the cell index.
	 */
	private void init(){
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(org.cyvirix.lib.R.layout.template_view, this, true);
        imagePaths = new String[imageCount];
        container = (FrameLayout)this.findViewById(org.cyvirix.lib.R.id.image_container);
        overlayView = (ImageView)this.findViewById(org.cyvirix.lib.R.id.overlay_image);
        historyList.clear();
		backgroundImageView = (ImageView) this.findViewById(org.cyvirix.lib.R.id.background_image);
		backgroundImageView.setBackgroundColor(backgroundColor);

        imageViews = new LibMaskImageViewTouch[imageCount];
		for(int i = 0;i<imageCount;i++){
			LibMaskImageViewTouch ig = new LibMaskImageViewTouch(context);
			ig.setup();
			ig.setVisibility(View.INVISIBLE);
			ig.setTag(Integer.valueOf(i));
			ig.setOnClickListener(new IndexClickListener(this, i));
			imageViews[i] = ig;
			ig.setIndex(i);
			ig.touchCallback = new TemplateStateListener(this);
			ig.setItemClickListener(new TemplateItemClickListener(this));
			container.addView(ig, i);
		}
	}



    /**
     * Creates a popup of 150 by 70 dp, converted to pixels; touching its content hides it through
     * TouchDismissListener.
     */
    public final void showPopup()
    {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popupView = inflater.inflate(org.cyvirix.lib.R.layout.template_popup, null);
        int width = ScreenInfoUtil.dip2px(getContext(), 150);
        int height = ScreenInfoUtil.dip2px(getContext(), 70);
        popupWindow = new PopupWindow(popupView, width, height);
        popupView.setOnTouchListener(new TouchDismissListener(this));
    }

    
    public final void hidePopup()
    {
        // Setting the window to null after dismissal makes repeated calls do nothing.
        if (popupWindow != null && popupWindow.isShowing())
        {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }
	
    public final void selectFocusedView()
    {
		// Makes the selected cell the swap source and caches its bitmap; setting selecting lets
		// the next swapWithTouched go ahead.
		touchedView = selectedView;
		LibMaskImageViewTouch touched = touchedView;
		if (imageViews != null && bitmaps != null)
		{
			for (int i = 0; i < imageCount; i++)
			{
				if (touched == imageViews[i])
				{
					swapBitmap = (Bitmap) bitmaps.get(i);
					break;
				}
			}
		}
        selecting = true;
    }
    
    
    
	public final Bitmap getFocusedBitmap()
	{
		if (selectedView == null)
		{
			// Defaulting here changes the selection itself, not only the returned value.
			selectedView = imageViews[0];
		}
		Bitmap img = getBitmapForView(selectedView);
		return img;
	}


	public final void rotateFocused()
	{
		if (selectedView == null)
		{
			selectedView = imageViews[0];
		}
		Bitmap bitmap = getBitmapForView(selectedView);
		if (bitmap != null)
		{
			Matrix matrix = new Matrix();
			// A positive angle turns clockwise on screen, so the image rotates a quarter turn
			// clockwise.
			matrix.postRotate(90F, getWidth() / 2, getHeight() / 2);
			Bitmap b = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			replace(b);
			// The original is recycled only after replace has put the rotated copy into the cell
			// and the list.
			if (bitmap != null && !bitmap.isRecycled())
				bitmap.recycle();
			ImageTransform imagetransform = selectedView.getTransform();
			imagetransform.rotateQuarter();
			currentBitmap = getFocusedBitmap();
		}
	}

	public final void flipFocused()
	{
		if (selectedView == null)
		{
			selectedView = imageViews[0];
		}
		Bitmap bitmap = getBitmapForView(selectedView);
		if (bitmap != null)
		{
			Matrix matrix = new Matrix();
			matrix.postScale(1.0F, -1F, getWidth() / 2, getHeight() / 2);
			// A vertical flip followed by a 180-degree turn amounts to a left-right mirror.
			matrix.postRotate(180F, getWidth() / 2, getHeight() / 2);
			Bitmap b = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			replace(b);
			if (bitmap != null && !bitmap.isRecycled())
			{
				bitmap.recycle();
			}
			ImageTransform imagetransform = selectedView.getTransform();
			
			imagetransform.flipped = !imagetransform.flipped;
			currentBitmap = getFocusedBitmap();
		}
	}


	@Override
	public void setBackgroundColor(int i)
	{

        this.backgroundColor = Color.WHITE;

        if (backgroundDrawable != null)
        {
            if (backgroundDrawable instanceof BitmapDrawable)
            {
                Bitmap bitmap = ((BitmapDrawable) backgroundDrawable).getBitmap();
                if (bitmap != null && !bitmap.isRecycled())
                {
                    bitmap.recycle();
                }
            }
            backgroundDrawable = null;
        }

        // Any background image is released before the colour is applied. The colour goes to
        // backgroundImageView, not to this layout's own background.
        if (backgroundBitmap != null)
        {
			backgroundImageView.setImageBitmap(null);
            org.cyvirix.lib.bitmap.BitmapUtils.recycleBitmap(backgroundBitmap);
            backgroundBitmap = null;
        }

        this.backgroundColor = i;
        backgroundImageView.setBackgroundColor(i);
	}
	private Drawable backgroundDrawable;
	View popupView;
	ImageView overlayView;
	List historyList = new ArrayList();
	float scale = 2.5f;
}
