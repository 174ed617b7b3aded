package com.miribex.squaremaker.collage.my;

import android.view.View;

import org.cyvirix.lib.resource.view.ItemClickListener;

/**
 * Forwards bottom bar item selections to the bar's listener; with no listener set, clicks are
 * ignored.
 */
final class FrameBarListener implements ItemClickListener
{
	  final CollageFrameBar bar;
	  
	  FrameBarListener(CollageFrameBar param) {
		this.bar = param;
	}

	@Override
	public void onItemSelected(View paramView, int paramInt, String paramString)
    {
	      if (bar.listener != null)
	        bar.listener.onItemSelected(paramView, paramInt, paramString);
    }
}
