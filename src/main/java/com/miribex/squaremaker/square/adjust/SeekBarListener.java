/*
 * Forwards seek bar movement: every progress change goes to the callback, and the end of a drag
 * applies the final value to the filter group before reporting that group.
 */
package com.miribex.squaremaker.square.adjust;

import android.widget.SeekBar;

final class SeekBarListener implements SeekBar.OnSeekBarChangeListener
{
    final SquareAdjustBarView owner;

    SeekBarListener(SquareAdjustBarView squareAdjustBarView)
    {
        super();
        owner = squareAdjustBarView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean flag)
    {
        if (owner.callback != null)
        {
            owner.callback.onValueChanged(i);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
    	
    	// Runs before the callback so that the group it receives already holds the new value.
    	owner.applyAdjustment(seekBar.getProgress());
    	
    	if(owner.callback != null){
    		owner.callback.onFilterGroupChanged(owner.filterGroup);
    	}
    	
    }
}
