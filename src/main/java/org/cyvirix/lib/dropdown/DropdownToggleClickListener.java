/*
 * Handles taps on the dropdown toggle and flips panel.isExpanded on each one. On expand with no
 * item adapter yet, it starts a photo load, and the load callback later fills the panel through
 * DropdownActivity.applyPhotos. On expand with an adapter, it shows the loaded items, swaps the
 * label for a hint and starts the expand animation. On collapse it hides the items and resets the
 * arrow.
 */
package org.cyvirix.lib.dropdown;

import android.os.Build;
import android.view.View;

import org.cyvirix.lib.photo.AsyncPhotoLoader;
import org.cyvirix.lib.photo.PhotoLoadConfig;
import org.cyvirix.lib.photo.PhotoLoader;

class DropdownToggleClickListener implements View.OnClickListener
{
	final DropdownActivity panel;

	DropdownToggleClickListener(DropdownActivity panel0)
	{
		panel = panel0;
	}

	@Override
	public void onClick(View view)
	{
		if(panel.isExpanded == false)
		{
			// The flag is set before any work, so a second tap while photos are still loading
			// takes the collapse branch.
			panel.isExpanded = true;

			panel.beforeExpand();

			if(panel.itemAdapter == null) //photos not loaded yet
			{
				// API level 10 and below load through a PhotoLoader; newer levels use the shared
				// AsyncPhotoLoader.
				if(Build.VERSION.SDK_INT <= 10){
					PhotoLoadConfig req = new PhotoLoadConfig();
					PhotoLoader task = new PhotoLoader(panel.getAppContext(), req);
					task.setListener(new ToggleLoadCallback(this));
					task.load();
				}
				else
				{
					PhotoLoadConfig req = new PhotoLoadConfig();
					AsyncPhotoLoader.init(panel, req);
					AsyncPhotoLoader service = AsyncPhotoLoader.getInstance();
					service.setListener(new ToggleLoadCallbackNew(this));
					service.load();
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
				
				// The current label is kept in savedLabel so ExpandAnimationListener can put it
				// back when its animation ends.
				panel.savedLabel = panel.labelView.getText().toString();
				panel.labelView.setText(
						panel.getResources().getString(StringIds.selectHint));
				panel.startExpandAnimation();
			}

			// Runs on both expand paths, including while a photo load is still pending.
			panel.afterToggle();
		}
		else
		{
			panel.isExpanded = false;
			//hide groups
			panel.hideItems();
			if(panel.showArrowIcon)
			{
				panel.arrowView.setImageResource(IdConstantsPair2.arrowDown);
			}
		}
	}
}
