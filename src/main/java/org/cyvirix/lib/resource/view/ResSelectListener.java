/*
 * Told which resource was chosen and at which position.
 */
package org.cyvirix.lib.resource.view;

import org.cyvirix.lib.resource.BaseResource;

public interface ResSelectListener {

	public void onResSelected(BaseResource res, int pos);
	
}
