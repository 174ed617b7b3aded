/*
 * Full-screen prompt with a back button and a download button. onCreate sizes the foreground view,
 * the download button and the container from screen metrics. openMarket opens a package in the
 * market app, with a web store page as the fallback.
 */
package com.miribex.squaremaker.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.miribex.squaremakerrp.R;

import org.cyvirix.lib.sysutillib.ScreenInfoUtil;

public class VideoPromptActivity extends Activity {

    private ImageView backButton;
    private ImageView downloadButton;

    /**
     * Same market-then-web fallback as the share screen; exceptions other than a missing market
     * handler are ignored.
     */
    public final void openMarket(String packageId) {
		try {
			String market_uri = "market://details?id=" + packageId;
			Intent intent = new Intent("android.intent.action.VIEW");
			intent.setData(Uri.parse(market_uri));
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			/* fallback */
			startActivity(
				new Intent("android.intent.action.VIEW", 
					Uri.parse("http://play.google.com/store/apps/details?id=" + packageId)));
		} catch (java.lang.Exception e) {
		}
    }
    
    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Title removal and fullscreen are requested before setContentView, because window
        // features can't be requested after content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_prompt);
        try {
            // Loading the class runs its static initialisation on the main thread; any failure is
            // ignored.
            Class.forName("android.os.AsyncTask");
        } catch (Throwable ignore) {

        }

        backButton = (ImageView) findViewById(R.id.btn_back);
        backButton.setOnClickListener(new VideoBackClickListener(this));

        int screenWidth = ScreenInfoUtil.screenWidth(VideoPromptActivity.this);
        // Foreground height is screen width minus 30 dp: 1080 px minus 90 px at density 3 gives
        // 990.
        findViewById(R.id.video_fg_view).getLayoutParams().height = screenWidth - ScreenInfoUtil.dip2px(this, 30);

        downloadButton = (ImageView) findViewById(R.id.btnDownload);
        FrameLayout.LayoutParams downloadParams = (FrameLayout.LayoutParams) downloadButton.getLayoutParams();
        // Half the screen width, for example 540 px on a 1080 px screen; the existing params are
        // cast to FrameLayout ones.
        downloadParams.width = (int)(screenWidth / 2.0f);
        downloadButton.setOnClickListener(new VideoDownloadClickListener(this));

        int mainHeight = ScreenInfoUtil.screenHeight(VideoPromptActivity.this);
        // The container takes the screen height less 130 dp.
        findViewById(R.id.video_fg_container).getLayoutParams().height = mainHeight - ScreenInfoUtil.dip2px(VideoPromptActivity.this, 130);
    }

}
