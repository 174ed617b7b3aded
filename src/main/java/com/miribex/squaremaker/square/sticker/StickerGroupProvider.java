/*
 * Supplies the group tabs of the sticker bar as a ResProvider. The constructor builds one
 * StickerResource per built-in group from asset icons, and getCount and getRes serve them by
 * position. The same constructor also fills a static table that maps a group position to a numeric
 * id, which getGroupId reads without needing an instance.
 */
package com.miribex.squaremaker.square.sticker;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.cyvirix.lib.resource.BaseResource;
import org.cyvirix.lib.resource.ResourceType;
import org.cyvirix.lib.resource.provider.ResProvider;

public final class StickerGroupProvider implements ResProvider {
	private List groups = new ArrayList();

	private Context context;
	/**
	 * Static, so each new instance clears and refills it for every caller. Position 0 maps to 5
	 * and position 1 to 4.
	 */
	private static List groupIds = new ArrayList();
	private int mode = 0;

	public StickerGroupProvider(Context context) {
		this.context = context;

		groups.clear();
		groupIds.clear();
		groupIds.add(Integer.valueOf(5));
		groupIds.add(Integer.valueOf(4));
		if (mode == 0) {
			groups.add(createGroup("4emoji", "sticker/4emoji/group_icon.png",
					"sticker/4emoji/group_icon.png"));
			groups.add(createGroup("5tag",
					"sticker/5tag/group_icon.png",
					"sticker/5tag/group_icon.png"));
		}
	}

	/**
	 * Any position at or past the table's size yields 2, including any call made before an
	 * instance has filled the table.
	 */
	public static int getGroupId(int groupIdx) {
		if (groupIds.size() > groupIdx)
			return (Integer) groupIds.get(groupIdx);
		return 2;
	}

	private StickerResource createGroup(String resName, String iconName,
			String orgName) {
		StickerResource stickerRes = new StickerResource();
		stickerRes.setContext(context);
		stickerRes.setName(resName);
		stickerRes.setAssetName(iconName);

		stickerRes.setType(ResourceType.ASSERT);
		stickerRes.setFileName(orgName);
		stickerRes.setKind(ResourceType.ASSERT);
		return stickerRes;
	}

	@Override
	public final int getCount() {
		return groups.size();
	}

	@Override
	public final BaseResource getRes(int position) {
		return (BaseResource) groups.get(position);
	}

}
