/*
 * Wraps a list of resources as a ResProvider that gives a count and lookup by position; setItems
 * swaps in the given list as it is.
 */
package org.cyvirix.lib.onlinestore.cache;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.cyvirix.lib.resource.BaseResource;
import org.cyvirix.lib.resource.provider.ResProvider;

public final class ResourceList implements ResProvider {

	Context context;
	private List items;
	
	public ResourceList(Context context) {
		this.context = context;
		this.items = new ArrayList();
	}
	
	public void setItems(List list) {
		this.items = list;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public BaseResource getRes(int position) {
		BaseResource resource = null;
		
		// A position at or past the end gives null instead of throwing; with three items, position
		// 3 returns null.
		if (items != null && items.size() > position) {
			resource = (BaseResource)items.get(position);
		}
		
		return resource;
	}
}
