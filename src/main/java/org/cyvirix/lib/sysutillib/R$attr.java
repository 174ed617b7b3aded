package org.cyvirix.lib.sysutillib;

/**
 * Holds attribute resource ids for this library; the values must match the generated resource
 * table of the build that packages it.
 */
public final class R$attr {
        public static final int sysutil_dividerWidth = 0x7f01006e;
    }
