package org.cyvirix.lib.dropdown;

import android.os.Build;
import android.view.View;

import org.cyvirix.lib.photo.PhotoRequest;
import org.cyvirix.lib.photo.PhotoService;
import org.cyvirix.lib.photo.PhotoTask;

/**
 * Click handler for the dropdown toggle; flips the panel between expanded and collapsed.
 */
class ToggleClickListener2 implements View.OnClickListener
{
	final DropdownActivity panel;

	ToggleClickListener2(DropdownActivity panel0)
	{
		panel = panel0;
	}

	@Override
	public void onClick(View view)
	{
		// The flag is set before any work so a second click while photos load takes the collapse
		// branch.
		if(panel.isExpanded == false)
		{
			panel.isExpanded = true;

			panel.beforeExpand();

			// With no adapter yet, photos are loaded first and the panel is filled by the load
			// callback instead of here.
			if(panel.itemAdapter == null) //photos not loaded yet
			{
				// API level 10 and below load through a PhotoTask; newer levels bind to
				// PhotoService.
				if(Build.VERSION.SDK_INT <= 10){
					PhotoRequest req = new PhotoRequest();
					PhotoTask task = new PhotoTask(panel.getAppContext(), req);
					task.setListener(new ToggleLoadCallback(this));
					task.execute();
				}
				else
				{
					PhotoRequest req = new PhotoRequest();
					PhotoService.bind(panel, req);
					PhotoService service = PhotoService.getInstance();
					service.setListener(new ToggleLoadCallbackNew(this));
					service.start();
				}
			}
			else
			{
				//show groups
				panel.contentView.setVisibility(View.VISIBLE);
				panel.showItems();
				
				if(panel.showArrowIcon)
				{
					panel.arrowView.setImageResource(IdConstantsPair2.arrowUp);
				}
				else
				{
					panel.findViewById(ViewIds.toggle).setVisibility(View.INVISIBLE);
				}
				
				// The current label is kept so ExpandAnimationListener can restore it when the
				// animation ends.
				panel.savedLabel = panel.labelView.getText().toString();
				panel.labelView.setText(
						panel.getResources().getString(StringIds.selectHint));
				panel.startExpandAnimation();
			}

			// Runs in both branches, whether photos were already loaded or a load was just
			// started.
			panel.afterToggle();
		}
		else
		{
			panel.isExpanded = false;
			//hide groups
			panel.hideItems();
			panel.arrowView.setImageResource(IdConstantsPair2.arrowDown);
		}
	}
}
