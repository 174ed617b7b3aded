/*
 * Builds a fixed, in-memory list of background choices for one category and hands them out by
 * position through getCount and getRes. The constructor's int picks the set: 0 gives thirty solid
 * colour items, 1 gives twenty-two two-colour gradient items, 2 gives twenty-nine bitmap items
 * from bundled paths, and any other value leaves the list empty. Each set comes from one private
 * factory. The factory gives the item the shared context and stamps a tag made of a letter prefix
 * and a one-based position. It also flags the item and sets the label text and background colours
 * from the theme. The list is filled once in the constructor, and no shown method changes it
 * afterwards.
 */
package com.miribex.squaremaker.square.bg;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import com.miribex.squaremaker.background.FileBitmapResource;
import com.miribex.squaremaker.background.GradientResource;
import com.miribex.squaremakerrp.R;

import java.util.ArrayList;
import java.util.List;

import org.cyvirix.lib.resource.BaseResource;
import org.cyvirix.lib.resource.ColorRes;
import org.cyvirix.lib.resource.DisplayMode;
import org.cyvirix.lib.resource.provider.ResProvider;
import org.cyvirix.lib.resource.ResourceType;

public final class BackgroundListProvider implements ResProvider
{

    /**
     * Raw list holding the ColorRes, GradientResource or FileBitmapResource items of a single
     * category. getRes casts each element to BaseResource, so anything added here must be one.
     */
    private List resources;
    /**
     * Read by every create*Item helper, both to resolve colour resources and to hand to each new
     * item, so it has to be set before any item is built.
     */
    private Context context;
    /**
     * Keeps the constructor's selector: 0, 1 and 2 fill the list, and any other value leaves it
     * empty.
     */
    private int category;

