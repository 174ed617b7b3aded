/*
 * Marker interface with no methods, so it places no requirements on implementers.
 */
package org.cyvirix.lib.collagelib;

public abstract interface MaskSelectionListener
{
}
