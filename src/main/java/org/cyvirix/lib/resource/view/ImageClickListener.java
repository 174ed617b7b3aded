/*
 * Handles a click on one item view of a ResImageLayout. It shows the item's selected image,
 * restores the previously selected view's normal image and background, and moves the layout's
 * selection to the clicked view. It then reports the id and text to the layout's
 * ItemClickListener, and does nothing at all when the layout has no listener.
 */
package org.cyvirix.lib.resource.view;

import android.graphics.Bitmap;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import java.util.Map;

import org.cyvirix.lib.res.ViewIds;

final class ImageClickListener implements OnClickListener {

	ImageClickListener(ResImageLayout layout, Map map) {
		this.layout = layout;
		this.map = map;
	}

	private final Map map;

	public final void onClick(View view) {
		int id = 0;
		if (layout.clickListener != null) {
			if (view.getTag() != null) {

				// The tag is the position that setAdapter stored with view.setTag(i), parsed from
				// its string form.
				int index = Integer.parseInt(String.valueOf(view.getTag()));
				id = index;

				ImageView imageView = (ImageView) view
						.findViewById(ViewIds.imageId);
				// show the selected image of the clicked item
				if (map.get("imageSelAssetFile") != null) {
					Bitmap selBitmap=ResImageLayout.loadAssetBitmap(layout.context.getResources(),String.valueOf(map.get("imageSelAssetFile")));
					imageView.setImageBitmap(selBitmap);
				}

				// reset the before selected image view
				if (layout.selectedView != null && layout.selectedIndex != -1 && index != layout.selectedIndex) {
					ImageView imageView_p = (ImageView) layout.selectedView
							.findViewById(ViewIds.imageId);
					imageView_p
							.setImageBitmap((Bitmap) layout.adapter.getItemMap(
									layout.selectedIndex).get("image"));

					ResImageLayout.applyBackground(layout.selectedView, null);
				}

				// set the selected background
				if (layout.selectedBackground != null) {
					ResImageLayout.applyBackground(view, layout.selectedBackground);
				}

				layout.selectedView = view;
				layout.selectedIndex = index;
			}

			// A map "id" entry overrides the position. For example, tag 3 with no "id" reports 3,
			// and no tag and no "id" report 0.
			id = map.get("id") != null ? ((Integer) map.get("id")) : id;
			// A missing text entry is reported as an empty string, never null.
			String text = map.get("text") != null ? map.get("text")
					.toString() : "";
			layout.clickListener.onItemSelected(view, id, text);
		}
	}

	final ResImageLayout layout;
}
