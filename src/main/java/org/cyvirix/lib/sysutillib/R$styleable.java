package org.cyvirix.lib.sysutillib;

public final class R$styleable {
    /**
     * Attribute ids for the HorizontalListView styleable; the index constants below must match
     * each id's position in this array.
     */
    public static final int[] SYSUtil_HorizontalListView = {
            0x010100e0, 0x01010129, 0x010103a5, 0x7f01006e
    };
    public static final int SYSUtil_HorizontalListView_android_fadingEdgeLength = 0;
    public static final int SYSUtil_HorizontalListView_android_requiresFadingEdge = 2;
    /**
     * The divider id sits at position 1, so this index is 1 while requiresFadingEdge is 2.
     */
    public static final int SYSUtil_HorizontalListView_android_divider = 1;
    public static final int SYSUtil_HorizontalListView_sysutil_dividerWidth = 3;
}
