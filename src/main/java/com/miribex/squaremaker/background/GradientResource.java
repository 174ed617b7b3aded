/*
 * Describes a two-color gradient and builds a new GradientDrawable from it on each createDrawable
 * call. The gradient type passes straight to GradientDrawable.setGradientType. For the sweep and
 * radial types, the color order is rearranged first.
 */
package com.miribex.squaremaker.background;

import android.graphics.drawable.GradientDrawable;

import org.cyvirix.lib.resource.MaterialRes;

public final class GradientResource extends MaterialRes {
    //0 :GradientType: LINEAR_GRADIENT
    //1 :GradientType: RADIAL_GRADIENT
    //2 :GradientType: SWEEP_GRADIENT
    int gradientType = 0;

    GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    /**
     * Starts as two zero entries; createDrawable reads indices 0 and 1, so any array passed to
     * setColors needs at least two.
     */
    int[] colors = new int[2];

    public GradientDrawable createDrawable() {
        GradientDrawable dr = new GradientDrawable(orientation,
                colors);
        // For a sweep the first color is repeated at the end, so [A, B] becomes [A, B, A] and the
        // sweep returns to its start color where it closes.
        if (gradientType == 2) {
            int[] mycolor = new int[3];
            mycolor[0] = colors[0];
            mycolor[1] = colors[1];
            mycolor[2] = colors[0];
            dr = new GradientDrawable(orientation,
                    mycolor);
        }
        // For a radial gradient the order is swapped to [B, A], so colors[1] sits at the center
        // and colors[0] at the edge, with a fixed 360 px radius.
        if (gradientType == 1) {
            int[] mycolor = new int[2];
            mycolor[0] = colors[1];
            mycolor[1] = colors[0];
            dr = new GradientDrawable(orientation,
                    mycolor);
            dr.setGradientRadius(360);
        }
        dr.setGradientType(gradientType);
        return dr;
    }

    public void setGradientType(int gradientType) {
        this.gradientType = gradientType;
    }

    public void setOrientation(GradientDrawable.Orientation orientation) {
        this.orientation = orientation;
    }
}
