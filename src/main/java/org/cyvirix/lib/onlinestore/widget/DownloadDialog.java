/*
 * Modal dialog that shows download progress as a percentage and a DownloadView ring. Views are
 * looked up in onCreate, which Dialog runs on the first show. show sets the percentage back to
 * zero each time, so a reused dialog starts clean.
 */
package org.cyvirix.lib.onlinestore.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.cyvirix.lib.onlinestore.Ids;
import org.cyvirix.lib.onlinestore.Layouts;

public final class DownloadDialog extends Dialog {

	private DownloadView downloadView;
	private TextView percentText;
	private View contentView;
	private int progress;
	
    public DownloadDialog(Context context, int theme) {
        super(context, theme);
    }

    // Progress only grows while the dialog is shown
    public void setProgress(int progress) {
    	// A call with 30 after 40 still shows 40%.
    	if (this.progress < progress) {
    		this.progress = progress;
    	}
    	// If the views have not been looked up yet, the exception from the null fields is caught
    	// and printed, while the stored progress still updates.
    	try {
    		downloadView.setProgress(this.progress);
            percentText.setText(this.progress + "%");
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }
    
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(Layouts.DOWNLOAD_DIALOG);
        contentView = this.findViewById(Ids.DIALOG_CONTENT);
        percentText = (TextView) this.findViewById(Ids.DIALOG_PERCENT);
        downloadView = (DownloadView) this.findViewById(Ids.DIALOG_PROGRESS);
        setCanceledOnTouchOutside(false);
    }

    public void show() {
    	super.show();
    	RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)percentText.getLayoutParams();
    	layoutParams.leftMargin = 0;
    	progress = 0;
    	percentText.setLayoutParams(layoutParams);
    	percentText.setText("0%");
    	// reset only zeroes the view's field without redrawing it.
    	downloadView.reset();
    	contentView.invalidate();
    }
}
