/*
 * Per-pixel filterColor that scales each colour channel by one factor derived from the exposure.
 */
package org.cyvirix.lib.filter.gpu.adjust;

import org.cyvirix.lib.filter.gpu.father.GPUImageFilter;

/**
 * Multiplies each channel by 2 to the exposure; 0 is neutral.
 */
public class GPUImageExposureFilter extends GPUImageFilter {
    private float exposure;

    public GPUImageExposureFilter(float exposure) {
        this.exposure = exposure;
    }

    public void setExposure(float exposure) {
        this.exposure = exposure;
    }

    @Override
    protected void filterColor(float[] rgb) {
        for (int i = 0; i < 3; i++) {
            // Exposure 1 doubles a channel (0.3 to 0.6) and -1 halves it; the power is computed
            // again for each channel.
            rgb[i] = rgb[i] * (float) Math.pow(2.0, exposure);
        }
    }
}
