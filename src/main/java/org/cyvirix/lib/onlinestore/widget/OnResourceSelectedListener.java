/*
 * Callback the resource adapter calls with the resource whose thumbnail was tapped.
 */
package org.cyvirix.lib.onlinestore.widget;

import org.cyvirix.lib.onlinestore.material.WBMaterialRes;

public interface OnResourceSelectedListener {
    void onSelected(WBMaterialRes material);
}
