/*
 * Per-pixel filterColor that stretches or flattens each colour channel about 0.5; setContrast
 * changes the factor for later runs.
 */
package org.cyvirix.lib.filter.gpu.adjust;

import org.cyvirix.lib.filter.gpu.father.GPUImageFilter;

/**
 * Scales each channel around the middle grey; 1 is neutral.
 */
public class GPUImageContrastFilter extends GPUImageFilter {
    private float contrast;

    public GPUImageContrastFilter(float contrast) {
        this.contrast = contrast;
    }

    public void setContrast(float contrast) {
        this.contrast = contrast;
    }

    @Override
    protected void filterColor(float[] rgb) {
        for (int i = 0; i < 3; i++) {
            // With contrast 2, 0.75 becomes 0.25 * 2 + 0.5 = 1.0 and 0.25 becomes 0.0.
            rgb[i] = (rgb[i] - 0.5f) * contrast + 0.5f;
        }
    }
}
