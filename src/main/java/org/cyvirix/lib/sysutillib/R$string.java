package org.cyvirix.lib.sysutillib;

/**
 * String resource ids; each value must match the packaged resource table, and the ids are not in
 * declaration order.
 */
public final class R$string {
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
