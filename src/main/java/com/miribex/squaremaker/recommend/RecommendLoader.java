/*
 * Builds the data maps for recommended apps. The constructor fixes a candidate package list and
 * removes the host app's own entry. getRecommendList appends a map for each candidate it knows how
 * to describe, holding display texts, asset paths and an install type. It then reorders the
 * retained list so apps not yet installed come first.
 */
package com.miribex.squaremaker.recommend;

import android.content.Context;

import com.miribex.squaremakerrp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cyvirix.lib.appname.AppNameHelper;
import org.cyvirix.lib.app.AppUtils;
import org.cyvirix.lib.pkg.PackageUtil;

public final class RecommendLoader {
    private List visibleList;
    /**
     * Used for package queries and string resources.
     */
    private Context context;
    private List recommendList;

    public RecommendLoader(Context context) {
        this.context = context;
        this.recommendList = new ArrayList();
        // The host's package name selects which candidates to hide.
        String pnameCurrent = context.getPackageName();
        List tempVisibleList = new ArrayList();
        new AppNameHelper();
        tempVisibleList.add("com.miribex.instasquare.activity");
        tempVisibleList.add("com.miribex.PhotoFeeling");
        tempVisibleList.add("com.miribex.instablend");
        tempVisibleList.add("com.miribex.stylephotomirror");
        tempVisibleList.add("com.miribex.styleinstabox");

        // Each branch drops the host's own entry; one host hides two candidates, one branch
        // matches two host names, and any other host keeps all five.
        if (pnameCurrent.equals("com.miribex.PhotoFeeling")) {
            tempVisibleList.remove("com.miribex.PhotoFeeling");
        } else if (pnameCurrent.equals("com.miribex.instablend")) {
            tempVisibleList.remove("com.miribex.instablend");
        } else if (pnameCurrent.equals("com.miribex.stylephotomirror") || pnameCurrent.equals("com.miribex.styleinstamirror")) {
            tempVisibleList.remove("com.miribex.stylephotomirror");
        } else if (pnameCurrent.equals("com.miribex.styleinstabox")) {
            tempVisibleList.remove("com.miribex.styleinstabox");
            tempVisibleList.remove("com.miribex.instasquare.activity");
        } else if (pnameCurrent.equals("com.miribex.instasquare.activity")) {
            tempVisibleList.remove("com.miribex.instasquare.activity");
        }

        // Checked by getRecommendList before adding an entry.
        this.visibleList = tempVisibleList;
    }

    /**
     * Reorders dataList in place, uninstalled first, installed last, each keeping its original
     * order; returns null for a null list.
     */
    private List sortInstalledLast(List dataList) {
        List installedList = null;
        sort:
        {
            if (dataList != null) {
                // An empty or null list skips the split and is returned as is.
                if (dataList.size() > 0) {
                    installedList = new ArrayList();
                    List siteList = new ArrayList();

                    Map item;
                    for (int i = 0; i < dataList.size(); ++i) {
                        item = (Map) dataList.get(i);
                        if (this.isInstalled(String.valueOf(item.get("packageName")))) {
                            installedList.add(item);
                        } else {
                            siteList.add(item);
                        }
                    }

                    // Refilling the same list keeps callers' references valid, e.g. A installed
                    // with B and C not installed becomes B, C, A.
                    dataList.clear();

                    int i;
                    for (i = 0; i < siteList.size(); ++i) {
                        dataList.add((Map) siteList.get(i));
                    }

                    siteList.clear();

                    for (i = 0; i < installedList.size(); ++i) {
                        dataList.add((Map) installedList.get(i));
                    }

                    installedList.clear();
                    // Returns the original list object, now reordered; the temporary lists are
                    // emptied.
                    installedList = dataList;
                    break sort;
                }
            }

            installedList = dataList;
        }
        return installedList;
    }


    private boolean isInstalled(String packageName) {
        boolean flag = false;
        // A null name counts as not installed; a map without packageName passes the string "null"
        // here instead.
        if (packageName != null) {
            flag = PackageUtil.isPackageInstalled(this.context, packageName);
        }

        return flag;
    }

    public final List getRecommendList() {
        // Only added when the host did not hide this candidate; each call appends a fresh map to
        // the retained list.
        if (this.visibleList.contains("com.miribex.styleinstabox")) {
            Map instaboxItem = new HashMap();
            instaboxItem.put("appName", AppNameHelper.getAppName("com.miribex.styleinstabox"));
            instaboxItem.put("packageName", "com.miribex.styleinstabox");
            instaboxItem.put("startActivityName", "com.miribex.styleinstabox.activity.MainActivity");
            // Stored as the string "0" if installed and "1" otherwise; RecommendItemClickListener
            // parses it back to an int.
            instaboxItem.put("type", String.valueOf(this.isInstalled("com.miribex.styleinstabox") ? 0 : 1));
            instaboxItem.put("txt_desc", this.context.getResources().getString(R.string.recommend_instabox));
            // Button text uses the recommend_open string when installed and recommend_install
            // otherwise.
            instaboxItem.put("txt_install", AppUtils.isPackageInstalled(this.context, "com.miribex.styleinstabox").booleanValue() ? this.context.getResources().getString(R.string.recommend_open) : this.context.getResources().getString(R.string.recommend_install));
            // Asset paths later loaded by RecommendAdapter through BitmapUtils.loadAsset.
            instaboxItem.put("image_icon", "recommend/instabox_icon.png");
            instaboxItem.put("image_main", "recommend/instabox_pic.jpg");
            this.recommendList.add(instaboxItem);
        }

        this.recommendList = this.sortInstalledLast(this.recommendList);
        return this.recommendList;
    }
}
