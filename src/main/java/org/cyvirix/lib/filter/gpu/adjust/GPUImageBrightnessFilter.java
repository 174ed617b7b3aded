/*
 * Shifts red, green and blue equally per pixel through filterColor; setBrightness changes the
 * amount for the next run of the filter.
 */
package org.cyvirix.lib.filter.gpu.adjust;

import org.cyvirix.lib.filter.gpu.father.GPUImageFilter;

/**
 * Adds the brightness to each channel; 0 is neutral.
 */
public class GPUImageBrightnessFilter extends GPUImageFilter {
    private float brightness;

    public GPUImageBrightnessFilter(float brightness) {
        this.brightness = brightness;
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    @Override
    protected void filterColor(float[] rgb) {
        for (int i = 0; i < 3; i++) {
            // No clamping here: 0.9 plus a brightness of 0.2 gives 1.1.
            rgb[i] = rgb[i] + brightness;
        }
    }
}
