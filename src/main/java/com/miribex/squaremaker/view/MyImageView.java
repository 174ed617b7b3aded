/*
 * An ImageView that catches anything thrown while it draws and reports it, so the failure does not
 * crash the draw pass. Callers may tag the view with an image name and a location beforehand. When
 * drawing fails, these tags are sent as a FlurryAgent event and to Log, followed by an event that
 * names the view id.
 */
package com.miribex.squaremaker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.flurry.android.FlurryAgent;

public class MyImageView extends ImageView {
	private String imageName;
	private String location;

	public MyImageView(Context context) {
		super(context);
	}

	public MyImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void setImageName(String imageName) {
		this.imageName = imageName;
	}

	public final void setLocation(String location) {
		this.location = location;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		try {
			// Any exception raised while drawing stays inside onDraw and is only reported, so it
			// never propagates to the caller.
			super.onDraw(canvas);
		} catch (Exception ex) {

			/** 记录详细日志 */
			if (imageName != null && imageName != "") {
				if (location != null && location != "") {
					FlurryAgent.logEvent("ImageView_Recycle_Error:" + imageName + ",location:" + location);
					Log.i("SquareMaker", "ImageView_Recycle_Error:" + imageName + ",location:" + location);
				} else {
					FlurryAgent.logEvent("ImageView_Recycle_Error:" + imageName);
					Log.i("SquareMaker", "ImageView_Recycle_Error:" + imageName);
				}

			}

			/** 记录异常逻辑 */
			FlurryAgent.logEvent("ImageView_Recycle_Error:" + this.getId());
		} catch (Throwable e) {

			// Throwables that are not Exceptions, such as errors, end up here. Unlike the branch
			// above, this branch also writes the view id to Log.
			if (imageName != null && imageName != "") {
				if (location != null && location != "") {
					FlurryAgent.logEvent("ImageView_Recycle_Error:" + imageName + ",location:" + location);
					Log.i("SquareMaker", "ImageView_Recycle_Error:" + imageName + ",location:" + location);
				} else {

					FlurryAgent.logEvent("ImageView_Recycle_Error:" + imageName);
					Log.i("SquareMaker", "ImageView_Recycle_Error:" + imageName);
				}

			}
			FlurryAgent.logEvent("ImageView_Recycle_Error:" + this.getId());
			Log.i("SquareMaker", "ImageView_Recycle_Error:" + this.getId());
		}

	}
}
