/*
 * Seek-bar listener that passes each progress value through ScreenInfoUtil.dip2px, using the
 * stroke view's context, and applies the result as the stroke style's line spacing.
 */
package org.cyvirix.instatextview.online;

import android.widget.SeekBar;

import org.cyvirix.lib.sysutillib.ScreenInfoUtil;

final class StrokeGapSeekListener
  implements SeekBar.OnSeekBarChangeListener
{
	final OnlineBasicStokeView strokeView;
  StrokeGapSeekListener(OnlineBasicStokeView view)
  {
	  strokeView = view;
  }

  @Override
  public final void onProgressChanged(SeekBar seekBar, int i, boolean flag)
  {
	  strokeView.strokeStyle.setLineSpacing(ScreenInfoUtil.dip2px(strokeView.getContext(), i));
	  // The style is invalidated after each change so the new spacing is drawn while the bar is
	  // dragged.
	  strokeView.strokeStyle.invalidate();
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
