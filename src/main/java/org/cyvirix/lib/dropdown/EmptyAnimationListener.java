/*
 * An animation listener whose three callbacks do nothing, so attaching it makes an animation run
 * with no reaction at its start, repeat or end.
 */
package org.cyvirix.lib.dropdown;

import android.view.animation.Animation;

class EmptyAnimationListener implements Animation.AnimationListener
{
	final DropdownActivity panel;

	EmptyAnimationListener(DropdownActivity panel0)
	{
		panel = panel0;
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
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
