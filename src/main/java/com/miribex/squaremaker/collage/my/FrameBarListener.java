/*
 * Passes each item selection from the frame bar's image strip straight to the bar's listener, and
 * ignores it while none is set.
 */
package com.miribex.squaremaker.collage.my;

import android.view.View;

import org.cyvirix.lib.resource.view.ItemClickListener;

final class FrameBarListener implements ItemClickListener
{
	  final CollageFrameBar bar;
	  
	  FrameBarListener(CollageFrameBar frameBar) {
		this.bar = frameBar;
	}

	@Override
	public void onItemSelected(View view, int id, String text)
    {
	      if (bar.listener != null)
	        bar.listener.onItemSelected(view, id, text);
    }
}
