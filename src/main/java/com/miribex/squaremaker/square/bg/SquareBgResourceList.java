/*
 * Fixed provider of eight background categories. The constructor builds one IconTextRes per
 * category in a set order, from White to Image, and getCount and getRes read that list by index.
 */
package com.miribex.squaremaker.square.bg;

import android.content.Context;

import com.miribex.squaremaker.widget.resource.IconTextRes;
import com.miribex.squaremakerrp.R;

import java.util.ArrayList;
import java.util.List;

import org.cyvirix.lib.resource.BaseResource;
import org.cyvirix.lib.resource.ResourceType;
import org.cyvirix.lib.resource.provider.ResProvider;

public final class SquareBgResourceList implements ResProvider {
    private static List resList = new ArrayList();
    private List items = new ArrayList();
    private Context context;

    public SquareBgResourceList(Context content) {
        this.context = content;
        this.items.clear();
        //White
        items.add(this.createItem("White", "bg/total/white.png", "bg/total/white.png", R.string.WhiteText));
        //Black
        items.add(this.createItem("Black", "bg/total/black.png", "bg/total/black.png", R.string.BlackText));
        //Shadow
        items.add(this.createItem("Shadow", "bg/total/shadow.png", "bg/total/shadow.png", R.string.ShadowText));
        //Blur
        items.add(this.createItem("Blur", "bg/total/blur.png", "bg/total/blur.png", R.string.BlurText));
        //Mosaic
        items.add(this.createItem("Mosaic", "bg/total/mosaic.png", "bg/total/black.png", R.string.MosaicText));
        //Color
        items.add(this.createItem("Color", "bg/total/color.png", "bg/total/color.png", R.string.ColorText));
        //Gradient
        items.add(this.createItem("Gradient", "bg/total/gradient.png", "bg/total/gradient.png", R.string.GradientText));
        //Image
        items.add(this.createItem("Imgae", "bg/total/image.png", "bg/total/image.png", R.string.ImageText));

    }

    /**
     * Both the thumbnail and the image load from assets. The label text comes from the given
     * string resource, is shown, and is colored new_text_color. Only Mosaic passes an image path
     * that differs from its thumbnail.
     */
    private IconTextRes createItem(String name, String thumbname, String filename, int textID) {
        IconTextRes item = new IconTextRes();
        item.setContext(context);
        item.setName(name);
        item.setIconFileName(thumbname);
        item.setIconType(ResourceType.ASSERT);
        item.setImageFileName(filename);
        item.setImageType(ResourceType.ASSERT);
        item.setShowText(context.getResources().getString(textID));
        item.enableShowText();
        item.setTextColor(context.getResources().getColor(R.color.new_text_color));
        return item;
    }

    public int getCount() {
        return this.items.size();
    }

    /**
     * Valid indexes are 0 to 7; any other index throws from List.get.
     */
    public BaseResource getRes(int index) {
        return (BaseResource) this.items.get(index);
    }
}
