/*
 * Carries out the edit bar's actions on either the collage template view or the single-picture
 * sizeView, chosen by hasCollageAdjust. Index 1 zooms in, 2 zooms out, and 3 and 4 rotate by plus
 * and minus 90 degrees. Index 5 and 6 flip the collage or call setPictureZoom with 180 or 0, 7
 * resets, and 9 toggles the fill-scale display. The activity's zoomScale field carries the
 * accumulated scale between calls.
 */
package com.miribex.squaremaker.activity;

import java.util.HashMap;

import com.miribex.squaremaker.widget.EditItemSelectionListener;

import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

final class EditItemListener implements EditItemSelectionListener {
	EditItemListener(EditBarClickListener listener) {
		this.editBarListener = listener;
	}

	@Override
	public void onItemSelected(int selectIndex) {
		SquareActivity activity = editBarListener.activity;
		// Analytics logging is wrapped, so a failure there cannot stop the edit from running.
		try{
			String category = "Edit_" + String.valueOf(selectIndex);
			HashMap<String, String> params = new HashMap<String, String>();
			params.put(category, category);
			com.flurry.android.FlurryAgent.logEvent("EditUse", params);
		}catch(Exception e){
			
		}
		SquareActivity.markEffectUsed(activity, EffectType.EDITEFFECT);
		switch (selectIndex) {
		case 1:
			
			if(activity.hasCollageAdjust){
				if(activity.templateView != null){
					activity.templateView.refreshState();
					// Zooming in multiplies by 1.1 while zoomScale is at least 1, e.g. 1.0 to 1.1
					// to 1.21. Below 0.95 it undoes one 0.9 step, e.g. 0.81 to 0.9. Values from
					// 0.95 up to just under 1 are left unchanged.
					if(activity.zoomScale >= 1.0f){
						activity.zoomScale *= 1.1f;
						activity.templateView.scale(1.1f);
					}else if(activity.zoomScale < 0.95f){
						activity.templateView.scale(1.0f/0.9f);
						activity.zoomScale = 1.0f*activity.zoomScale/0.9f;
					}
				}
			}else{
			if (activity.zoomScale >= 1.0f) {
				activity.sizeView.setPictureScale(1.1f);
				activity.zoomScale *= 1.1f;
			} else if (activity.zoomScale < 0.95f) {
				activity.sizeView.setPictureScale(1.0f / 0.9f);
				activity.zoomScale = 1.0f * activity.zoomScale / 0.9f;
			}
			}
			break;
		case 2:
			
			if(activity.hasCollageAdjust){
				if(activity.templateView != null){
					activity.templateView.refreshState();
					// Zooming out mirrors this. At or below 1 it multiplies by 0.9, e.g. 1.0 to
					// 0.9. Above 1.05 it undoes one 1.1 step, e.g. 1.21 to 1.1. Values between 1
					// and 1.05 stay as they are.
					if(activity.zoomScale <= 1.0f){
						activity.templateView.scale(0.9f);
						activity.zoomScale *= 0.9f;
					}else if(activity.zoomScale > 1.05f){
						activity.templateView.scale(1.0f/1.1f);
						activity.zoomScale = 1.0f*activity.zoomScale/1.1f;
					}
				}
			}else{
			if (activity.zoomScale <= 1.0f) {
				activity.sizeView.setPictureScale(0.9f);
				activity.zoomScale *= 0.9f;
			} else if (activity.zoomScale > 1.05f) {
				activity.sizeView.setPictureScale(1.0f / 1.1f);
				activity.zoomScale = 1.0f * activity.zoomScale / 1.1f;
			}
			}
			break;
		case 5:
			
			if(activity.hasCollageAdjust){
				if(activity.templateView != null){
					activity.templateView.refreshState();
					activity.templateView.flipHorizontal();
				}
			}else{
				activity.sizeView.setPictureZoom(180);
			}
			break;
		case 6:
			
			if(activity.hasCollageAdjust){
				if(activity.templateView != null){
					activity.templateView.refreshState();
					activity.templateView.flipVertical();
				}
			}else{
				activity.sizeView.setPictureZoom(0);
			}
			
			break;
		case 3:
			
			if(activity.hasCollageAdjust){
				if(activity.templateView != null){
					activity.templateView.refreshState();
					activity.templateView.rotate(90.0f);
				}
			}else{
			activity.sizeView.setPictureRotation(90.0f);
			}
			break;
		case 4:
			if(activity.hasCollageAdjust){
				if(activity.templateView != null){
					activity.templateView.refreshState();
					activity.templateView.rotate(-90.0f);
				}
			}else{
			activity.sizeView.setPictureRotation(-90.0f);
			}
			break;
		case 7:
			if(activity.hasCollageAdjust){
				if(activity.templateView != null){
					activity.templateView.refreshState();
					activity.templateView.reset();
				}
			}else{
			activity.sizeView.resetPicture();
			}
			break;
		case 9:
			// The bar's mode is set to match the display type that toggleDisplayType is about to
			// produce: fit to screen gives 2, anything else gives 1. isNonSquare is then
			// recomputed as true only when the source bitmap's width and height differ. Without a
			// sizeView the method returns and skips the trailing markEffectRunning call.
			if (activity.sizeView != null) {
				if (activity.sizeView.getDisplayType() == ImageViewTouchBase.DisplayType.FIT_TO_SCREEN) {
					if (activity.editBarView != null)
						activity.editBarView.setFillScaleMode(2);
				} else {
					if (activity.editBarView != null)
						activity.editBarView.setFillScaleMode(1);
				} 
				activity.sizeView.toggleDisplayType();
				SquareActivity.markEffectRunning(activity);
				activity.isNonSquare = false;
				if (activity.srcBitmap != null) {
					if (activity.srcBitmap.getWidth() != activity.srcBitmap.getHeight()) {
						activity.isNonSquare = true;
					}
				} 
				SquareActivity.markEffectUsed(activity, EffectType.FILLSCALEEFFECT);
				break;
			}
			return;
		}
		SquareActivity.markEffectRunning(activity);
	}

	final EditBarClickListener editBarListener;
}
