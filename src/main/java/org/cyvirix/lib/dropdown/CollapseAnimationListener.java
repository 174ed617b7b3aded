/*
 * Finishes the collapse that ItemClickListener starts. When the slide animation ends, it marks the
 * panel collapsed, clears and hides the content view, and restores the closed-state indicator. It
 * reaches the panel through the click listener's field.
 */
package org.cyvirix.lib.dropdown;

import android.view.View;
import android.view.animation.Animation;

class CollapseAnimationListener implements Animation.AnimationListener
{
	final ItemClickListener itemClick;

	CollapseAnimationListener(final ItemClickListener itemClick0)
	{
		itemClick = itemClick0;
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		itemClick.panel.isExpanded = false;

		itemClick.panel.contentView.clearAnimation();
		itemClick.panel.contentView.setVisibility(View.INVISIBLE);

		// With the arrow icon, the arrow is turned back down; otherwise the toggle view, hidden on
		// expand, is shown again.
		if(itemClick.panel.showArrowIcon)
		{
			itemClick.panel.arrowView.setImageResource(IdConstantsPair2.arrowDown);
		}
		else
		{
			itemClick.panel.findViewById(ViewIds.toggle).setVisibility(View.VISIBLE);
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
