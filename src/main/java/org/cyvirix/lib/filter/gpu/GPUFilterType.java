package org.cyvirix.lib.filter.gpu;

/**
 * Preset filter looks offered in the filter lists; GpuFilters.createFilter builds each one.
 */
public enum GPUFilterType {
    /**
     * Reordering the constants changes their ordinal() and the order values() returns.
     */
    NOFILTER,
    DAT_LANDIAO,
    ABAO,
    DAT_XIAOZHEN,
    DAT_WEIMEI,
    DAT_QINGXIN,
    DAT_FENNEN,
    DAT_LOMO,
    RIXI,
    DAT_HEIBAI,
    AMARO,
    HUDSON,
    BRANNAN,
    KELVIN,
    LOFI,
    Y1970,
    TOASTER,
    HEFE,
    XPRO2,
    EARLYBIRD,
    CHARMES,
    GINGHAM,
    INKWELL,
    CLARENDON,
    DOGPATCH
}
