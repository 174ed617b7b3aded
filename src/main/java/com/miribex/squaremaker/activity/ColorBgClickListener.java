/*
 * Toggles the background panel on each click. A first click builds a SquareBgGroupBarNewView,
 * wires it to a ColorBgItemListener and adds it, centred, to the activity's toolbar container. The
 * next click releases its background and clears the field. The activity's bgGroupBar field is the
 * shared state that decides which branch runs.
 */
package com.miribex.squaremaker.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.miribex.squaremaker.square.bg.SquareBgGroupBarNewView;
import com.miribex.squaremakerrp.R;

final class ColorBgClickListener implements View.OnClickListener {
	ColorBgClickListener(SquareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.refreshToolIcons();
		com.flurry.android.FlurryAgent.logEvent("SquareClickColorBgEffect");
		
		activity.hideToolPanels();
		// Clearing the pending frosted-glass flag makes the next frosted-glass selection apply the
		// effect again, instead of only revealing the seek bar.
		activity.shadowPending = false;

		if (activity.bgGroupBar != null) {
			activity.bgGroupBar.releaseBackground();
			activity.bgGroupBar = null;
			activity.releaseViews();
		} else {
			activity.releaseViews();
			activity.bgGroupBar = new SquareBgGroupBarNewView(activity);
			activity.bgGroupBar.setListener(new ColorBgItemListener(this));
			FrameLayout.LayoutParams lps = (FrameLayout.LayoutParams) activity.bgGroupBar
					.getLayoutParams();
			// A newly built bar has no layout params yet, so full-width, content-height params are
			// created for it.
			if (lps == null) {
				lps = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT,
						FrameLayout.LayoutParams.WRAP_CONTENT);
			}
			lps.gravity = Gravity.CENTER;
			if (activity.toolbarContainer.indexOfChild(activity.bgGroupBar) < 0) {
				activity.toolbarContainer.addView(activity.bgGroupBar, lps);
				activity.toolbarContainer.invalidate();
				activity.toolbarContainer.requestLayout();
			}
			SquareActivity.ignoreEvent();
			activity.bgGroupBar.startAnimation(activity.createShortSlide(95));
			activity.setToolPressed(R.id.square_colorfulbg);
		}
	}

	final SquareActivity activity;
}
