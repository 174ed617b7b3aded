/*
 * Decodes a border's full bitmap according to its kind: from an app resource id, an asset file, or
 * a file saved under the app's files directory.
 */
package com.miribex.squaremaker.square.border;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

import org.cyvirix.lib.bitmap.BitmapUtils;
import org.cyvirix.lib.border.model.BorderSpec;
import org.cyvirix.lib.resource.ResourceType;

public final class BorderRes extends BorderSpec
{
	private int resId;

	/**
	 * Returns null when kind is null or matches none of the three cases.
	 */
	@Override
	public final Bitmap decodeBitmap()
	{
		Bitmap bitmap = null;
		if (kind != null)
		{
			if (kind == ResourceType.RES)
			{
				bitmap = BitmapUtils.loadResource(getResources(), resId);
			}
			else if (kind == ResourceType.ASSERT)
			{
				bitmap = BitmapUtils.loadAsset(getResources(), fileName);
			}
			else if (kind == ResourceType.ONLINE)
			{
				// ONLINE images live at <files>/material/<name>/<name>, so online_border03 reads
				// material/online_border03/online_border03; the material folder is created if
				// absent, and path stays null if the name folder or the file is missing.
				String rootPath = context.getFilesDir().getAbsolutePath();
				String folderPath = rootPath + "/material";
				File file = new File(folderPath);
				if (!file.exists())
				{
					file.mkdir();
				}
				String materialList = rootPath + "/material/" + getName();
				String path = null;
				file = new File(materialList);
				if (file.exists())
				{
					path = rootPath + "/material/" + getName() + "/" + getName();
					file = new File(path);
					if (!file.exists())
					{
						path = null;
					}
				}
				bitmap = BitmapFactory.decodeFile(path);
			}
		}
		return bitmap;
	}	
}
