/*
 * Maps the opacity seek bar to the style view's effect alpha, inverted so that more progress means
 * more transparent: progress 0 gives alpha 255 and progress 55 gives 200. The view is redrawn on
 * each change.
 */
package org.cyvirix.instatextview.online;

import android.widget.SeekBar;

final class OpacitySeekListener implements SeekBar.OnSeekBarChangeListener {
   final OnlineEditTextView view;

   OpacitySeekListener(OnlineEditTextView editView) {
      this.view = editView;
   }

   @Override
   public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	   this.view.styleView.setEffectAlpha(255 - progress);
	   this.view.styleView.invalidate();
   }

   @Override
   public final void onStartTrackingTouch(SeekBar seekBar) {
   }

   @Override
   public final void onStopTrackingTouch(SeekBar seekBar) {
   }
}
