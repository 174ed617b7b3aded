/*
 * Per-pixel filterColor applying a power curve to each colour channel; setGamma changes the
 * exponent.
 */
package org.cyvirix.lib.filter.gpu.adjust;

import org.cyvirix.lib.filter.gpu.father.GPUImageFilter;

/**
 * Raises each channel to the gamma; 1 is neutral.
 */
public class GPUImageGammaFilter extends GPUImageFilter {
    private float gamma;

    public GPUImageGammaFilter(float gamma) {
        this.gamma = gamma;
    }

    public void setGamma(float gamma) {
        this.gamma = gamma;
    }

    @Override
    protected void filterColor(float[] rgb) {
        for (int i = 0; i < 3; i++) {
            // For channels in 0..1, gamma 2 darkens 0.5 to 0.25 and gamma 0.5 brightens it to
            // about 0.71.
            rgb[i] = (float) Math.pow(rgb[i], gamma);
        }
    }
}
