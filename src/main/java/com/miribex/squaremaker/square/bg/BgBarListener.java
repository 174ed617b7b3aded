/*
 * Callbacks the bar's click handlers call: onBackClicked for the back tap, and onResourceSelected
 * with the tapped item.
 */
package com.miribex.squaremaker.square.bg;

import org.cyvirix.lib.resource.BaseResource;

public interface BgBarListener
{

    public abstract void onBackClicked();

    public abstract void onResourceSelected(BaseResource resource);
}
