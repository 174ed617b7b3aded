/*
 * Handles taps on a font cell whose tag holds the font's list position. A built-in font, or an
 * online font that is already downloaded, is applied to the editor at once, highlighted and
 * selected in the adapter. An online font that is not yet downloaded starts a background download
 * of a zip into the app's nfonts folder. Its half of the row then shows a spinner, and a
 * FontLoadCallback restores the row when the download ends.
 */
package org.cyvirix.instatextview.online;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Toast;

import java.io.File;

import org.cyvirix.instatextview.TextViewResIds;
import org.cyvirix.lib.resource.ResourceType;

final class FontItemClickListener implements View.OnClickListener {
   final OnlineFontAdapter adapter;

   private FontItemClickListener(OnlineFontAdapter adapter) {
      this.adapter = adapter;
   }

   /**
    * The byte argument is ignored; it only lets package code reach the private constructor.
    */
   FontItemClickListener(OnlineFontAdapter adapter, byte ignored) {
      this(adapter);
   }

   @Override
   public final void onClick(View clicked) {
      int position = ((Integer)clicked.getTag()).intValue();
      OnlineFontResource font = (OnlineFontResource)OnlineFontAdapter.fontResources.get(position);
      if(font.getSourceType() == ResourceType.ONLINE) {
         if(!font.isDownloaded()) {
        	 // Without a network only a short toast is shown, and the row is left as it was.
        	 if(!OnlineFontAdapter.isNetworkAvailable(this.adapter.context)){
        		 Toast.makeText(this.adapter.context, this.adapter.context.getResources().getString(TextViewResIds.resId), Toast.LENGTH_SHORT).show();
        	 }
        	 else {
        		 // Two fonts share a row: even positions use the left controls, odd the right ones.
        		 FontViewHolder holder = (FontViewHolder)this.adapter.viewHolders.get(position / 2);
        		 if(position % 2 == 0) {
        			 holder.downloadProgress.setVisibility(View.VISIBLE);
        			 holder.downloadIcon.setVisibility(View.INVISIBLE);
        		 } else {
        			 holder.doneProgress.setVisibility(View.VISIBLE);
        			 holder.doneIcon.setVisibility(View.INVISIBLE);
                 }

        		 Context context = this.adapter.context;
        		 FontLoadListener callback = new FontLoadCallback(this, position);
        		 // With no context there is no files directory, so the callback's failure path
        		 // hides the spinner and restores the icon at once.
        		 if(context == null) {
        			 callback.onFailed();
        		 } else {
        			 String filesPath = context.getFilesDir().getAbsolutePath();
        			 String fontDirPath = filesPath + "/nfonts";
        			 File fontDir = new File(fontDirPath);
        			 if(!fontDir.exists()) {
        				 fontDir.mkdir();
        			 }

        			 String extractPath = filesPath + "/nfonts/";
        			 // The zip is named after the font, so a font named Roboto goes to
        			 // <files>/nfonts/Roboto.zip. The extract path is that same folder.
        			 String zipPath = filesPath + "/nfonts/" + font.getName() + ".zip";
        			 FontDownloader downloader = new FontDownloader();
        			 String downloadUrl = font.getDownloadUrl();
        			 downloader.downloadFileAsync(downloadUrl, zipPath, extractPath, callback);
            	}
            }
         } else {
        	 this.adapter.editor.applyTypeface((Typeface) this.adapter.typefaces.get(position));
        	 this.adapter.editor.getTextDrawer().setHighlightColor(position);
        	 this.adapter.selectFont(position);
         }
      } else {
    	  this.adapter.editor.applyTypeface((Typeface) this.adapter.typefaces.get(position));
    	  this.adapter.editor.getTextDrawer().setHighlightColor(position);
    	  this.adapter.selectFont(position);
      }

   }
}
