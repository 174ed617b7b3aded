package com.miribex.squaremaker.widget.resource;

import org.cyvirix.lib.resource.BaseResource;
import org.cyvirix.lib.resource.ResourceType;

/**
 * A list item with an icon and a label under it. The icon is the resource's own bitmap; the label
 * text and colour ride on the tag and order that the list adapters read for flagged items.
 */
public final class IconTextRes extends BaseResource {
    /**
     * Kept apart from the icon, whose file name and type go into the base resource's asset name
     * and type.
     */
    private String imageFileName;
    private ResourceType imageType;

    public final void setIconFileName(String iconFileName) {
        setAssetName(iconFileName);
    }

    public final void setIconType(ResourceType iconType) {
        setType(iconType);
    }

    public final void setImageFileName(String imageFileName) {
        this.imageFileName = imageFileName;
    }

    public final void setImageType(ResourceType imageType) {
        this.imageType = imageType;
    }

    public final void setShowText(String text) {
        setTag(text);
    }

    /**
     * Adapters read the label only for flagged items, so setShowText needs this call as well.
     */
    public final void enableShowText() {
        setFlagged();
    }

    public final void setTextColor(int color) {
        setLabelColor(color);
    }
}
