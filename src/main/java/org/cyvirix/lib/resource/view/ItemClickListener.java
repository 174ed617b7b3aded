package org.cyvirix.lib.resource.view;

import android.view.View;

/**
 * called when the user selects an item, tells which item is selected
 * 
 *
 */
public interface ItemClickListener {
	
	/**
	 * The id is the item's "id" if it has one, otherwise its index.
	 */
	public void onItemSelected(View view,int id, String text);

}
