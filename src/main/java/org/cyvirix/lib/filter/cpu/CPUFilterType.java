/*
 * Lists the selectable CPU filters, from no filter through blurs, shadow, color looks, sketch and
 * old-photo effects.
 */
package org.cyvirix.lib.filter.cpu;

/**
 * CPU滤镜类型
 *
 * @ClassName: CPUFilterType
 */
public enum CPUFilterType {

    /**
     * 原图
     */
    NOFILTER,

    BLUR_FAST,

    BLUR_RS,

    /**
     * 阴影
     */
    SHADOW,

    /**
     * 7am滤镜
     */
    T7AM,

    Y1974,

    ABSINTH,

    BUENOS_AIRES,

    DENIM,

    ROYAL_BLUE,

    SMOKY,

    TOASTER,

    B1,

    B2,

    B3,

    B4,

    B5,

    B6,

    B7,

    B8,

    SKETCH,

    CLASSICSKETCH,

    COLORSKETCH, KRAFT,

    OLDPHOTO,

    OLDMOVIE,

    /**
     * The _SHOT values are separate constants from the same-named looks above; adding one mid-list
     * shifts later ordinals.
     */
    Y1974_SHOT,

    ABSINTH_SHOT,

    BUENOS_AIRES_SHOT,

    DENIM_SHOT,

    DENIM2_SHOT,

    ROYAL_BLUE_SHOT,

    SMOKY_SHOT,

    TOASTER_SHOT,

}
