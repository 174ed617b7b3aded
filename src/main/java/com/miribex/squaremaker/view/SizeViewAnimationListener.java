/*
 * Installs SizeView's new bottom background when an animation ends and recycles the drawable it
 * replaces.
 */
package com.miribex.squaremaker.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;

final class SizeViewAnimationListener
  implements Animation.AnimationListener
{
	final SizeView view;

	SizeViewAnimationListener(SizeView sizeView) {
		view = sizeView;
	}
  
	@Override
	public final void onAnimationEnd(Animation animation) {
		Drawable oldBackground = view.bottomBgView.getBackground();
		// Null is applied first, before the old drawable may be recycled, and backgroundDrawable
		// is applied only at the end.
		SizeView.applyBottomBackground(view, null);
		// Only a BitmapDrawable is recycled, and not when the new background wraps the same
		// bitmap, because that bitmap is about to be shown again.
		if ((oldBackground instanceof BitmapDrawable)) {
			Bitmap oldBitmap = ((BitmapDrawable)oldBackground).getBitmap();
			if ((view.backgroundDrawable instanceof BitmapDrawable)) {
				if (oldBitmap != ((BitmapDrawable)view.backgroundDrawable).getBitmap()) {
					SizeView.recycleDrawable(oldBackground);
				}
			} else {
				SizeView.recycleDrawable(oldBackground);
			}
		}
		SizeView.applyBottomBackground(view, view.backgroundDrawable);
	}
  
	@Override
	public final void onAnimationRepeat(Animation animation) {
	}
  
	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
