/*
 * Callback that receives the zero-based position of the tapped group.
 */
package com.miribex.squaremaker.square.bg;

public interface BgGroupSelectListener
{
    public abstract void onGroupSelected(int i);
}
