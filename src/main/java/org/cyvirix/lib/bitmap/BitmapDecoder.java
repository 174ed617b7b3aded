/*
 * Decodes images from a raw resource or a Uri into bitmaps whose longer side is at most a
 * requested size, and crops bitmaps to a target aspect ratio. Each decode first reads only the
 * image bounds, then lets BitmapUtils pick a sample size and decode, then passes the result to
 * rotateAndScale for any rotation and the exact final scale. For Uris the rotation comes from EXIF
 * or MediaStore, and any failure yields null instead of an exception.
 */
package org.cyvirix.lib.bitmap;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.InputStream;

public final class BitmapDecoder
{
  public static Bitmap decodeResource(Context context, int resourceId, int size)
  {
	  Resources resources = context.getResources();
	  BitmapFactory.Options options = new BitmapFactory.Options();
      // A bounds-only pass fills outWidth and outHeight, and the same options object is then
      // handed to decodeSampled to choose the sample size.
      options.inJustDecodeBounds = true;
      
	  Bitmap bitmap =  BitmapFactory.decodeResource(resources, resourceId, options);
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
		
		bitmap = null;
		try {
			InputStream is = context.getResources().openRawResource(resourceId);
			bitmap = BitmapUtils.decodeSampled(is, options, size, size);
			is.close();
			
			bitmap = rotateAndScale(bitmap, 0, size);
		} catch (Exception e) {
			e.printStackTrace();
			bitmap = null;
		}
		return bitmap;
	  
  }

