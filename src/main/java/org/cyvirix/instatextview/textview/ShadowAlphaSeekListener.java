/*
 * Seek bar handler that sets the text view's alpha from the bar's progress and redraws the view on
 * every change.
 */
package org.cyvirix.instatextview.textview;

import android.widget.SeekBar;

final class ShadowAlphaSeekListener
  implements SeekBar.OnSeekBarChangeListener
{
 
  ShadowAlphaSeekListener(BasicShadowView view)
  {
  	owner = view;
  }

  @Override
  public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
  {
    // The value is inverted, so progress 0 gives alpha 255 and progress 55 gives alpha 200.
    owner.textFixedView.setTextAlpha(255 - progress);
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

  final BasicShadowView owner;
}
