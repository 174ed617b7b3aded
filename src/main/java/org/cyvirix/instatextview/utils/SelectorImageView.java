/*
 * An ImageView that swaps between a selected and an unselected image, each taken from a resource
 * id when that id is nonzero and otherwise from an asset path. setSelected, reset and the attached
 * SelectorTouchListener all go through showSelectedImage and showUnselectedImage, which load
 * through loadFromResource or loadFromAsset. Each load first recycles the bitmap currently shown,
 * so the view owns the bitmaps it displays.
 */
package org.cyvirix.instatextview.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;

public class SelectorImageView extends ImageView
{
  private String selectedAssetPath;
  private String unselectedAssetPath; 

  private int selectedResId;
  private int unselectedResId;
    
  /**
   * Read by SelectorTouchListener on every touch; disableTouchEffect sets it false and nothing in
   * this class sets it back.
   */
  boolean touchEnabled = true;

  public SelectorImageView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    setOnTouchListener(new SelectorTouchListener(this));
  }
  
  private void loadFromResource(int resId) 
  {
    Bitmap bm = null;
    // The old bitmap is recycled before decoding, so if the decode fails the view is left with no
    // image rather than the previous one.
    recycleBitmap();
    if (resId != 0)
    {
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inPreferredConfig = Bitmap.Config.ARGB_8888;
      options.inPurgeable = true;
      options.inInputShareable = true;
      InputStream is = getResources().openRawResource(resId);
      if (is != null) 
      {
        bm = BitmapFactory.decodeStream(is, null, options);
      }
      if (bm != null) 
      {
        setImageBitmap(bm);
      }
    }
  }

  private void loadFromAsset(String assetPath) 
  {
    Bitmap bm = null;
    recycleBitmap();
    if ((assetPath != null)) 
    {
      try 
      {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inPurgeable = true;
        options.inInputShareable = true;
        InputStream is = getResources().getAssets().open(assetPath);
        if (is != null) 
        {
          bm = BitmapFactory.decodeStream(is, null, options);
        }
        if (bm != null) 
        {
          setImageBitmap(bm);
        }
      } 
      catch (Exception e) 
      {
        // A missing or unreadable asset is only logged, and the view stays empty because the old
        // bitmap was already recycled.
        e.printStackTrace();
        return;
      }
    }
  }

  final void showSelectedImage()
  {
    if (selectedResId != 0)
      loadFromResource(selectedResId);
    else if (unselectedAssetPath != null)
    	loadFromAsset(selectedAssetPath);
  }

  final void showUnselectedImage()
  {
    if (unselectedResId != 0)
      loadFromResource(unselectedResId);
    else if (unselectedAssetPath != null)
      loadFromAsset(unselectedAssetPath);	
  }
  
  public final void disableTouchEffect()
  {
    this.touchEnabled = false;
  }
  
  public final void reset()
  {
    showUnselectedImage();
  }

  public final void setSelectedAssetPath(String path)
  {
    this.selectedAssetPath = path;
  }
  
  public final void setUnselectedAssetPath(String path)
  {
    this.unselectedAssetPath = path;
  }
  
  public final void recycleBitmap()
  {
    // The cast requires the current drawable to be a BitmapDrawable or null; any other drawable
    // type throws ClassCastException.
    BitmapDrawable drawable = (BitmapDrawable)getDrawable();
    if (drawable != null)
    {
      setBackgroundResource(0);
      drawable.setCallback(null);
      Bitmap bitmap = drawable.getBitmap();
      if ((bitmap != null) && (!bitmap.isRecycled()))  
        bitmap.recycle();
      // Clears the image so the view never draws the bitmap that was just recycled.
      setImageBitmap(null);
    }
  }
  
  @Override
  public void setSelected(boolean selected)
  {
    super.setSelected(selected);
    if (selected)
      showSelectedImage();
    else
      showUnselectedImage();
  }
}
