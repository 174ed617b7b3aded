package org.cyvirix.lib.onlinestore.material;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import org.cyvirix.lib.resource.ResourceType;
import org.json.JSONObject;

/**
 * Reads the material packs saved on the device: one WBMaterialRes for each
 * files/material/<folder>/JSONInfo.txt, the folder being the pack's root. The JSON gives
 * "uniqueName" and "name"; the icon is root/icon, the content root/<uniqueName>.
 */
public final class MaterialLoader {

	/** Never null; an unreadable pack is skipped. */
	public static List loadMaterials(Context context) {
		List list = new ArrayList();
		// listFiles returns null when the folder is missing or unreadable. Having no packs yields
		// an empty list.
		File[] folders = new File(context.getFilesDir(), "material").listFiles();
		if (folders == null) {
			return list;
		}
		for (File folder : folders) {
			File info = new File(folder, "JSONInfo.txt");
			// Folders without the info file, and plain files, are skipped.
			if (!info.isFile()) {
				continue;
			}
			try {
				byte[] data = new byte[(int) info.length()];
				FileInputStream in = new FileInputStream(info);
				in.read(data);
				in.close();
				String text = new String(data, "UTF-8");
				JSONObject json = new JSONObject(text);
				String root = folder.getAbsolutePath();
				WBMaterialRes res = new WBMaterialRes();
				res.setRootFileName(root);
				res.setMaterialJSONInfo(text);
				// uniqueName is required: getString throws when it is missing, and the pack is
				// skipped. name falls back to it.
				res.setUniqueName(json.getString("uniqueName"));
				res.setName(json.optString("name", res.getUniqueName()));
				res.setAssetName(root + "/icon");
				res.setType(ResourceType.ONLINE);
				// These paths come from uniqueName, so it must match the file names inside the
				// pack folder.
				res.setContentFilePath(root + "/" + res.getUniqueName());
				res.setZipFilePath(root + "/" + res.getUniqueName() + ".zip");
				list.add(res);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return list;
	}
}
