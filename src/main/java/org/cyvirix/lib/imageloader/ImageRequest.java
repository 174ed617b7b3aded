/*
 * One load request: the PhotoItem, the Context used for MediaStore queries, and the listener to
 * notify. Equality depends on the image id alone, which lets ImageLoader's lists recognize and
 * replace repeated requests for the same image.
 */
package org.cyvirix.lib.imageloader;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import org.cyvirix.lib.photo.PhotoItem;

public final class ImageRequest
{
  private ImageLoadListener listener = null;
  private PhotoItem mediaItem;
  private Context context;

  public ImageRequest(Context context, PhotoItem mediaItem, ImageLoadListener listener)
  {
    this.listener = listener;
    this.mediaItem = mediaItem;
    this.context = context;
  }

  public final String getImageId()
  {
    return this.mediaItem.getImgId();
  }

  /**
   * Returns the _data path of the first MediaStore thumbnail row whose image_id matches this item,
   * or null when there is no row or no cursor.
   */
  public final String loadThumbnailPath()
  {
	  String str = null;
	  ContentResolver resolver = this.context.getContentResolver();
	  PhotoItem item = this.mediaItem;
	  String[] arrayOfString1 = { this.mediaItem.getImgId() };
	  String[] arrayOfString2 = { "_data", "kind", "_id" };
	  // The image id is bound as a selection argument instead of being inserted into the query
	  // text.
	  Cursor cursor = resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, arrayOfString2, "image_id=?", arrayOfString1, null);
	  if ((cursor != null) && (cursor.getCount() > 0))
	  {
		  cursor.getCount();
		  cursor.moveToFirst();
		  str = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
	  }
	  // The cursor is closed on both the found and the empty path.
	  if (cursor != null)
		  cursor.close();
	  return str;
  }

  public final PhotoItem getMediaItem()
  {
    return this.mediaItem;
  }

  public final Context getContext()
  {
    return this.context;
  }

  public final ImageLoadListener getListener()
  {
    return this.listener;
  }

  /**
   * Two requests are equal when their image ids match ignoring case; the context and listener are
   * not compared, so a newer request can take the place of an older one in the lists.
   */
  public final boolean equals(Object obj)
  {
    boolean bool = true;
    if (this == obj)
      return bool;
    if (obj == null)
      bool = false;
    else if (getClass() != obj.getClass())
      bool = false;
    else
    {
      ImageRequest other = (ImageRequest)obj;
      // Both image ids must be non-null, or this throws NullPointerException.
      if (!this.mediaItem.getImgId().equalsIgnoreCase(other.mediaItem.getImgId()))
        bool = false;
    }
    return bool;
  }

  public final String toString()
  {
    return "ImageRequest MediaItem.ImgId=" + this.mediaItem.getImgId();
  }
}
