/*
 * Describes a font that is either bundled in the app's assets or fetched online, with a path, a
 * download URL, a preview bitmap and a downloaded flag. loadTypeface turns it into a Typeface
 * according to the source type. The flag changes only through markDownloaded, which the download
 * callback calls on success.
 */
package org.cyvirix.instatextview.online;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;

import org.cyvirix.lib.resource.BaseResource;
import org.cyvirix.lib.resource.ResourceType;

public final class OnlineFontResource extends BaseResource {
   private String path;
   private String url;
   private String downloadUrl;
   private boolean downloaded;
   private Bitmap previewBitmap;
   private ResourceType sourceType;

   /**
    * Returns null when the source type is unset, when an online font is not yet downloaded, or
    * when creating the typeface throws; callers must handle a null result.
    */
   public final Typeface loadTypeface(Context context) {
      Typeface typeface = null;
      if(this.sourceType != null) {
         if(this.sourceType == ResourceType.ASSERT) {
            try {
               // A font named Default maps to the system default typeface without reading any
               // asset.
               if("Default".equals(this.getName())) {
                  typeface = Typeface.DEFAULT;
               } else {
                  typeface = Typeface.createFromAsset(context.getAssets(), this.path);
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
         } else if(this.sourceType == ResourceType.ONLINE && this.downloaded) {
            try {
               typeface = Typeface.createFromFile(this.path);
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      }

      return typeface;
   }

   public final ResourceType getSourceType() {
      return this.sourceType;
   }

   @Override
   public final Bitmap getBitmap() {
      // Without a preview, a new blank 100 by 100 RGB_565 bitmap is created on each call.
      return this.previewBitmap == null?Bitmap.createBitmap(100, 100, Bitmap.Config.RGB_565):this.previewBitmap;
   }

   public final String getDownloadUrl() {
      return this.downloadUrl;
   }

   public final boolean isDownloaded() {
      return this.downloaded;
   }

   public final void markDownloaded() {
      this.downloaded = true;
   }

   public final void setPath(String path) {
      this.path = path;
   }

   public final void setDownloadUrl(String downloadUrl) {
      this.downloadUrl = downloadUrl;
   }

   public final void setSourceType(ResourceType sourceType) {
      this.sourceType = sourceType;
   }

   public final String getUrl() {
      return this.url;
   }
}