    /**
     * context1 must be non-null for categories 0 to 2, because every helper calls
     * context.getResources(). A colour ID that cannot be found throws Resources.NotFoundException
     * here, during construction.
     */
    public BackgroundListProvider(Context context1, int i)
    {
        resources = new ArrayList();
        // Must come before the adds below: the helpers read the context field, and while it is
        // still null their getResources() calls would throw NullPointerException.
        context = context1;
        resources.clear();
        category = i;
        // Colour category. The third argument equals the list index, so the tag follows it: white
        // at index 0 becomes C1 and the last entry, at index 29, becomes C30.
        if (i == 0)
        {
            resources.add(createColorItem("bg_fresh0", R.color.white, 0));
            resources.add(createColorItem("bg_fresh30", R.color.black, 1));
            resources.add(createColorItem("bg_fresh1", R.color.bg_fresh1, 2));
            resources.add(createColorItem("bg_fresh2", R.color.bg_fresh2, 3));
            resources.add(createColorItem("bg_fresh3", R.color.bg_fresh3, 4));
            resources.add(createColorItem("bg_fresh4", R.color.bg_fresh4, 5));
            resources.add(createColorItem("bg_fresh5", R.color.bg_fresh5, 6));
            resources.add(createColorItem("bg_fresh6", R.color.bg_fresh6, 7));
            resources.add(createColorItem("bg_fresh7", R.color.bg_fresh7, 8));
            resources.add(createColorItem("bg_fresh8", R.color.bg_fresh8, 9));
            resources.add(createColorItem("bg_fresh9", R.color.bg_fresh9, 10));
            resources.add(createColorItem("bg_fresh10", R.color.bg_fresh10, 11));
            resources.add(createColorItem("bg_fresh11", R.color.bg_fresh11, 12));
            resources.add(createColorItem("bg_fresh12", R.color.bg_fresh12, 13));
            resources.add(createColorItem("bg_fresh13", R.color.bg_fresh13, 14));
            resources.add(createColorItem("bg_fresh14", R.color.bg_fresh14, 15));
            resources.add(createColorItem("bg_fresh15", R.color.bg_fresh15, 16));
            resources.add(createColorItem("bg_fresh16", R.color.bg_fresh16, 17));
            resources.add(createColorItem("bg_fresh17", R.color.bg_fresh17, 18));
            resources.add(createColorItem("bg_fresh18", R.color.bg_fresh18, 19));
            resources.add(createColorItem("bg_fresh19", R.color.bg_fresh19, 20));
            resources.add(createColorItem("bg_fresh20", R.color.bg_fresh20, 21));
            resources.add(createColorItem("bg_fresh21", R.color.bg_fresh21, 22));
            resources.add(createColorItem("bg_fresh22", R.color.bg_fresh22, 23));
            resources.add(createColorItem("bg_fresh23", R.color.bg_fresh23, 24));
            resources.add(createColorItem("bg_fresh24", R.color.bg_fresh24, 25));
            resources.add(createColorItem("bg_fresh25", R.color.bg_fresh25, 26));
            resources.add(createColorItem("bg_fresh27", R.color.bg_fresh27, 27));
            resources.add(createColorItem("bg_fresh28", R.color.bg_fresh28, 28));
            resources.add(createColorItem("bg_fresh29", R.color.bg_fresh29, 29));
            
        } else
        if (i == 1)
        {
            // Gradient category. Each call stores the two colour arguments in the order given, so
            // entries that pass the _2 resource first, such as gradient3, start from that colour.
            // The sixth argument is 1 for gradient5, gradient10 and gradient15, and 0 for every
            // other entry. Tags run from G1 to G22.
            resources.add(createGradientItem("gradient1", "gradient/1.png", R.color.bg_gradient_1_1,  R.color.bg_gradient_1_2,  android.graphics.drawable.GradientDrawable.Orientation.TOP_BOTTOM, 0, 0));
            resources.add(createGradientItem("gradient2", "gradient/2.png", R.color.bg_gradient_2_1,  R.color.bg_gradient_2_2,  android.graphics.drawable.GradientDrawable.Orientation.LEFT_RIGHT, 0, 1));
            resources.add(createGradientItem("gradient3", "gradient/3.png", R.color.bg_gradient_3_2,  R.color.bg_gradient_3_1,  android.graphics.drawable.GradientDrawable.Orientation.TR_BL, 0, 2));
            resources.add(createGradientItem("gradient4", "gradient/4.png", R.color.bg_gradient_4_1,  R.color.bg_gradient_4_2,  android.graphics.drawable.GradientDrawable.Orientation.TL_BR, 0, 3));
            resources.add(createGradientItem("gradient5", "gradient/5.png", R.color.bg_gradient_5_2,  R.color.bg_gradient_5_1,  android.graphics.drawable.GradientDrawable.Orientation.TOP_BOTTOM, 1, 4));
            resources.add(createGradientItem("gradient6", "gradient/6.png", R.color.bg_gradient_6_1,  R.color.bg_gradient_6_2,  android.graphics.drawable.GradientDrawable.Orientation.TOP_BOTTOM, 0, 5));
            resources.add(createGradientItem("gradient7", "gradient/7.png", R.color.bg_gradient_7_1,  R.color.bg_gradient_7_2,  android.graphics.drawable.GradientDrawable.Orientation.LEFT_RIGHT, 0, 6));
            resources.add(createGradientItem("gradient8", "gradient/8.png", R.color.bg_gradient_8_2,  R.color.bg_gradient_8_1,  android.graphics.drawable.GradientDrawable.Orientation.TR_BL, 0, 7));
            resources.add(createGradientItem("gradient9", "gradient/9.png", R.color.bg_gradient_9_1,  R.color.bg_gradient_9_2,  android.graphics.drawable.GradientDrawable.Orientation.TL_BR, 0, 8));
            resources.add(createGradientItem("gradient10", "gradient/10.png", R.color.bg_gradient_10_2,  R.color.bg_gradient_10_1,  android.graphics.drawable.GradientDrawable.Orientation.TOP_BOTTOM, 1, 9));
            resources.add(createGradientItem("gradient11", "gradient/11.png", R.color.bg_gradient_11_1,  R.color.bg_gradient_11_2,  android.graphics.drawable.GradientDrawable.Orientation.TOP_BOTTOM, 0, 10));
            resources.add(createGradientItem("gradient12", "gradient/12.png", R.color.bg_gradient_12_1,  R.color.bg_gradient_12_2,  android.graphics.drawable.GradientDrawable.Orientation.LEFT_RIGHT, 0, 11));
            resources.add(createGradientItem("gradient13", "gradient/13.png", R.color.bg_gradient_13_2,  R.color.bg_gradient_13_1,  android.graphics.drawable.GradientDrawable.Orientation.TR_BL, 0, 12));
            resources.add(createGradientItem("gradient14", "gradient/14.png", R.color.bg_gradient_14_1,  R.color.bg_gradient_14_2,  android.graphics.drawable.GradientDrawable.Orientation.TL_BR, 0, 13));
            resources.add(createGradientItem("gradient15", "gradient/15.png", R.color.bg_gradient_15_2,  R.color.bg_gradient_15_1,  android.graphics.drawable.GradientDrawable.Orientation.TOP_BOTTOM, 1, 14));
            resources.add(createGradientItem("gradient16", "gradient/16.png", R.color.bg_gradient_16_1,  R.color.bg_gradient_16_2,  android.graphics.drawable.GradientDrawable.Orientation.LEFT_RIGHT, 0, 15));
            resources.add(createGradientItem("gradient17", "gradient/17.png", R.color.bg_gradient_17_1,  R.color.bg_gradient_17_2,  android.graphics.drawable.GradientDrawable.Orientation.TOP_BOTTOM, 0, 16));
            resources.add(createGradientItem("gradient18", "gradient/18.png", R.color.bg_gradient_18_1,  R.color.bg_gradient_18_2,  android.graphics.drawable.GradientDrawable.Orientation.BL_TR, 0, 17));
            resources.add(createGradientItem("gradient19", "gradient/19.png", R.color.bg_gradient_19_1,  R.color.bg_gradient_19_2,  android.graphics.drawable.GradientDrawable.Orientation.TL_BR, 0, 18));
            resources.add(createGradientItem("gradient20", "gradient/20.png", R.color.bg_gradient_20_1,  R.color.bg_gradient_20_2,  android.graphics.drawable.GradientDrawable.Orientation.LEFT_RIGHT, 0, 19));
            resources.add(createGradientItem("gradient21", "gradient/21.png", R.color.bg_gradient_21_1,  R.color.bg_gradient_21_2,  android.graphics.drawable.GradientDrawable.Orientation.TOP_BOTTOM, 0, 20));
            resources.add(createGradientItem("gradient22", "gradient/22.png", R.color.bg_gradient_22_1,  R.color.bg_gradient_22_2,  android.graphics.drawable.GradientDrawable.Orientation.BL_TR, 0, 21));
        } else
        if (i == 2)
        {
            // Bitmap category. Every entry here has the same name, so the entries differ only by
            // their two paths and their P tag, which tracks the list index (index 0 gives P1,
            // index 28 gives P29). The numbers in the file names do not follow list order; for
            // example basic_31 sits at index 7 and basic_30 at index 15. The index alone sets both
            // the getRes position and the tag.
            resources.add(createBasicItem("basic_01", org.cyvirix.lib.resource.DisplayMode.SCALE, "bg/basic/basic_20_i.png", "bg/basic/basic_20.jpg", 0));
            resources.add(createBasicItem("basic_01", org.cyvirix.lib.resource.DisplayMode.SCALE, "bg/basic/basic_21_i.png", "bg/basic/basic_21.jpg", 1));
            resources.add(createBasicItem("basic_01", org.cyvirix.lib.resource.DisplayMode.SCALE, "bg/basic/basic_22_i.png", "bg/basic/basic_22.jpg", 2));
            resources.add(createBasicItem("basic_01", org.cyvirix.lib.resource.DisplayMode.SCALE, "bg/basic/basic_23_i.png", "bg/basic/basic_23.jpg", 3));
            resources.add(createBasicItem("basic_01", org.cyvirix.lib.resource.DisplayMode.SCALE, "bg/basic/basic_24_i.png", "bg/basic/basic_24.jpg", 4));
            resources.add(createBasicItem("basic_01", org.cyvirix.lib.resource.DisplayMode.SCALE, "bg/basic/basic_25_i.png", "bg/basic/basic_25.jpg", 5));
            resources.add(createBasicItem("basic_01", org.cyvirix.lib.resource.DisplayMode.SCALE, "bg/basic/basic_26_i.png", "bg/basic/basic_26.jpg", 6));
            
            resources.add(createBasicItem("basic_01", org.cyvirix.lib.resource.DisplayMode.SCALE, "bg/basic/basic_31_i.png", "bg/basic/basic_31.jpg", 7));
            
            resources.add(createBasicItem("basic_01", org.cyvirix.lib.resource.DisplayMode.SCALE, "bg/basic/basic_40_i.png", "bg/basic/basic_40.jpg", 8));
            resources.add(createBasicItem("basic_01", org.cyvirix.lib.resource.DisplayMode.SCALE, "bg/basic/basic_41_i.png", "bg/basic/basic_41.jpg", 9));
            resources.add(createBasicItem("basic_01", org.cyvirix.lib.resource.DisplayMode.SCALE, "bg/basic/basic_42_i.png", "bg/basic/basic_42.jpg", 10));
            resources.add(createBasicItem("basic_01", org.cyvirix.lib.resource.DisplayMode.SCALE, "bg/basic/basic_43_i.png", "bg/basic/basic_43.jpg", 11));
            resources.add(createBasicItem("basic_01", org.cyvirix.lib.resource.DisplayMode.SCALE, "bg/basic/basic_44_i.png", "bg/basic/basic_44.jpg", 12));
            resources.add(createBasicItem("basic_01", org.cyvirix.lib.resource.DisplayMode.SCALE, "bg/basic/basic_45_i.png", "bg/basic/basic_45.jpg", 13));
            resources.add(createBasicItem("basic_01", org.cyvirix.lib.resource.DisplayMode.SCALE, "bg/basic/basic_46_i.png", "bg/basic/basic_46.jpg", 14));
            
            
            resources.add(createBasicItem("basic_01", org.cyvirix.lib.resource.DisplayMode.SCALE, "bg/basic/basic_30_i.png", "bg/basic/basic_30.jpg", 15));
            resources.add(createBasicItem("basic_01", org.cyvirix.lib.resource.DisplayMode.SCALE, "bg/basic/basic_16_i.png", "bg/basic/basic_16.jpg", 16));
            resources.add(createBasicItem("basic_01", org.cyvirix.lib.resource.DisplayMode.SCALE, "bg/basic/basic_33_i.png", "bg/basic/basic_33.jpg", 17));
            resources.add(createBasicItem("basic_01", org.cyvirix.lib.resource.DisplayMode.SCALE, "bg/basic/basic_32_i.png", "bg/basic/basic_32.jpg", 18));
            // From this entry to the end the display mode is TITLE; indexes 0 to 18 above all use
            // SCALE.
            resources.add(createBasicItem("basic_01", org.cyvirix.lib.resource.DisplayMode.TITLE, "bg/basic/basic_50_i.png", "bg/basic/basic_50.jpg", 19));
            resources.add(createBasicItem("basic_01", org.cyvirix.lib.resource.DisplayMode.TITLE, "bg/basic/basic_51_i.png", "bg/basic/basic_51.jpg", 20));
            resources.add(createBasicItem("basic_01", org.cyvirix.lib.resource.DisplayMode.TITLE, "bg/basic/basic_52_i.png", "bg/basic/basic_52.jpg", 21));
            resources.add(createBasicItem("basic_01", org.cyvirix.lib.resource.DisplayMode.TITLE, "bg/basic/basic_53_i.png", "bg/basic/basic_53.jpg", 22));
            resources.add(createBasicItem("basic_01", org.cyvirix.lib.resource.DisplayMode.TITLE, "bg/basic/basic_60_i.png", "bg/basic/basic_60.jpg", 23));
            resources.add(createBasicItem("basic_01", org.cyvirix.lib.resource.DisplayMode.TITLE, "bg/basic/basic_61_i.png", "bg/basic/basic_61.jpg", 24));
            resources.add(createBasicItem("basic_01", org.cyvirix.lib.resource.DisplayMode.TITLE, "bg/basic/basic_62_i.png", "bg/basic/basic_62.jpg", 25));
            
            resources.add(createBasicItem("basic_01", org.cyvirix.lib.resource.DisplayMode.TITLE, "bg/basic/basic_7_i.png", "bg/basic/basic_7.jpg", 26));
            
            resources.add(createBasicItem("basic_01", org.cyvirix.lib.resource.DisplayMode.TITLE, "bg/basic/basic_70_i.png", "bg/basic/basic_70.jpg", 27));
            resources.add(createBasicItem("basic_01", org.cyvirix.lib.resource.DisplayMode.TITLE, "bg/basic/basic_71_i.png", "bg/basic/basic_71.jpg", 28));
            
            
        }
    }

