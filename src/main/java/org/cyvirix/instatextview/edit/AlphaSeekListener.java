package org.cyvirix.instatextview.edit;

import android.widget.SeekBar;

/**
 * Maps the seek bar onto the stroke width in reverse: progress 0 gives 255 and progress 255 gives
 * 0.
 */
final class AlphaSeekListener
  implements SeekBar.OnSeekBarChangeListener
{
  final EditTextView editView;

  AlphaSeekListener(EditTextView paramEditTextView)
  {
    this.editView = paramEditTextView;
  }

  public final void onProgressChanged(SeekBar paramSeekBar, int paramInt, boolean paramBoolean)
  {
    this.editView.textView.setStrokeWidth(255 - paramInt);
    this.editView.textView.invalidate();
  }

  public final void onStartTrackingTouch(SeekBar paramSeekBar)
  {
  }

  public final void onStopTrackingTouch(SeekBar paramSeekBar)
  {
  }
}
