/*
 * Hides the owning template's popup on any touch of its content, and returns false so the touch is
 * not consumed.
 */
package org.cyvirix.lib.collagelib;

import android.view.MotionEvent;
import android.view.View;

final class TouchDismissListener implements View.OnTouchListener
{
	final LibTemplateView owner;

	TouchDismissListener(LibTemplateView framecollageview)
	{
		owner = framecollageview;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event)
	{
		owner.hidePopup();
		return false;
	}
}