  public static Bitmap decodeUri(Context context, Uri uri, int size)
  {
    // -1 means no rotation was found; it stays -1 for schemes other than file and content, and
    // rotateAndScale treats -1 and 0 alike.
    int rotate = -1;
	String scheme = uri.getScheme();
	if (scheme != null) {
		if (scheme.equalsIgnoreCase("file")) {
			try {
			    ExifInterface exif = new ExifInterface(uri.getPath());
			    // We only recognize a subset of orientation tag values
			    switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
			            ExifInterface.ORIENTATION_NORMAL)) {
			        case ExifInterface.ORIENTATION_ROTATE_90:
			            rotate = (int) BitmapUtils.orientationToDegrees(ExifInterface.ORIENTATION_ROTATE_90);
			            break;
			        
			        case ExifInterface.ORIENTATION_ROTATE_180:
			        	rotate = (int) BitmapUtils.orientationToDegrees(ExifInterface.ORIENTATION_ROTATE_180);
				        break;
			        
			        case ExifInterface.ORIENTATION_ROTATE_270:
			        	rotate = (int) BitmapUtils.orientationToDegrees(ExifInterface.ORIENTATION_ROTATE_270);
				        break;
			        default:
			        	// Any other EXIF value maps to 0 degrees, because orientationToDegrees
			        	// returns 0 for everything but the three rotations.
			        	rotate = (int) BitmapUtils.orientationToDegrees(ExifInterface.ORIENTATION_UNDEFINED);
				}
			} catch (Exception e) {
			}
		} else if (scheme.equalsIgnoreCase("content")) {
			try
			{
			  // MediaStore's ORIENTATION column already holds degrees; readExifOrientation returns
			  // -1 when it finds no row, and only a thrown exception leads to the EXIF fallback
			  // below.
			  rotate = (int) BitmapUtils.readExifOrientation(context, uri);
			} catch (Exception e) {
				try{
				    // Fallback: looks up the file path in the DATA column and reads EXIF from that
				    // file, as the file branch does.
				    String[] orientationColumn = {MediaStore.Images.Media.DATA};
				    Cursor cur = context.getContentResolver().query(uri, orientationColumn, null, null, null);
				    String imagePath = "";
				    if (cur != null && cur.moveToFirst()) {
				        imagePath = cur.getString(cur.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
				    }
				    if(cur!=null)
				    	cur.close();
				    
				    ExifInterface exif = new ExifInterface(imagePath);
				    // We only recognize a subset of orientation tag values
				    switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
				            ExifInterface.ORIENTATION_NORMAL)) {
				        case ExifInterface.ORIENTATION_ROTATE_90:
				        	rotate = (int) BitmapUtils.orientationToDegrees(ExifInterface.ORIENTATION_ROTATE_90);
				            break;
				        
				        case ExifInterface.ORIENTATION_ROTATE_180:
				        	rotate = (int) BitmapUtils.orientationToDegrees(ExifInterface.ORIENTATION_ROTATE_180);
					        break;
				        
				        case ExifInterface.ORIENTATION_ROTATE_270:
				        	rotate = (int) BitmapUtils.orientationToDegrees(ExifInterface.ORIENTATION_ROTATE_270);
					        break;
				        default:
				        	rotate = (int) BitmapUtils.orientationToDegrees(ExifInterface.ORIENTATION_UNDEFINED);
					}
					
				}catch(Exception e1){
					rotate = -1;
				}
			
			}
		}
	}
    
    Bitmap bitmap = null;
	try {
			InputStream inputStream = context.getContentResolver()
					.openInputStream(uri);

			// The bounds-only decode consumes its stream, so a fresh stream is opened for the
			// pixel decode.
			BitmapFactory.Options options = BitmapUtils.readBounds(context
					.getContentResolver().openInputStream(uri));

			inputStream.close();

			inputStream = context.getContentResolver().openInputStream(uri);
			bitmap = BitmapUtils.decodeSampled(inputStream, options, size, size);
			
			inputStream.close();

			bitmap = rotateAndScale(bitmap, rotate, size);
		} catch (Exception e) {
			e.printStackTrace();
			bitmap = null;
		}

		return bitmap;
  }
  
  /**
   * Returns a new newWidth x newHeight bitmap filled with the largest centered region of the
   * source that has the target aspect ratio. The source is returned unchanged when it is null or
   * recycled or a size is not positive, and it is never recycled here.
   */
  public static Bitmap cropCenter(Bitmap bitmap, int newWidth, int newHeight)
  {
	if (bitmap == null || bitmap.isRecycled()){
		return bitmap;
	}
	
	if (newWidth <= 0 || newHeight<=0){
		return bitmap;
	}
	
	int width = bitmap.getWidth();
	int height = bitmap.getHeight();
	
	float f1 = (float) newWidth / newHeight;
	float f2 = (float) width / height;
	
	Rect srcR = new Rect(0, 0, width, height);
	
	// Example: a 400x300 source cropped to 100x100 has f1 = 1 < f2 = 1.33, so w = 300 and srcR
	// spans x 50 to 350; a 300x400 source takes this branch with h = 300 and top = 50.
	if(f1 > f2) {
		int h = (int) ((1/f1) * width);
		srcR.top = (height - h)/2;
		srcR.bottom = srcR.top + h;
	} else if(f1 < f2) {
		int w = (int) (height * f1);
		srcR.left = (width - w)/2;
		srcR.right = srcR.left + w;
	}
	
	Bitmap targetBmp = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
	Canvas canvas = new Canvas(targetBmp);
	Paint paint = new Paint();
	canvas.drawBitmap(bitmap, srcR
			, new Rect(0, 0, newWidth, newHeight), paint);
	
	return targetBmp;
  }
  
  /**
   * Rotates by rotate degrees unless it is -1 or 0, then scales so the longer side becomes size
   * when it is at least size; smaller images keep their dimensions. The input bitmap is recycled
   * whenever a different bitmap replaces it, so callers must not use it afterwards.
   */
  private static Bitmap rotateAndScale(Bitmap bm, int rotate, int size) {
	  	if (rotate != -1 && rotate != 0){
	  		Matrix matrix = new Matrix();
		    matrix.setRotate(rotate, bm.getWidth(), bm.getHeight());
		    Bitmap bmImg = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(),
		            matrix, true);
		 
		    if (bmImg != bm)
			{
		      if (bm != null && !bm.isRecycled())
		      {
		    	  bm.recycle();
		      }
			}
		    bm = bmImg;
	  	}
	  	int newWidth = bm.getWidth();
		int newHeight = bm.getHeight();
	  	
		if (bm != null) {
			// Example: 3000x2000 with size 1024 gives ratio 1.5, width 1024 and height (int)(1024
			// / 1.5) = 682; a 2000x3000 portrait gives height 1024 and width 682.
			if (Math.max(bm.getWidth(), bm.getHeight()) >= size) {
				float ratio = (float)bm.getWidth() / bm.getHeight();
				if (ratio > 1.0) {
					newWidth = Math.min(newWidth, size);
					newHeight = (int) (newWidth / ratio);
				} else {
					newHeight = Math.min(newHeight, size);
					newWidth = (int) (newHeight * ratio);
				}
			}
		} else {
			return bm;
		}
		
		
		Bitmap result;
		try {
			result = Bitmap.createScaledBitmap(bm, newWidth, newHeight,
					true);
		} catch (OutOfMemoryError e) {
			// Each retry after OutOfMemoryError asks for a smaller size (*0.9, *0.8, *0.6).
			// Example: 1000 becomes 900, then 800, then 600.
			int nWidth = (int)(newWidth * 0.9F);
			int nHeight = (int)(newHeight * 0.9F);
			try {
				result = Bitmap.createScaledBitmap(bm, nWidth, nHeight,
						true);
			} catch (OutOfMemoryError e1) {
				int nWidth1 = (int)(newWidth * 0.8F);
				int nHeight1 = (int)(newHeight * 0.8F);
				try {
					result = Bitmap.createScaledBitmap(bm, nWidth1, nHeight1,
							true);
				} catch (OutOfMemoryError e2) {
					result = Bitmap.createScaledBitmap(bm, (int)(newWidth * 0.6F), (int)(newHeight * 0.6F),
							true);
					
				}
				
			}
		}
		
		newWidth = result.getWidth();
		newHeight = result.getHeight();
		
		Log.v("t", (""+newWidth)+(""+newHeight));
		// Recycles only when a new bitmap was made, so the returned bitmap is never the recycled
		// one.
		if (bm != result) {
			bm.recycle();
		}
		return result;
	}
}
