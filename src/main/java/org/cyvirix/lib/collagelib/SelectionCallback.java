/*
 * Receives the index of a cell chosen by long press.
 */
package org.cyvirix.lib.collagelib;

public interface SelectionCallback
{

	void onSelect(int j);
}