    /**
     * Builds one FileBitmapResource from two path strings. asset_name, the _i.png path in every
     * call, goes to setAssetName, and file_name, the .jpg path, goes to setFileName. Both the type
     * and the kind are set to ResourceType.ASSERT. Each call returns a new item.
     */
    private FileBitmapResource createBasicItem(String name, DisplayMode display_mode, String asset_name, String file_name, int order) {
        FileBitmapResource item = new FileBitmapResource();
        item.setContext(context);
        item.setName(name);
        item.setAssetName(asset_name);
        item.setType(ResourceType.ASSERT);
        item.setFileName(file_name);
        item.setKind(ResourceType.ASSERT);
        item.setMode(display_mode);
        // "P" plus (order + 1) makes the tags one-based while list indexes stay zero-based; order
        // 0 gives "P1" and order 28 gives "P29".
        item.setTag((new StringBuilder("P")).append(order + 1).toString());
        item.setFlagged();
        // Every item gets the same two theme colours, and order is used only for the tag.
        item.setLabelColor(context.getResources().getColor(R.color.new_text_color));
        item.setLabelBackground(context.getResources().getColor(R.color.new_text_bg_color));
        return item;
    }

    /**
     * Turns both colour resource IDs into colour values through the context's Resources before
     * building the item, so an unknown ID throws here. The orientation is passed straight through,
     * and gradient_mode goes unchanged to setGradientType.
     */
    private GradientResource createGradientItem(String name, String asset_name, int colorResource1, int colorResource2, GradientDrawable.Orientation orientation, int gradient_mode, int order) {
        int colors[] = new int[2];
        // colors[0] always takes colorResource1 and colors[1] takes colorResource2. Swapping the
        // two arguments at the call site is therefore the only way an entry changes which colour
        // comes first.
        colors[0] = context.getResources().getColor(colorResource1);
        colors[1] = context.getResources().getColor(colorResource2);
        GradientResource item = new GradientResource();
        item.setContext(context);
        item.setName(name);
        item.setAssetName(asset_name);
        item.setType(ResourceType.ASSERT);
        item.setColors(colors);
        item.setOrientation(orientation);
        item.setGradientType(gradient_mode);
        // Same one-based scheme as the other helpers, with prefix "G": order 21, the last
        // gradient, gives "G22".
        item.setTag((new StringBuilder("G")).append(order + 1).toString());
        item.setFlagged();
        item.setLabelColor(context.getResources().getColor(R.color.new_text_color));
        item.setLabelBackground(context.getResources().getColor(R.color.new_text_bg_color));
        return item;
    }

    /**
     * Unlike the gradient helper, this passes the raw colour resource ID to setColor without
     * resolving it; only the label colours are resolved here. order feeds only the tag, so order
     * 29 gives "C30".
     */
    private ColorRes createColorItem(String name, int colorResource, int order) {
        ColorRes item = new ColorRes();
        item.setContext(context);
        item.setName(name);
        item.setColor(colorResource);
        item.setTag((new StringBuilder("C")).append(order + 1).toString());
        item.setFlagged();
        item.setLabelColor(context.getResources().getColor(R.color.new_text_color));
        item.setLabelBackground(context.getResources().getColor(R.color.new_text_bg_color));
        return item;
    }

    @Override
    public final int getCount() {
        // Fixed once the constructor returns: 30, 22 or 29 for categories 0, 1 and 2, and 0 for
        // any other category.
        return resources.size();
    }

    @Override
    public final BaseResource getRes(int position) {
        // position must lie between 0 and getCount() - 1, or ArrayList.get throws
        // IndexOutOfBoundsException; for an unknown category every position throws. Each call
        // returns the reference stored in the list.
        return (BaseResource)resources.get(position);
    }
}
