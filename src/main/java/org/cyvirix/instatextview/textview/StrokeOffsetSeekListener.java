/*
 * Seek bar handler that treats progress as dp, converts it to pixels with the owner's context,
 * sets the result as the text view's line spacing and redraws the view.
 */
package org.cyvirix.instatextview.textview;

import android.widget.SeekBar;

import org.cyvirix.lib.sysutillib.ScreenInfoUtil;

final class StrokeOffsetSeekListener
  implements SeekBar.OnSeekBarChangeListener
{

  StrokeOffsetSeekListener(BasicStokeView view)
  {
    owner = view;
  }

  @Override
  public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
  {
	  // The conversion happens on every progress change, including changes that do not come from
	  // the user.
	  owner.textFixedView.setLineSpacing(ScreenInfoUtil.dip2px(owner.getContext(), progress));
	  owner.textFixedView.invalidate();
  }

  @Override
  public final void onStartTrackingTouch(SeekBar seekBar)
  {
  }

  @Override
  public final void onStopTrackingTouch(SeekBar seekBar)
  {
  }

  final BasicStokeView owner;
}
