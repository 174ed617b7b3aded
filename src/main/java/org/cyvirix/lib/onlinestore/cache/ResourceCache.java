/*
 * Holds the materials from MaterialLoader in a static map keyed by a group key that stays
 * "default". A second map keeps a flag per group that records whether the last load filtered
 * anything out or came back empty. load must run before getList returns anything; until then
 * getList gives null.
 */
package org.cyvirix.lib.onlinestore.cache;

import android.content.Context;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.cyvirix.lib.onlinestore.material.MaterialLoader;
import org.cyvirix.lib.onlinestore.material.WBMaterialRes;

public final class ResourceCache {
	
	private static Map lists;
	private static Map changed;
	private static String groupKey;
	
	static {
		groupKey = "default";
	}
	
	/**
	 * Returns null until load has created the map.
	 */
	public static List getList() {
		if (lists != null) {
			return (List)lists.get(groupKey);
		}
		return null;
	}
	
	// Drops materials without a content file; the group is marked changed when any is dropped or none is left.
	public static void load(Context context) {
		if (lists == null) {
			lists = new HashMap();
		}
		if (changed == null) {
			changed = new HashMap();
		}
        List list = MaterialLoader.loadMaterials(context);
        lists.put(groupKey, list);
        // The flag is reset to false on each load, so it reflects only this load's filtering.
        changed.put(groupKey, false);
        Iterator iterator = list.iterator();
        do
        {
            if (!iterator.hasNext())
            {
                if (list.size() == 0)
                {
                    changed.put(groupKey, true);
                }
                return;
            }
            if (!((WBMaterialRes)iterator.next()).hasContentFile())
            {
                // Removing through the iterator edits the same list already stored in the map, so
                // getList later sees only materials that have content files.
                iterator.remove();
                changed.put(groupKey, true);
            }
        } while (true);
	}
	
	public static void clear() {
		lists.clear();
	}
}
