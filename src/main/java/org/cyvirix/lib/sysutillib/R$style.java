package org.cyvirix.lib.sysutillib;

/**
 * Style resource ids; values must match the packaged resource table.
 */
public final class R$style {

        public static final int AppBaseTheme = 0x7f0b008b;

        public static final int AppTheme = 0x7f0b008c;
    }
