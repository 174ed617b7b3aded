/*
 * Moves the adjust bar to whichever adjustment the user picks on the mode bar. On each selection
 * it records the mode code in the owning SquareAdjustBarView, where that code later decides which
 * filter applyAdjustment edits. It then puts that adjustment's stored value back on the seek bar,
 * reading and writing the owner's package-private fields directly.
 */
package com.miribex.squaremaker.square.adjust;

import android.view.View;

import org.cyvirix.lib.resource.view.ItemClickListener;

final class ModeChangeListener implements ItemClickListener
{
    final SquareAdjustBarView owner;

    ModeChangeListener(SquareAdjustBarView switchtextviewbar)
    {
        super();
        owner = switchtextviewbar;
    }

    @Override
    public void onItemSelected(View view, int idx, String colorValue)
    {
        // Only the fourteen codes below are handled; any other idx leaves both the mode and the
        // bar untouched. These codes must be the same ones that SquareAdjustBarView switches on.
        switch(idx)
        {
        case 0xFF01:{
        	owner.mode = 0xFF01;
        	// setProgress triggers SeekBarListener.onProgressChanged when the value differs, so
        	// the callback gets onValueChanged. No stop-tracking event follows, so a mode switch
        	// alone does not touch the filter group.
        	owner.seekBar.setProgress(owner.brightness);
        	break;
        }
        case 0xFF02:{
        	owner.mode = 0xFF02;
        	owner.seekBar.setProgress(owner.contrast);
        	break;
        }
        case 0xFF03:{
        	owner.mode = 0xFF03;
        	owner.seekBar.setProgress(owner.saturation);
        	break;
        }
        case 0xFF04:{
        	owner.mode = 0xFF04;
        	owner.seekBar.setProgress(owner.exposure);
        	break;
        }
        case 0xFF05:{
        	owner.mode = 0xFF05;
        	owner.seekBar.setProgress(owner.whiteBalance);
        	break;
        }
        case 0xFF06:{
        	owner.mode = 0xFF06;
        	owner.seekBar.setProgress(owner.sharpness);
        	break;
        }
        
        case 0xFF07:{
        	owner.mode = 0xFF07;
        	// The gamma mode restores the stored gamma value, so the bar shows
        	// gamma while gamma is being edited.
        	owner.seekBar.setProgress(owner.gamma);
        	break;
        }
        case 0xFF08:{
        	owner.mode = 0xFF08;
        	owner.seekBar.setProgress(owner.hue);
        	break;
        }
        case 0xFF09:{
        	owner.mode = 0xFF09;
        	owner.seekBar.setProgress(owner.shadows);
        	break;
        }
        case 0xFF10:{
        	owner.mode = 0xFF10;
        	owner.seekBar.setProgress(owner.highlights);
        	break;
        }
        case 0xFF11:{
        	owner.mode = 0xFF11;
        	owner.seekBar.setProgress(owner.red);
        	break;
        }
        case 0xFF12:{
        	owner.mode = 0xFF12;
        	owner.seekBar.setProgress(owner.green);
        	break;
        }
        case 0xFF13:{
        	owner.mode = 0xFF13;
        	owner.seekBar.setProgress(owner.blue);
        	break;
        }
        case 0xFF14:{
        	owner.mode = 0xFF14;
        	owner.seekBar.setProgress(owner.vignette);
        	break;
        }
        }
        
    }
}
