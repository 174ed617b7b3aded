/*
 * Toggles the edit bar. When the activity already holds one, the click drops the reference and
 * releases views. Otherwise it builds a SquareEditBarView, sets its fill-scale mode, attaches an
 * EditItemListener and adds it at the bottom of the toolbar container.
 */
package com.miribex.squaremaker.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.miribex.squaremaker.widget.SquareEditBarView;
import com.miribex.squaremakerrp.R;

import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

final class EditBarClickListener implements View.OnClickListener {
	EditBarClickListener(SquareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.refreshToolIcons();
		
		activity.hideToolPanels();
		if (activity.editBarView != null) {
			activity.editBarView = null;
			activity.releaseViews();
		} else {
			activity.releaseViews();
			if (activity.editBarView == null) {
				activity.editBarView = new SquareEditBarView(activity);

				// Collage mode hides the fill-scale control. In single-picture mode the bar's mode
				// is 1 while the picture is fit to screen and 2 otherwise, the same mapping
				// EditItemListener leaves behind after it toggles the display type.
				if(activity.hasCollageAdjust){
					activity.editBarView.hideFillScale();
				}else{
				if (activity.sizeView != null) {
					if (activity.sizeView.getDisplayType() == ImageViewTouchBase.DisplayType.FIT_TO_SCREEN) {
						if (activity.editBarView != null)
							activity.editBarView.setFillScaleMode(1);
					} else {
						if (activity.editBarView != null)
							activity.editBarView.setFillScaleMode(2);
					}
				}
				}

				activity.editBarView.setListener(new EditItemListener(this));
			}
			FrameLayout.LayoutParams lps = (FrameLayout.LayoutParams) activity.editBarView
					.getLayoutParams();
			if (lps == null) {
				lps = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT,
						FrameLayout.LayoutParams.WRAP_CONTENT);
			}
			lps.gravity = Gravity.BOTTOM;
			if (activity.toolbarContainer.indexOfChild(activity.editBarView) < 0)
				activity.toolbarContainer.addView(activity.editBarView, lps);
			activity.editBarView.startAnimation(activity.createShortSlide(70));

			SquareActivity.ignoreEvent();

			activity.setToolPressed(R.id.square_edit);
		}
	}

	final SquareActivity activity;
}
