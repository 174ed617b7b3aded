/*
 * Shows the finished picture with share buttons, a recommendation list and an optional native ad.
 * onCreate reads the image Uri from the "uri" extra, wires the buttons and builds one of two
 * layouts chosen by ResourceUrls.isChinaVersion. One is a single large image with alternate share
 * icons and labels. The other is a small top thumbnail plus a square picture view with zoom and
 * toggle listeners attached. loadNativeAd fills an inflated ad layout and places it in the
 * recommend adapter. onDestroy detaches the images, then recycles the decoded bitmap.
 */
package com.miribex.squaremaker.activity;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ads.nativead.NativeAdItem;

import com.miribex.squaremaker.application.SquareMakerApplication;
import com.miribex.squaremaker.recommend.RecommendAdapter;
import com.miribex.squaremaker.recommend.RecommendLoader;
import com.miribex.squaremakerrp.R;

import java.util.List;

import org.cyvirix.lib.progress.BaseProgressActivity;
import org.cyvirix.lib.progress.FinishOnClickListener;
import org.cyvirix.lib.bitmap.BitmapDecoder;
import org.cyvirix.lib.sysutillib.ScreenInfoUtil;

public class ShareActivity extends BaseProgressActivity {

	/**
	 * Read by checkShowPanel, which shrinks only when this is true; shrinkPicture clears it as the
	 * shrink starts.
	 */
	boolean animating = false;
	boolean canShare = true;

	ListView recommendListView;
	RecommendAdapter recommendAdapter;

