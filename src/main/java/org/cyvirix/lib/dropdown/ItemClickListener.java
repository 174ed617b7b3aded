/*
 * Handles a tap on a list item. If no photos are loaded, it forwards the tap to the toggle so
 * loading begins. Otherwise it hands that item's photo list to a PhotoGridFragment, sets the label
 * from the adapter, and slides the content view away, and CollapseAnimationListener finishes the
 * collapse.
 */
package org.cyvirix.lib.dropdown;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import java.util.List;

class ItemClickListener implements AdapterView.OnItemClickListener
{
	final DropdownActivity panel;

	ItemClickListener(DropdownActivity panel0)
	{
		panel = panel0;
	}

	@Override
	public void onItemClick(final AdapterView parent, final View view, final int position, final long id)
	{
		if(panel.itemAdapter == null)
		{
			//call toggle click listener
			panel.findViewById(ViewIds.toggle).performClick();
			return;
		}
		
		// Each adapter item is taken to be the List of photos for its position, so the cast fails
		// if the adapter returns anything else.
		final List photos = (List) panel.itemAdapter.getItem(position);

		//setup grid
		panel.selectedIndex = position;

		// The fragment is created and added once and kept in panel.gridFragment; later taps stop
		// its adapter, swap in the new list and show it again.
		if(panel.gridFragment == null)
		{
			panel.gridFragment = new PhotoGridFragment();
			panel.gridFragment.enableLargeLayout();
			panel.gridFragment.setContext(panel);
			// The activity must implement PhotoSelectListener, else this cast throws a
			// ClassCastException.
			panel.gridFragment.setListener((PhotoSelectListener) panel);
			panel.gridFragment.setPhotos(photos);
			panel.getSupportFragmentManager()
			.beginTransaction()
			.add(ViewIds.fragmentContainer, panel.gridFragment)
			.commit();
		}
		else
		{
			panel.gridFragment.stopAdapter();
			panel.gridFragment.setContext(panel);
			panel.gridFragment.setPhotos(photos);
			
			FragmentTransaction trans = panel.getSupportFragmentManager().beginTransaction();
			trans.show(panel.gridFragment);
			trans.commit();
		}

		//close panel
		final String title = panel.itemAdapter.getPhotoPath(position);
		panel.labelView.setText(title);
		
		//start animation
		final Animation slide = AnimationUtils
				.loadAnimation(panel, IdConstantsPair.slideAnimation);
		panel.contentView.startAnimation(slide);
		slide.setAnimationListener(new CollapseAnimationListener(this));
	}
}
