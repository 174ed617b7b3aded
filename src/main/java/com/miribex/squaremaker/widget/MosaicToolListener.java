/*
 * Marker interface with no methods; implementers take on no obligations.
 */
package com.miribex.squaremaker.widget;

public abstract interface MosaicToolListener {
}
