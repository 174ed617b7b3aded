/*
 * Relays progress changes from the four adjust seek bars to the owning panel's AdjustListener,
 * tagging each with a type code and copying the value into the panel's matching progress field.
 */
package com.miribex.squaremaker.collage.adjust;

import android.widget.SeekBar;

final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
  final ViewTemplateAdjust owner;

  SeekBarListener(ViewTemplateAdjust owner) {
    this.owner = owner;
  }

  @Override
  public final void onProgressChanged(SeekBar seekBar, int progress,
      boolean fromUser) {
    if (owner.listener == null) {
      return;
    }
    // seekEnabled is shared by all four listeners on the owner and is only set in
    // onStartTrackingTouch, so progress changes before the first touch on any bar are not
    // reported.
    if (owner.seekEnabled) {
      if (seekBar == owner.outerSeekBar) {
        owner.listener.onValuesChanged(1, progress);
        owner.outerProgress = progress;
      } else if(seekBar == owner.innerSeekBar) {
        owner.listener.onValuesChanged(2, progress);
        owner.innerProgress = progress;
      }else if(seekBar == owner.cornerSeekBar) {
        owner.listener.onValuesChanged(3, progress);
        owner.cornerProgress = progress;
      }else{
        owner.listener.onValuesChanged(4, progress);
        owner.rotationProgress = progress;
      }
    }

  }

  @Override
  public final void onStartTrackingTouch(SeekBar seekBar) {
    owner.seekEnabled = true;
  }

  @Override
  public final void onStopTrackingTouch(SeekBar seekBar) {

  }
}
