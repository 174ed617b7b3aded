/*
 * Seek-bar listener that maps the bar's progress to the text alpha in reverse and redraws the text
 * view on each change.
 */
package org.cyvirix.instatextview.online;

import android.widget.SeekBar;

final class ShadowSeekListener
  implements SeekBar.OnSeekBarChangeListener
{
	final OnlineBasicShadowView shadowView;
  ShadowSeekListener(OnlineBasicShadowView view)
  {
    shadowView = view;
  }

  @Override
  public final void onProgressChanged(SeekBar seekBar, int i, boolean flag)
  {
	  // Progress 0 gives full alpha, 255, and progress 55 gives 200, so moving the bar right makes
	  // the text more transparent.
	  shadowView.textView.setTextAlpha(255 - i);
	  shadowView.textView.invalidate();
  }

  @Override
  public final void onStartTrackingTouch(SeekBar seekBar)
  {
  }

  @Override
  public final void onStopTrackingTouch(SeekBar seekBar)
  {
  }
}
