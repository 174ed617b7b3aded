/*
 * Extracts a zip file into a directory, streaming each entry through a 4096-byte buffer and
 * creating parent folders as needed. Before anything is written, isInside checks each entry's
 * canonical path against the canonical target directory. The first entry that resolves outside
 * ends the extraction with an IOException, and entries already written stay in place.
 */
package org.cyvirix.lib.zip;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class ZipUtils
{
	/**
	 * 解压到指定的文件夹
	 * 
	 * @param zipPath
	 *            解压的本地地址
	 * @param descDir
	 *            目标的解压文件夹
	 */
	public static void unzip(String zipPath, String descDir) throws IOException
	{
		// A trailing slash makes descDir + entry.getName() a path inside the folder; for example,
		// out with a.txt becomes out/a.txt.
		if(!descDir.endsWith("/"))
		{
			descDir += "/";
		}
		int count1 = 0;
		int BUFFER = 4096;

		byte dataBuf[] = new byte[BUFFER];
		FileOutputStream fOutStream = null;
		ZipEntry entry = null;
		ZipInputStream zipInStream = null;
		try
		{
			File baseDir = new File(descDir).getCanonicalFile();
			zipInStream = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipPath)));
			while((entry = zipInStream.getNextEntry()) != null)
			{
				File file = new File(descDir + entry.getName());
				// An entry named ../x under /data/out resolves to /data/x, fails this check and
				// stops the extraction.
				if(!isInside(baseDir, file))
				{
					throw new IOException("Entry is outside of the target dir: " + entry.getName());
				}
				if(!entry.isDirectory())
				{
					File parentFile = file.getParentFile();
					if(!parentFile.exists())
					{
						parentFile.mkdirs();
					}
					fOutStream = new FileOutputStream(file);
					while((count1 = zipInStream.read(dataBuf)) > 0)
					{
						fOutStream.write(dataBuf, 0, count1);
					}
					fOutStream.close();
				}
				else
				{
					file.mkdirs();
				}
				zipInStream.closeEntry();
			}

		}
		catch(IOException e)
		{
			// Logged, then passed on so the caller sees that the unzip failed.
			e.printStackTrace();
			throw e;
		}
		finally
		{
			if(zipInStream != null)
			{
				try
				{
					zipInStream.close();
				}
				catch(IOException e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * The file is compared by canonical path, so .. segments and symbolic links are resolved
	 * first, while baseDir is already canonical. A separator is appended to base so that
	 * /data/out2/x does not pass as inside /data/out, and a path equal to the base itself counts
	 * as inside.
	 */
	private static boolean isInside(File baseDir, File file) throws IOException
	{
		String base = baseDir.getPath();
		String path = file.getCanonicalPath();
		if(path.equals(base))
		{
			return true;
		}
		if(!base.endsWith(File.separator))
		{
			base += File.separator;
		}
		return path.startsWith(base);
	}
}
