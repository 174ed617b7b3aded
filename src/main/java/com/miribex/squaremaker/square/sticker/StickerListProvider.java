/*
 * Builds the ordered sticker list for one group and serves it by position through ResProvider. The
 * constructor picks the source from type: a fixed table of asset entries for 0 and 1, or a
 * downloaded material folder whose numbered subfolders become stickers. createSticker makes every
 * entry. loadCustomStickers then switches its entries to file-based loading, so StickerResource
 * decodes them from disk instead of from assets.
 */
package com.miribex.squaremaker.square.sticker;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.cyvirix.lib.onlinestore.material.WBMaterialRes;
import org.cyvirix.lib.resource.BaseResource;
import org.cyvirix.lib.resource.ResourceType;
import org.cyvirix.lib.resource.provider.ResProvider;

/**
 * Builds the stickers of one group: type 0 and 1 are built-in asset sets, type 3 and above come
 * from downloaded material in materials.
 */
public final class StickerListProvider implements ResProvider {
	/**
	 * Filled once in the constructor. Its order is the position order that getRes, and the
	 * ten-per-page paging in StickerIconAdapter, rely on.
	 */
	private List stickers = new ArrayList();

	private Context context;
	private int type = 0;
	
	/**
	 * materials is read only when type is neither 0 nor 1.
	 */
	public StickerListProvider(Context context, int type, List materials) {
		this.context = context;
		stickers.clear();
		this.type = type;
		// Type 0 yields 47 entries. Names run 0000 to 0012 and then 0015 to 0048, while the files
		// run without a gap from 2 to 48, so a name's digits do not equal its file number
		// (4emoji_0000 uses emoj2).
		if (this.type == 0) {
			// Each entry pairs a small thumbnail under emoj_icon, stored as the asset name and
			// decoded by getBitmap, with the full image under emoj, stored as the file name and
			// read by loadBitmap and decodeBitmap.
			stickers.add(createSticker("4emoji_0000",
					"sticker/4emoji/emoj_icon/emoj_icon_2.png",
					"sticker/4emoji/emoj/emoj2.png"));
			stickers.add(createSticker("4emoji_0001",
					"sticker/4emoji/emoj_icon/emoj_icon_3.png",
					"sticker/4emoji/emoj/emoj3.png"));
			stickers.add(createSticker("4emoji_0002",
					"sticker/4emoji/emoj_icon/emoj_icon_4.png",
					"sticker/4emoji/emoj/emoj4.png"));
			stickers.add(createSticker("4emoji_0003",
					"sticker/4emoji/emoj_icon/emoj_icon_5.png",
					"sticker/4emoji/emoj/emoj5.png"));
			stickers.add(createSticker("4emoji_0004",
					"sticker/4emoji/emoj_icon/emoj_icon_6.png",
					"sticker/4emoji/emoj/emoj6.png"));
			stickers.add(createSticker("4emoji_0005",
					"sticker/4emoji/emoj_icon/emoj_icon_7.png",
					"sticker/4emoji/emoj/emoj7.png"));
			stickers.add(createSticker("4emoji_0006",
					"sticker/4emoji/emoj_icon/emoj_icon_8.png",
					"sticker/4emoji/emoj/emoj8.png"));
			stickers.add(createSticker("4emoji_0007",
					"sticker/4emoji/emoj_icon/emoj_icon_9.png",
					"sticker/4emoji/emoj/emoj9.png"));
			stickers.add(createSticker("4emoji_0008",
					"sticker/4emoji/emoj_icon/emoj_icon_10.png",
					"sticker/4emoji/emoj/emoj10.png"));
			stickers.add(createSticker("4emoji_0009",
					"sticker/4emoji/emoj_icon/emoj_icon_11.png",
					"sticker/4emoji/emoj/emoj11.png"));
			stickers.add(createSticker("4emoji_0010",
					"sticker/4emoji/emoj_icon/emoj_icon_12.png",
					"sticker/4emoji/emoj/emoj12.png"));
			stickers.add(createSticker("4emoji_0011",
					"sticker/4emoji/emoj_icon/emoj_icon_13.png",
					"sticker/4emoji/emoj/emoj13.png"));
			stickers.add(createSticker("4emoji_0012",
					"sticker/4emoji/emoj_icon/emoj_icon_14.png",
					"sticker/4emoji/emoj/emoj14.png"));
			// Here the names jump from 0012 to 0015 while the files continue from 14 to 15.
			// Positions stay contiguous, so this entry sits at position 13.
			stickers.add(createSticker("4emoji_0015",
					"sticker/4emoji/emoj_icon/emoj_icon_15.png",
					"sticker/4emoji/emoj/emoj15.png"));
			stickers.add(createSticker("4emoji_0016",
					"sticker/4emoji/emoj_icon/emoj_icon_16.png",
					"sticker/4emoji/emoj/emoj16.png"));
			stickers.add(createSticker("4emoji_0017",
					"sticker/4emoji/emoj_icon/emoj_icon_17.png",
					"sticker/4emoji/emoj/emoj17.png"));
			stickers.add(createSticker("4emoji_0018",
					"sticker/4emoji/emoj_icon/emoj_icon_18.png",
					"sticker/4emoji/emoj/emoj18.png"));
			stickers.add(createSticker("4emoji_0019",
					"sticker/4emoji/emoj_icon/emoj_icon_19.png",
					"sticker/4emoji/emoj/emoj19.png"));
			stickers.add(createSticker("4emoji_0020",
					"sticker/4emoji/emoj_icon/emoj_icon_20.png",
					"sticker/4emoji/emoj/emoj20.png"));
			stickers.add(createSticker("4emoji_0021",
					"sticker/4emoji/emoj_icon/emoj_icon_21.png",
					"sticker/4emoji/emoj/emoj21.png"));
			stickers.add(createSticker("4emoji_0022",
					"sticker/4emoji/emoj_icon/emoj_icon_22.png",
					"sticker/4emoji/emoj/emoj22.png"));
			stickers.add(createSticker("4emoji_0023",
					"sticker/4emoji/emoj_icon/emoj_icon_23.png",
					"sticker/4emoji/emoj/emoj23.png"));
			stickers.add(createSticker("4emoji_0024",
					"sticker/4emoji/emoj_icon/emoj_icon_24.png",
					"sticker/4emoji/emoj/emoj24.png"));
			stickers.add(createSticker("4emoji_0025",
					"sticker/4emoji/emoj_icon/emoj_icon_25.png",
					"sticker/4emoji/emoj/emoj25.png"));
			stickers.add(createSticker("4emoji_0026",
					"sticker/4emoji/emoj_icon/emoj_icon_26.png",
					"sticker/4emoji/emoj/emoj26.png"));
			stickers.add(createSticker("4emoji_0027",
					"sticker/4emoji/emoj_icon/emoj_icon_27.png",
					"sticker/4emoji/emoj/emoj27.png"));
			stickers.add(createSticker("4emoji_0028",
					"sticker/4emoji/emoj_icon/emoj_icon_28.png",
					"sticker/4emoji/emoj/emoj28.png"));
			stickers.add(createSticker("4emoji_0029",
					"sticker/4emoji/emoj_icon/emoj_icon_29.png",
					"sticker/4emoji/emoj/emoj29.png"));
			stickers.add(createSticker("4emoji_0030",
					"sticker/4emoji/emoj_icon/emoj_icon_30.png",
					"sticker/4emoji/emoj/emoj30.png"));
			stickers.add(createSticker("4emoji_0031",
					"sticker/4emoji/emoj_icon/emoj_icon_31.png",
					"sticker/4emoji/emoj/emoj31.png"));
			stickers.add(createSticker("4emoji_0032",
					"sticker/4emoji/emoj_icon/emoj_icon_32.png",
					"sticker/4emoji/emoj/emoj32.png"));
			stickers.add(createSticker("4emoji_0033",
					"sticker/4emoji/emoj_icon/emoj_icon_33.png",
					"sticker/4emoji/emoj/emoj33.png"));
			stickers.add(createSticker("4emoji_0034",
					"sticker/4emoji/emoj_icon/emoj_icon_34.png",
					"sticker/4emoji/emoj/emoj34.png"));
			stickers.add(createSticker("4emoji_0035",
					"sticker/4emoji/emoj_icon/emoj_icon_35.png",
					"sticker/4emoji/emoj/emoj35.png"));
			stickers.add(createSticker("4emoji_0036",
					"sticker/4emoji/emoj_icon/emoj_icon_36.png",
					"sticker/4emoji/emoj/emoj36.png"));
			stickers.add(createSticker("4emoji_0037",
					"sticker/4emoji/emoj_icon/emoj_icon_37.png",
					"sticker/4emoji/emoj/emoj37.png"));
			stickers.add(createSticker("4emoji_0038",
					"sticker/4emoji/emoj_icon/emoj_icon_38.png",
					"sticker/4emoji/emoj/emoj38.png"));
			stickers.add(createSticker("4emoji_0039",
					"sticker/4emoji/emoj_icon/emoj_icon_39.png",
					"sticker/4emoji/emoj/emoj39.png"));
			stickers.add(createSticker("4emoji_0040",
					"sticker/4emoji/emoj_icon/emoj_icon_40.png",
					"sticker/4emoji/emoj/emoj40.png"));
			stickers.add(createSticker("4emoji_0041",
					"sticker/4emoji/emoj_icon/emoj_icon_41.png",
					"sticker/4emoji/emoj/emoj41.png"));
			stickers.add(createSticker("4emoji_0042",
					"sticker/4emoji/emoj_icon/emoj_icon_42.png",
					"sticker/4emoji/emoj/emoj42.png"));
			stickers.add(createSticker("4emoji_0043",
					"sticker/4emoji/emoj_icon/emoj_icon_43.png",
					"sticker/4emoji/emoj/emoj43.png"));
			stickers.add(createSticker("4emoji_0044",
					"sticker/4emoji/emoj_icon/emoj_icon_44.png",
					"sticker/4emoji/emoj/emoj44.png"));
			stickers.add(createSticker("4emoji_0045",
					"sticker/4emoji/emoj_icon/emoj_icon_45.png",
					"sticker/4emoji/emoj/emoj45.png"));
			stickers.add(createSticker("4emoji_0046",
					"sticker/4emoji/emoj_icon/emoj_icon_46.png",
					"sticker/4emoji/emoj/emoj46.png"));
			stickers.add(createSticker("4emoji_0047",
					"sticker/4emoji/emoj_icon/emoj_icon_47.png",
					"sticker/4emoji/emoj/emoj47.png"));
			// Last built-in emoji entry, at position 46; with ten per page it lands on page 4
			// together with positions 40 to 45.
			stickers.add(createSticker("4emoji_0048",
					"sticker/4emoji/emoj_icon/emoj_icon_48.png",
					"sticker/4emoji/emoj/emoj48.png"));

		} else if (this.type == 1) {

			// Type 1 yields 32 entries, each in its own numbered folder from 1 to 32 holding
			// icon.png for the thumbnail and main.png for the full image. Names start at 0000 for
			// folder 1.
			stickers.add(createSticker("5tag_0000",
					"sticker/5tag/1/icon.png",
					"sticker/5tag/1/main.png"));
			stickers.add(createSticker("5tag_0001",
					"sticker/5tag/2/icon.png",
					"sticker/5tag/2/main.png"));
			stickers.add(createSticker("5tag_0002",
					"sticker/5tag/3/icon.png",
					"sticker/5tag/3/main.png"));
			stickers.add(createSticker("5tag_0003",
					"sticker/5tag/4/icon.png",
					"sticker/5tag/4/main.png"));
			stickers.add(createSticker("5tag_0004",
					"sticker/5tag/5/icon.png",
					"sticker/5tag/5/main.png"));
			stickers.add(createSticker("5tag_0005",
					"sticker/5tag/6/icon.png",
					"sticker/5tag/6/main.png"));
			stickers.add(createSticker("5tag_0006",
					"sticker/5tag/7/icon.png",
					"sticker/5tag/7/main.png"));
			stickers.add(createSticker("5tag_0007",
					"sticker/5tag/8/icon.png",
					"sticker/5tag/8/main.png"));
			stickers.add(createSticker("5tag_0008",
					"sticker/5tag/9/icon.png",
					"sticker/5tag/9/main.png"));
			stickers.add(createSticker("5tag_0009",
					"sticker/5tag/10/icon.png",
					"sticker/5tag/10/main.png"));
			stickers.add(createSticker("5tag_0010",
					"sticker/5tag/11/icon.png",
					"sticker/5tag/11/main.png"));
			stickers.add(createSticker("5tag_0011",
					"sticker/5tag/12/icon.png",
					"sticker/5tag/12/main.png"));
			stickers.add(createSticker("5tag_0012",
					"sticker/5tag/13/icon.png",
					"sticker/5tag/13/main.png"));
			stickers.add(createSticker("5tag_0013",
					"sticker/5tag/14/icon.png",
					"sticker/5tag/14/main.png"));
			stickers.add(createSticker("5tag_0014",
					"sticker/5tag/15/icon.png",
					"sticker/5tag/15/main.png"));
			stickers.add(createSticker("5tag_0015",
					"sticker/5tag/16/icon.png",
					"sticker/5tag/16/main.png"));
			stickers.add(createSticker("5tag_0016",
					"sticker/5tag/17/icon.png",
					"sticker/5tag/17/main.png"));
			stickers.add(createSticker("5tag_0017",
					"sticker/5tag/18/icon.png",
					"sticker/5tag/18/main.png"));
			stickers.add(createSticker("5tag_0018",
					"sticker/5tag/19/icon.png",
					"sticker/5tag/19/main.png"));
			stickers.add(createSticker("5tag_0019",
					"sticker/5tag/20/icon.png",
					"sticker/5tag/20/main.png"));
			stickers.add(createSticker("5tag_0020",
					"sticker/5tag/21/icon.png",
					"sticker/5tag/21/main.png"));
			stickers.add(createSticker("5tag_0021",
					"sticker/5tag/22/icon.png",
					"sticker/5tag/22/main.png"));
			stickers.add(createSticker("5tag_0022",
					"sticker/5tag/23/icon.png",
					"sticker/5tag/23/main.png"));
			stickers.add(createSticker("5tag_0023",
					"sticker/5tag/24/icon.png",
					"sticker/5tag/24/main.png"));
			stickers.add(createSticker("5tag_0024",
					"sticker/5tag/25/icon.png",
					"sticker/5tag/25/main.png"));
			stickers.add(createSticker("5tag_0025",
					"sticker/5tag/26/icon.png",
					"sticker/5tag/26/main.png"));
			stickers.add(createSticker("5tag_0026",
					"sticker/5tag/27/icon.png",
					"sticker/5tag/27/main.png"));
			stickers.add(createSticker("5tag_0027",
					"sticker/5tag/28/icon.png",
					"sticker/5tag/28/main.png"));
			stickers.add(createSticker("5tag_0028",
					"sticker/5tag/29/icon.png",
					"sticker/5tag/29/main.png"));
			// Names skip 0029 here: folder 30 is named 5tag_0030 while folder 29 was named
			// 5tag_0028, so only the names before this point equal the folder number minus one.
			stickers.add(createSticker("5tag_0030",
					"sticker/5tag/30/icon.png",
					"sticker/5tag/30/main.png"));
			stickers.add(createSticker("5tag_0031",
					"sticker/5tag/31/icon.png",
					"sticker/5tag/31/main.png"));
			// Last built-in tag entry, at position 31, so a ten-per-page grid shows it on page 3
			// together with position 30.
			stickers.add(createSticker("5tag_0032",
					"sticker/5tag/32/icon.png",
					"sticker/5tag/32/main.png"));
		} else if(materials != null && type < materials.size() + 3) {
			// The cast requires the chosen element of materials to be a WBMaterialRes.
			WBMaterialRes mat = (WBMaterialRes)materials.get(type - 3);
			loadCustomStickers(mat);
		}
	}