	Uri imageUri = null;
	Bitmap bitmap = null;
	ImageView topPreviewView;
	ImageView pictureView;
	/**
	 * Side of the square picture in pixels, derived in onCreate from screen width and, in the
	 * alternate layout, limited by screen height.
	 */
	int squareSize;
	/**
	 * 60 dp in pixels, the thumbnail side that shrinkPicture scales the picture down to.
	 */
	int previewOffset;
	private LayoutInflater inflater;
	/**
	 * Adapter row that receives the ad view; this code never changes it from 0.
	 */
	private int adPosition = 0;
	private NativeAdItem adLoader;
	private View adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);

		String uri = getIntent().getStringExtra("uri");
		// imageUri is still null on a fresh instance, so only a missing or empty "uri" extra ends
		// the activity here.
		if (imageUri == null && (uri == null || uri.equals(""))) {
			finish();
			return;
		}
		imageUri = Uri.parse(uri);
		
		// Home starts disabled; a ShareEnableRunnable is posted below to run 500 ms later.
		findViewById(R.id.share_home).setEnabled(false);
		findViewById(R.id.share_back).setOnClickListener(new FinishOnClickListener(this));
		findViewById(R.id.share_home).setOnClickListener(new ShareCloseClickListener(this, (byte) 0));
		findViewById(R.id.share_save).setOnClickListener(new ShareSaveClickListener(this, (byte) 0));
		findViewById(R.id.share_instagram).setOnClickListener(new ShareInstagramClickListener(this, (byte) 0));
		findViewById(R.id.share_facebook).setOnClickListener(new ShareWbFbClickListener(this, (byte) 0));
		findViewById(R.id.share_more).setOnClickListener(new ShareGeneralClickListener(this, (byte) 0));

		// The no-argument Handler binds to the main looper because onCreate runs on the UI thread.
		new Handler().postDelayed(new ShareEnableRunnable(this), 500);
		squareSize = ScreenInfoUtil.screenWidth(this);
		// Multiplying before dividing keeps integer precision: width 1080 gives 972 px, and 720
		// gives 648.
		squareSize = squareSize * 9 / 10;
		previewOffset = ScreenInfoUtil.dip2px(this, 60);

		if (ResourceUrls.isChinaVersion) {
			findViewById(R.id.top_preview).setVisibility(View.GONE);
			findViewById(R.id.share_imageview).setVisibility(View.VISIBLE);
			// Height left after reserving 180 dp. The square is capped to it on short screens, for
			// example 972 wide against 900 available leaves 900.
			int imageHeight = ScreenInfoUtil.screenHeight(this) - ScreenInfoUtil.dip2px(this, 180);
			if(squareSize > imageHeight) squareSize = imageHeight;
			// Decoded with squareSize as the size argument here, but with 100 in the other layout,
			// where it fills only the small top preview.
			bitmap = BitmapDecoder.decodeUri(this, imageUri, squareSize);
			findViewById(R.id.share_imageview).getLayoutParams().height = squareSize;
			findViewById(R.id.share_imageview).getLayoutParams().width = squareSize;
			((ImageView) findViewById(R.id.share_imageview)).setImageBitmap(bitmap);

			((ImageView)findViewById(R.id.instagram_imageview)).setImageResource(R.drawable.btn_share_qq);
			((ImageView)findViewById(R.id.facebook_imageview)).setImageResource(R.drawable.btn_share_weibo);
			((TextView)findViewById(R.id.instagram_text)).setText(R.string.share_qq);
			((TextView)findViewById(R.id.facebook_text)).setText(R.string.share_weibo);
		} else {
			bitmap = BitmapDecoder.decodeUri(this, imageUri, 100);
			findViewById(R.id.top_preview).setOnClickListener(new ShareImageZoomClickListener(this, (byte) 0));

			pictureView = (ImageView) findViewById(R.id.picture_show);
			pictureView.setOnClickListener(new ShareToggleClickListener(this, (byte) 0));

			topPreviewView = (ImageView) findViewById(R.id.share_top_preview);
			topPreviewView.setImageBitmap(bitmap);

			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) pictureView.getLayoutParams();
			layoutParams.width = squareSize;
			layoutParams.height = squareSize;
			layoutParams.gravity = Gravity.CENTER;
			// Screens taller than 520 dp give the share container a fixed 120 dp height.
			if (ScreenInfoUtil.screenHeightDp(this) > 520) {
				findViewById(R.id.share_container).getLayoutParams().height = ScreenInfoUtil.dip2px(this, 120);
			}
		}
		// Recommend list
		recommendListView = (ListView) findViewById(R.id.recommendListView);
		RecommendLoader loader = new RecommendLoader((SquareMakerApplication.getAppContext()));
		List recommendList = loader.getRecommendList();
		
		recommendAdapter = new RecommendAdapter(this, recommendList);
		recommendAdapter.setOnItemClickListener(new ShareResultCallback(this));
		
		recommendListView.setAdapter(recommendAdapter);

		// Ads are requested only above API level 10; any exception from loadAd is caught so the
		// screen still opens without an ad.
		if (Build.VERSION.SDK_INT > 10) {
			adLoader = new NativeAdItem(this, "YOUR_AD_PLACEMENT_ID");
			adLoader.setAdListener(new ShareNativeAdListener(this));
			try {
				adLoader.loadAd();
			} catch (java.lang.Exception e) {
			}
		}
	}
	
	protected void onDestroy() {
		// Images are detached before recycling so no ImageView keeps drawing a recycled bitmap.
		// The null checks also cover the case where onCreate finished early and left these fields
		// unset.
		super.onDestroy();
		if(recommendAdapter != null)
			recommendAdapter.release();
		recommendAdapter = null;
		if(ResourceUrls.isChinaVersion) {
			((ImageView) findViewById(R.id.share_imageview)).setImageBitmap(null);
		} else {
			if(topPreviewView != null)
				topPreviewView.setImageBitmap(null);
			if(pictureView != null)
				pictureView.setImageBitmap(null);
		}
		if(bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
		bitmap = null;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	// Shrinks the enlarged picture back when it is shown
	final void checkShowPanel() {
		if (animating) shrinkPicture(this);
	}

	// Shrinks the enlarged picture towards the top preview position
	static void shrinkPicture(ShareActivity activity) {
		// The float factor avoids integer division: 180 px over a 972 px square gives about 0.185.
		float scale = activity.previewOffset * 1.0f / activity.squareSize * 1.0f;
		Animation scaleAnimation = new ScaleAnimation(1.0f, scale, 1.0f, scale);
		scaleAnimation.setDuration(500);
		// With no pivot given, scaling keeps the top-left corner fixed, so the translation moves
		// that corner from the centered spot to 60 dp left and 10 dp top. On a 1080x1920 screen
		// with a 972 square, left is 54 and top is 474.
		float left = (ScreenInfoUtil.screenWidth(activity) - activity.squareSize) / 2.0f;
		float top = (ScreenInfoUtil.screenHeight(activity) - activity.squareSize) / 2.0f;
		float toX = ScreenInfoUtil.dip2px(activity, 60.0f) - left;
		float toY = ScreenInfoUtil.dip2px(activity, 10.0f) - top;
		Animation translateAnimation = new TranslateAnimation(0.0f, toX, 0.0f, toY);
		translateAnimation.setDuration(500);
		AnimationSet animationSet = new AnimationSet(true);
		animationSet.setAnimationListener(new ShareAnimationListener(activity));
		animationSet.addAnimation(scaleAnimation);
		animationSet.addAnimation(translateAnimation);
		// Without fill-after, the view snaps back to full size when the 500 ms set ends;
		// ShareAnimationListener receives the end event.
		animationSet.setFillAfter(false);
		activity.pictureView.startAnimation(animationSet);
		// Clearing the flag as the shrink starts means another checkShowPanel call during the run
		// does not start a second shrink.
		activity.animating = false;
	}
	
	/**
	 * Tries the market scheme first; if no app handles it, the same package id opens as a store
	 * web page. Other exceptions from the first attempt are ignored.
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
	
	/**
	 * Starts an explicit component by package and class name with ACTION_VIEW in a new task.
	 * Nothing is caught here, so a missing component throws to the caller.
	 */
	public final void launchComponent(String packageName, String uri) {
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setComponent(new ComponentName(packageName, uri));
		intent.setAction(Intent.ACTION_VIEW);
		startActivity(intent);
	}

	/**
	 * Returns at once until onCreate has created a loader. Passing a different loader destroys the
	 * old one and refreshes the adapter before the new one is stored; passing the same loader
	 * keeps it. Synchronized on the activity so two ad callbacks cannot run this together.
	 */
	public final synchronized void loadNativeAd(NativeAdItem adLoader) {
		if (this.adLoader == null) return;

		final NativeAdItem nativeAd = adLoader;
		// A different current loader is released and replaced by the one passed in.
		if (this.adLoader != null) {
			if (this.adLoader != nativeAd) {
				this.adLoader.destroy();
				this.adLoader = null;
				if(recommendAdapter != null)
					recommendAdapter.notifyDataSetChanged();
			}
			this.adLoader = nativeAd;
		}

		inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so the view gets its layout params only once the adapter places
		// it.
		adView = (View) inflater.inflate(R.layout.ad_unit_share, null);

		View nativeAdView = adView;

		ImageView nativeAdIcon = (ImageView) nativeAdView.findViewById(R.id.nativeAdIcon);
		TextView nativeAdTitle = (TextView) nativeAdView.findViewById(R.id.nativeAdTitle);
		TextView nativeAdBody = (TextView) nativeAdView.findViewById(R.id.nativeAdBody);
		ImageView nativeAdMedia = (ImageView) nativeAdView.findViewById(R.id.nativeAdImage);
		TextView nativeAdSocialContext = (TextView) nativeAdView.findViewById(R.id.nativeAdSocialContext);
		Button nativeAdCallToAction = (Button) nativeAdView.findViewById(R.id.nativeAdCallToAction);
		RatingBar nativeAdStarRating = (RatingBar) nativeAdView.findViewById(R.id.nativeAdStarRating);
		
		// Setting the Text.
		nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
		nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
		nativeAdCallToAction.setVisibility(View.VISIBLE);
		nativeAdTitle.setText(nativeAd.getAdTitle());
		nativeAdBody.setText(nativeAd.getAdBody());

		// Downloading and setting the ad icon.
		NativeAdItem.Image adIcon = nativeAd.getAdIcon();
		NativeAdItem.downloadAndDisplayImage(adIcon, nativeAdIcon);

		// Downloading and setting the cover image.
		NativeAdItem.Image adCoverImage = nativeAd.getAdCoverImage();
		int imageWidth = adCoverImage.getWidth();
		int imageHeight = adCoverImage.getHeight();
		// The cover keeps its aspect ratio at screen width minus 50 dp. For example, a 1200x628
		// cover on a 1080 px screen with a 150 px margin becomes 930 by 486.
		int matchWidth = ScreenInfoUtil.screenWidth(ShareActivity.this) - ScreenInfoUtil.dip2px(ShareActivity.this, 50);
		int matchHeight = (int) ((matchWidth / (double) imageWidth) * imageHeight);
		nativeAdMedia.setLayoutParams(new LinearLayout.LayoutParams(matchWidth, matchHeight));
		NativeAdItem.downloadAndDisplayImage(adCoverImage, nativeAdMedia);

		NativeAdItem.Rating nativeAdStarRatingNum = nativeAd.getAdStarRating();
		// With no rating the bar leaves the layout; otherwise star count is the scale truncated to
		// int, for example 5, and the rating is the value, for example 4.3.
		if (nativeAdStarRatingNum != null) {
			nativeAdStarRating.setVisibility(View.VISIBLE);
			nativeAdStarRating.setNumStars((int) nativeAdStarRatingNum.getScale());
			nativeAdStarRating.setRating((float) nativeAdStarRatingNum.getValue());
		} else {
			nativeAdStarRating.setVisibility(View.GONE);
		}

		// The ad view is handed to the ad object for interaction before it goes into row
		// adPosition, and the adapter is refreshed to show it.
		nativeAd.registerViewForInteraction(nativeAdView);
		if(recommendAdapter != null) {
			recommendAdapter.setLoadingView(adPosition, adView);
			recommendAdapter.notifyDataSetChanged();
		}
	}

}
