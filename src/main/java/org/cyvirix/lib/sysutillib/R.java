package org.cyvirix.lib.sysutillib;

public final class R {
    /**
     * Holds attribute resource ids for this library; the values must match the generated resource
     * table of the build that packages it.
     */
    public static final class attr {
            public static final int sysutil_dividerWidth = 0x7f01006e;
        }

    /**
     * String resource ids; each value must match the packaged resource table, and the ids are not in
     * declaration order.
     */
    public static final class string {
            public static final int menu_settings = 0x7f0a000d;

            public static final int dlg_processing = 0x7f0a000e;

            public static final int alert_dialog_ok = 0x7f0a000f;

            public static final int alert_dialog_cancel = 0x7f0a0010;

            public static final int warning_no_image = 0x7f0a0016;

            public static final int warning_no_gallery = 0x7f0a0013;

            public static final int warning_no_camera = 0x7f0a0014;

            public static final int warning_no_sd = 0x7f0a0015;

            public static final int warning_no_memory = 0x7f0a0017;

            public static final int warning_no_sdmemory = 0x7f0a0018;

            public static final int warning_no_installed = 0x7f0a0019;

            public static final int warning_failed_wallpaper = 0x7f0a001a;

            public static final int warning_failed_save = 0x7f0a001b;

            public static final int warning_failed_connectnet = 0x7f0a001c;

            public static final int warning_failed_download = 0x7f0a001d;

            public static final int tag_made_with = 0x7f0a0011;

            public static final int tag_app_from = 0x7f0a0012;
        }

    /**
     * Style resource ids; values must match the packaged resource table.
     */
    public static final class style {

            public static final int AppBaseTheme = 0x7f0b008b;

            public static final int AppTheme = 0x7f0b008c;
        }

    public static final class styleable {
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
}
