package org.cyvirix.lib.filter.gpu.adjust;

import org.cyvirix.lib.filter.gpu.father.GPUImageFilter;

/**
 * Moves each channel away from (above 1) or towards (below 1) the luminance; 1 is neutral, 0 grey.
 */
public class GPUImageSaturationFilter extends GPUImageFilter {
    private float saturation;

    public GPUImageSaturationFilter(float saturation) {
        this.saturation = saturation;
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }

    @Override
    protected void filterColor(float[] rgb) {
        // Saturation 0 sets each channel to the luminance. Saturation 2 doubles the distance, so
        // 0.6 around 0.5 becomes 0.7.
        float luminance = 0.2125f * rgb[0] + 0.7154f * rgb[1] + 0.0721f * rgb[2];
        for (int i = 0; i < 3; i++) {
            rgb[i] = luminance + saturation * (rgb[i] - luminance);
        }
    }
}