	/**
	 * Sets both type and kind to ASSERT, so StickerResource reads the thumbnail and the full image
	 * from the app's assets. Callers that need files must override both afterwards.
	 */
	private StickerResource createSticker(String resName, String iconName,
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

	/**
	 * Does nothing unless hasContentFile reports true. When it does, each numbered subfolder of
	 * the content path becomes one sticker.
	 */
	private void loadCustomStickers(WBMaterialRes r) {
		if( !r.hasContentFile() )
			return;
		
		File stickerDir = new File(r.getContentFilePath());
        // File.list returns null when the path is not a readable directory, and the null check
        // below then leaves the list empty.
        String[] files = stickerDir.list();
        List<Integer> listOfNumbers = new ArrayList();
        if(files != null) {
	        for (String file : files) {
	            // Only subfolder names made entirely of digits count; every other entry in the
	            // folder is ignored.
	            if(isNumeric(file))
	            	listOfNumbers.add(Integer.valueOf(file));
	        }
	        // Sorts numerically, so folders 1, 10 and 2 come out as 1, 2, 10 rather than in string
	        // order.
	        Collections.sort(listOfNumbers);
	        for(int idx : listOfNumbers) {
	        	// For folder 7, the name is the material's unique name followed by _name_7, and
	        	// the paths end in 7/icon.pdata and 7/main.pdata.
	        	StickerResource res = createSticker(r.getUniqueName() + "_name_" + idx,
						r.getContentFilePath() + "/" + idx + "/icon.pdata",
						r.getContentFilePath() + "/" + idx + "/main.pdata");
	        	// Overrides the ASSERT values set by createSticker. kind steers loadBitmap and
	        	// decodeBitmap, and type steers getBitmap, so both must be CACHE for the thumbnail
	        	// and the full image to be read from files.
	        	res.setKind(ResourceType.CACHE);
	        	res.setType(ResourceType.CACHE);
	        	stickers.add(res);
	        }
        }
	}
	
	/**
	 * Checks every character from the end with Character.isDigit. A string with no characters
	 * passes, because the loop body never runs.
	 */
	private static boolean isNumeric(String str) 
	{
	  int i = str.length();
	  while (--i >= 0) 
	  {
	    if (!Character.isDigit(str.charAt(i))) 
	    {
	      return false;
	    }
	  }
	  return true;
	}
	
	@Override
	public final int getCount() {
		return stickers.size();
	}

	/**
	 * A position outside 0 to getCount() - 1 throws from the list's get.
	 */
	@Override
	public final BaseResource getRes(int position) {
		return (BaseResource) stickers.get(position);
	}

}
