/*
 * Makes any click on the view it is attached to collapse the panel through
 * DropdownActivity.collapsePanel.
 */
package org.cyvirix.lib.dropdown;

import android.view.View;

class PanelClickListener implements View.OnClickListener
{
	final DropdownActivity panel;

	PanelClickListener(DropdownActivity panel0)
	{
		panel = panel0;
	}

	@Override
	public void onClick(View view)
	{
		panel.collapsePanel();
	}
}
