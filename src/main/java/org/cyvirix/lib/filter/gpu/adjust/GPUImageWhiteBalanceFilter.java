package org.cyvirix.lib.filter.gpu.adjust;

import org.cyvirix.lib.filter.gpu.father.GPUImageFilter;

/**
 * Warms (temperature above 5000) or cools (below) the picture and shifts its tint between green
 * (negative) and magenta (positive, up to 100); 5000 and 0 are neutral.
 */
public class GPUImageWhiteBalanceFilter extends GPUImageFilter {
    private static final float[] WARM = {0.93f, 0.54f, 0.0f};
    private float temperature;
    private float tint;

    public GPUImageWhiteBalanceFilter(float temperature, float tint) {
        this.temperature = temperature;
        this.tint = tint;
    }

    public void setTint(float tint) {
        this.tint = tint;
    }

    @Override
    protected void filterColor(float[] rgb) {
        // The slope differs on each side of 5000: 4000 gives -0.4, while 6000 gives 0.06.
        float warmth = temperature < 5000 ? 0.0004f * (temperature - 5000) : 0.00006f * (temperature - 5000);
        GPUImageHueFilter.toYiq(rgb);
        // Tint moves Q by 0.0005226 per unit, so 100 adds 0.05226. Q stays within ±0.5226.
        rgb[2] = Math.max(-0.5226f, Math.min(0.5226f, rgb[2] + tint / 100f * 0.05226f));
        GPUImageHueFilter.fromYiq(rgb);
        for (int i = 0; i < 3; i++) {
            float warmed = rgb[i] < 0.5f ? 2 * rgb[i] * WARM[i] : 1 - 2 * (1 - rgb[i]) * (1 - WARM[i]);
            // Negative warmth pushes each channel away from its warm overlay, which cools it.
            rgb[i] += warmth * (warmed - rgb[i]);
        }
    }
}
