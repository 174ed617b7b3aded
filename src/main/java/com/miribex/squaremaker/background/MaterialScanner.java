/*
 * Finds material description files by walking the app's files directory under material/ or under
 * one category folder of it. scan creates the static map on first use, then stores the list from
 * findMaterialFiles for the category. findMaterialFiles builds the root path and calls
 * collectJsonInfo, which recurses depth-first into every subdirectory and adds the absolute path
 * of each file whose name contains "JSONInfo.txt".
 */
package com.miribex.squaremaker.background;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MaterialScanner {

    private static String materialRoot = null;

    /**
     * Keyed by category; scanning the same category again replaces its earlier entry.
     */
    private static Map pathCache;

    public static void scan(Context context, String category) {
        if (pathCache == null) {
            pathCache = new HashMap<String, List<String>>();
        }
        List paths = findMaterialFiles(context, category);
        pathCache.put(category, paths);
        return;
    }

    private static void collectJsonInfo(String pathName,
                                        List<String> paths) {
        if (paths == null) {
            return;
        }
        try {
            File dir = new File(pathName);
            File[] files = dir.listFiles();
            // listFiles returns null for a path that is not a readable directory; that case and an
            // empty folder both end this branch.
            if ((files == null) || (files.length <= 0)) {
                return;
            }
            for (File file : files) {

                if (file.isDirectory()) {
                    collectJsonInfo(file.getAbsolutePath(), paths);
                } else if (file.getName().contains("JSONInfo.txt")) {
                    paths.add(file.getAbsolutePath());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return;
    }

    // The scanned paths are only logged; the returned list stays empty.
    private static List findMaterialFiles(Context context,
                                          String category) {
        ArrayList result = new ArrayList<String>();
        List<String> paths = new ArrayList<String>();
        File filesDir = context.getFilesDir();

        // Without a files directory, a relative folder named after the package is used, with dots
        // turned into underscores (a.b.c becomes a_b_c/), resolved against the process working
        // directory.
        if (filesDir == null) {
            String packageName = context.getPackageName();
            packageName = packageName.replace('.', '_');
            filesDir = new File(String.valueOf(packageName) + "/");
            if (!filesDir.exists())
                filesDir.mkdirs();
        }
        String pathName = String.valueOf(filesDir.getAbsolutePath());
        try {
            // A null or empty category scans the whole material tree; any other value scans only
            // material/<category>.
            if ((category == "") || (category == null)) {
                collectJsonInfo(String.valueOf(pathName) + "/material",
                        paths);
            } else {
                collectJsonInfo(String.valueOf(pathName) + "/material/"
                        + category, paths);
            }
            for (String path : paths) {
                Log.i("SquareMaker", "pathName:" + path);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
