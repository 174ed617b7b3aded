/*
 * Per-pixel filterColor scaling each colour channel by its own factor; each setter changes one
 * factor for later runs.
 */
package org.cyvirix.lib.filter.gpu.adjust;

import org.cyvirix.lib.filter.gpu.father.GPUImageFilter;

/**
 * Multiplies red, green and blue by their own factors; 1 is neutral.
 */
public class GPUImageRGBFilter extends GPUImageFilter {
    private float red;
    private float green;
    private float blue;

    public GPUImageRGBFilter(float red, float green, float blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public void setRed(float red) {
        this.red = red;
    }

    public void setGreen(float green) {
        this.green = green;
    }

    public void setBlue(float blue) {
        this.blue = blue;
    }

    @Override
    protected void filterColor(float[] rgb) {
        // Factors above 1 can push a channel past 1, as 0.8 * 1.5 = 1.2, and nothing here clamps
        // it.
        rgb[0] *= red;
        rgb[1] *= green;
        rgb[2] *= blue;
    }
}
