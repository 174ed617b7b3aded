/*
 * Applies the option picked in the background panel to either the collage template view or the
 * single-picture sizeView, chosen by the activity's hasCollageAdjust flag. Index 0 fills with
 * white, 1 fills with black, 2 toggles a shadow, 3 applies frosted glass and 4 applies mosaic.
 * Indices 5 to 7 open a further bar through showBgBar. The flags shadowPending and mosaicActive
 * record which of frosted glass or mosaic is active, so picking the same one again only reveals
 * the seek bar. The colour fills clear both flags, and each of the two effects clears the other's
 * flag.
 */
package com.miribex.squaremaker.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.miribex.squaremaker.square.bg.BgGroupSelectListener;
import com.miribex.squaremaker.view.FillType;
import com.miribex.squaremakerrp.R;

final class ColorBgItemListener implements BgGroupSelectListener {
	ColorBgItemListener(ColorBgClickListener listener) {
		this.colorBgListener = listener;
	}

	@Override
	public void onGroupSelected(int selectIndex) {
		SquareActivity activity = colorBgListener.activity;
		// The seek bar is hidden first; only the frosted-glass and mosaic branches show it again.
		activity.findViewById(R.id.square_seekBar).setVisibility(View.INVISIBLE);
		switch (selectIndex) {
		case 3:
			// 毛玻璃效果
			if (!activity.shadowPending) {
				activity.shadowPending = true;
				activity.mosaicActive = false;
				activity.adjustChanged = false;
				SquareActivity.markEffectUsed(activity, EffectType.FROSTEDGLASSEFFECT);
				if(activity.hasCollageAdjust){
					if(activity.templateView != null){
						activity.templateView.applyFrostedGlass(0.2f);
					}
				}else{
					// The 0.98 scale is applied only while isNonSquare is false, and that flag is
					// then set, so repeated frosted-glass or mosaic picks do not shrink the
					// picture again.
					if (!activity.isNonSquare) {
						activity.sizeView.setPictureScale(0.98f);
						activity.isNonSquare = true;
					}
					activity.panelShown = false;
					SquareActivity.markEffectUsed(activity, EffectType.FROSTEDGLASSEFFECT);
					if (activity.sizeView != null) {
						activity.sizeView.setBlurBackground(0.2f);
					}
				}
				com.flurry.android.FlurryAgent.logEvent("SquareClickFrostedGlassEffect");
				SquareActivity.markEffectRunning(activity);
				SquareActivity.markEffectUsed(activity, EffectType.FROSTEDGLASSEFFECT);
				// The seek bar spans 0 to 100 and starts at 20, matching the 0.2 blur strength
				// just applied.
				activity.seekBar.setMax(100);
				activity.seekBar.setProgress(20);
			}
			activity.seekBar.setVisibility(View.VISIBLE);
			activity.seekBar.invalidate();
			break;
		case 0:
			// A collage colour fill clears any earlier template background before setting the
			// plain colour. The single-picture path also stores the colour in sizeView.bgColor and
			// marks the adjustment as changed.
			if(activity.hasCollageAdjust){
				activity.templateView.clearBackground();
				activity.templateView.setBackgroundColor(Color.WHITE);
				activity.shadowPending = false;
			}else{
			activity.hideToolPanels();
			ColorDrawable bg = new ColorDrawable(Color.WHITE);
			activity.sizeView.bgColor = Color.WHITE;
			activity.sizeView.setDrawableBackground(bg, FillType.COLOR);
			SquareActivity.markEffectUsed(activity, EffectType.COLORFULBACKGROUNDEFFECT);
			activity.shadowPending = false;
			activity.adjustChanged = true;
			}
			SquareActivity.markEffectRunning(activity);
			activity.mosaicActive = false;
			break;
		case 1:
			if(activity.hasCollageAdjust){
				activity.templateView.clearBackground();
				activity.templateView.setBackgroundColor(Color.BLACK);
				activity.shadowPending = false;
			}else{
			activity.hideToolPanels();
			ColorDrawable bg = new ColorDrawable(Color.BLACK);
			activity.sizeView.bgColor = Color.BLACK;
			activity.sizeView.setDrawableBackground(bg, FillType.COLOR);
			SquareActivity.markEffectUsed(activity, EffectType.COLORFULBACKGROUNDEFFECT);
			activity.shadowPending = false;
			activity.adjustChanged = true;
			}
			SquareActivity.markEffectRunning(activity);
			activity.mosaicActive = false;
			break;
		case 5:
			activity.showBgBar(0);
			break;
		case 6:
			activity.showBgBar(1);
			break;
		case 7:
			activity.showBgBar(2);
			break;
		case 2:
			activity.pendingCount = 1;
			SquareActivity.markEffectRunning(activity);
			activity.mosaicActive = false;
			activity.adjustChanged = false;
			if(activity.hasCollageAdjust){
				if (activity.templateView != null) {
					// In collage mode shadowEnabled flips on each selection: the first applies a
					// black shadow and the next removes it.
					if (!activity.shadowEnabled) {
						activity.shadowEnabled = true;

						activity.templateView.setShadow(activity.shadowEnabled, Color.rgb(0, 0, 0));
						
						activity.templateView.applyShadow();
					} else {
						activity.shadowEnabled = false;
						activity.templateView.removeShadow();
					}
				}
				SquareActivity.markEffectUsed(activity, EffectType.SHADOWNEFFECT);
			}else{
			// Shadow toggling for a single picture is handed to the activity's static helper.
			SquareActivity.toggleShadowEffect(activity);
			}
			break;
		case 4:
			// Mosaic also turns the shadow flags off. Its seek bar spans 0 to 10 and starts at 1.
			if (!activity.mosaicActive) {
				activity.mosaicActive = true;
				activity.shadowPending = false;
				activity.adjustChanged = false;
				activity.shadowEnabled = false;
				if(activity.hasCollageAdjust){
					if (activity.templateView != null) {
						activity.templateView.applyMosaic(4);
					}
				}else{
					activity.pendingCount = 2;
					if (!activity.isNonSquare) {
						activity.sizeView.setPictureScale(0.98f);
						activity.isNonSquare = true;
					}

					if (activity.sizeView != null) {
						activity.sizeView.setMosaicBackground(4);
					}
				}
				SquareActivity.ignoreEvent();
				SquareActivity.markEffectRunning(activity);
				SquareActivity.markEffectUsed(activity, EffectType.MOSAICEFFECT);
				activity.seekBar.setVisibility(View.VISIBLE);
				activity.seekBar.setMax(10);
				activity.seekBar.setProgress(1);
				activity.seekBar.invalidate();
			}
			activity.seekBar.setVisibility(View.VISIBLE);
			activity.seekBar.invalidate();
			break;
		// Indices outside 0 to 7 change nothing.
		default:
			break;
		}
	}

	final ColorBgClickListener colorBgListener;
}
