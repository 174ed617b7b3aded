/*
 * Callback the banner adapter calls with the resource whose button was tapped.
 */
package org.cyvirix.lib.onlinestore.widget;

import org.cyvirix.lib.onlinestore.material.WBMaterialRes;

public interface OnBannerSelectedListener {
    void onSelected(WBMaterialRes resource);
}
