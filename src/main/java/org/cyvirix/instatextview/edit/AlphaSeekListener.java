/*
 * Seek bar listener that sets the edit view's text effect alpha to 255 minus the progress and
 * redraws. Higher progress means more transparent: progress 0 gives alpha 255 and progress 55
 * gives 200.
 */
package org.cyvirix.instatextview.edit;

import android.widget.SeekBar;

final class AlphaSeekListener
  implements SeekBar.OnSeekBarChangeListener
{
  final EditTextView editView;

  AlphaSeekListener(EditTextView editView)
  {
    this.editView = editView;
  }

  public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
  {
    this.editView.textView.setEffectAlpha(255 - progress);
    this.editView.textView.invalidate();
  }

  public final void onStartTrackingTouch(SeekBar seekBar)
  {
  }

  public final void onStopTrackingTouch(SeekBar seekBar)
  {
  }
}
