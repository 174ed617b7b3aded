/*
 * When the animation it listens to ends, it restores the label saved in savedLabel, clears and
 * hides the content view, and shows the closed-state arrow or toggle again.
 */
package org.cyvirix.lib.dropdown;

import android.view.View;
import android.view.animation.Animation;

class ExpandAnimationListener implements Animation.AnimationListener
{
	final DropdownActivity panel;

	ExpandAnimationListener(DropdownActivity panel0)
	{
		panel = panel0;
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		// The null check makes the callback a no-op when the panel has no content view, so no view
		// below is touched then.
		if(panel.contentView != null)
		{
			panel.labelView.setText(panel.savedLabel);
			panel.contentView.clearAnimation();
			panel.contentView.setVisibility(View.INVISIBLE);
			
			if(panel.showArrowIcon)
			{
				panel.arrowView.setImageResource(IdConstantsPair2.arrowDown);
			}
			else
			{
				panel.findViewById(ViewIds.toggle).setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{
	}

	@Override
	public void onAnimationStart(Animation animation)
	{
	}
}
