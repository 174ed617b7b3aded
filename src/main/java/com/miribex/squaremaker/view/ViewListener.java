/*
 * Marker interface with no methods; nothing is required of implementers.
 */
package com.miribex.squaremaker.view;

public abstract interface ViewListener
{
}
