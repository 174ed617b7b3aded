/*
 * Press and release notices from a cell; onPress gets the cell's index.
 */
package org.cyvirix.lib.collagelib;

public interface TouchCallback
{

	void onRelease();

	void onPress(int k);
}
