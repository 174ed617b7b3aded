/*
 * Static helpers for decoding bitmaps from resources, assets, external storage and streams, for
 * choosing a sample size and for reading orientation. decodeSampled expects options already filled
 * by a bounds-only pass such as readBounds, and feeds them to calculateInSampleSize before the
 * real decode. loadResource, loadAsset and loadFromSdCard return null after logging an
 * IOException.
 */
package org.cyvirix.lib.bitmap;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class BitmapUtils
{
  
  public static float orientationToDegrees(int orientation) {
		float degree = 0;
		if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
			degree = 90f;
		} else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
			degree = 180f;
		} else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
			degree = 270f;
		}
		return degree;
	}
  
  /**
   * Returns 1 when the image fits within reqWidth x reqHeight; otherwise the larger of the two
   * rounded size ratios, which need not be a power of two. Example: 4000x3000 with 1024x1024 gives
   * ratios 3.91 and 2.93, rounded to 4 and 3, so 4.
   */
  public static int calculateInSampleSize(
          BitmapFactory.Options options, int reqWidth, int reqHeight) {
      // Raw height and width of image
      final int height = options.outHeight;
      final int width = options.outWidth;
      int inSampleSize = 1;
      if (height > reqHeight || width > reqWidth) {
    	  float s = (float)width / (float)reqWidth;
          float hs = (float)height / (float)reqHeight;
          
          final int halfHeight = Math.round(hs);
          final int halfWidth = Math.round(s);
          // Use the larger of the two rounded ratios
          inSampleSize = halfHeight > halfWidth? halfHeight: halfWidth; 
      }

      return inSampleSize;
  }

  /**
   * Decodes at full size with default options.
   */
  public static Bitmap loadResource(Resources resources, int resId)
  {
    Bitmap bitmap = null;
    try
    {
      InputStream stream = resources.openRawResource(resId);
      bitmap = BitmapFactory.decodeStream(stream);
      stream.close();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    return bitmap;
  }

  public static Bitmap loadAsset(Resources resources, String assetPath)
  {
    Bitmap bitmap = null;
    try
    {
      InputStream stream = resources.getAssets().open(assetPath);
      bitmap = BitmapFactory.decodeStream(stream);
      stream.close();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    return bitmap;
  }

  /**
   * Scales by the larger of the two ratios, so the shorter side becomes minSide and the other
   * side is at least that. Null input gives null.
   */
  public static Bitmap scaleBitmap(Bitmap source, int minSide)
  {
	  Bitmap newBitamp = null;
	  if (source == null){
		  newBitamp = null;
	  }else{
		  int width = source.getWidth();
		  int height = source.getHeight();
		  // Example: 200x100 with minSide 50 gives f1 = 0.25 and f2 = 0.5, so the scale is 0.5 and
		  // the result is 100x50.
		  float f1 = (float)minSide / width;
		  float f2 = (float)minSide / height;
		  float f3;
		  if (f1 < f2)
		    f3 = f2;
		  else
		    f3 = f1;
		  Matrix matrix = new Matrix();
		  matrix.postScale(f3, f3);
		  newBitamp = Bitmap.createBitmap(source, 0, 0, width, height, matrix, true);
	  }
	  return newBitamp;
  }

  /**
   * Mutates options: the computed sample size replaces any earlier value and inJustDecodeBounds is
   * cleared so this call decodes pixels. The stream must not have been read yet, since a bounds
   * pass consumes its stream.
   */
  public static Bitmap decodeSampled(InputStream stream, BitmapFactory.Options options, int reqWidth, int reqHeight)
  {
    options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
    options.inJustDecodeBounds = false;
    options.inPurgeable = true;
    options.inInputShareable = true;
    return BitmapFactory.decodeStream(stream, null, options);
  }

  /**
   * Returns null when external storage is not mounted or the file cannot be opened.
   */
  public static Bitmap loadFromSdCard(String path)
  {
	  Bitmap bitmap = null;
    try
    {
      InputStream stream = openSdCardFile(path);
      if (stream != null)
      {
        bitmap = BitmapFactory.decodeStream(stream);
        stream.close();
      }
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    return bitmap;
  }
  
  /**
   * Returns the first row's ORIENTATION value in degrees, or -1 when the query throws
   * SQLiteException, gives no cursor or has no rows; the cursor is closed on every path. Other
   * exceptions from the query propagate, which decodeUri relies on to reach its EXIF fallback.
   */
  public static int readExifOrientation(Context context, Uri mUri) {
      // Check MediaStore first.
      Cursor cursor = null;
      try {
          try {
              cursor = context.getContentResolver()
                      .query(mUri, new String[]{MediaStore.Images.ImageColumns.ORIENTATION},
                              null, null, null);
          } catch (SQLiteException ignored) {
              return -1;
          }
          if (cursor == null) {
              return -1;
          }
          if (cursor.moveToFirst()) {
              return cursor.getInt(0);
          }
      } finally {
          if (cursor != null) {
              cursor.close();
          }
      }
      return -1;
  }
  
  private static InputStream openSdCardFile(String path)
  {
    FileInputStream stream = null;
    String str1 = android.os.Environment.MEDIA_MOUNTED;
    String str2 = Environment.getExternalStorageState();
    if (str2.equals(str1))
    {
      str1 = Environment.getExternalStorageDirectory().getPath();
      
      // Strips the storage root from path wherever it occurs and then prepends it again, so an
      // absolute path under the root and a path relative to it resolve to the same file.
      if (path.contains(str1))
    	  path = path.replace(str1, "");
      
      File file = new File(str1+"//"+path);
      try
      {
        stream = new FileInputStream(file);
      }
      catch (FileNotFoundException e)
      {
        e.printStackTrace();
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
    }
    return stream;
  }
  
  public static void recycleBitmap(Bitmap bitmap)
  {
	  if ((bitmap != null) && (!bitmap.isRecycled()))  
		  bitmap.recycle();
  }
  
  /**
   * Returns the bounds of the image at mUri, or null when the stream cannot be opened or any step
   * throws.
   */
  public static BitmapFactory.Options readOptions(Context context, Uri mUri) {
      InputStream is = null;
      BitmapFactory.Options dbo = null;
      try {
          is = context.getContentResolver().openInputStream(mUri);
          if (is != null) {
              BitmapFactory.Options bounds = BitmapUtils.readBounds(is);
              is.close();
              dbo = bounds;
          }
      } catch (Exception ignored){
      }
      return dbo;
  }
  
  /**
   * Only the size fields of the returned options are filled; the stream is consumed and not
   * closed, so a pixel decode needs a new stream.
   */
  public static BitmapFactory.Options readBounds(InputStream is) {
      BitmapFactory.Options dbo = new BitmapFactory.Options();
      dbo.inJustDecodeBounds = true;
      BitmapFactory.decodeStream(is, null, dbo);
      return dbo;
  }
}
