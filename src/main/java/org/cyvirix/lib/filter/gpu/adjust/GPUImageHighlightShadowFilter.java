/*
 * Per-pixel filterColor that takes one luminance, bends it with a shadow curve and a highlight
 * curve, then multiplies all three channels by new over old luminance, so the channels keep their
 * ratios.
 */
package org.cyvirix.lib.filter.gpu.adjust;

import org.cyvirix.lib.filter.gpu.father.GPUImageFilter;

/**
 * Lifts the shadows (0 neutral, up to 1) and pulls down the highlights (1 neutral, down to 0) by
 * rescaling each colour to a new luminance.
 */
public class GPUImageHighlightShadowFilter extends GPUImageFilter {
    private float shadows;
    private float highlights;

    public GPUImageHighlightShadowFilter(float shadows, float highlights) {
        this.shadows = shadows;
        this.highlights = highlights;
    }

    public void setShadows(float shadows) {
        this.shadows = shadows;
    }

    public void setHighlights(float highlights) {
        this.highlights = highlights;
    }

    @Override
    protected void filterColor(float[] rgb) {
        // This is 0.3 times the plain sum, not a weighted luma; grey 0.5 gives 0.45.
        double luminance = 0.3 * (rgb[0] + rgb[1] + rgb[2]);
        // Black would divide by zero in the scale below, so it is left unchanged.
        if (luminance == 0.0) {
            return;
        }
        double shadow = Math.pow(luminance, 1.0 / (shadows + 1.0))
                - 0.76 * Math.pow(luminance, 2.0 / (shadows + 1.0)) - luminance;
        double dark = Math.max(0.0, 1.0 - luminance);
        double highlight = 1.0 - (Math.pow(dark, 1.0 / (2.0 - highlights))
                - 0.8 * Math.pow(dark, 2.0 / (2.0 - highlights))) - luminance;
        // The shadow term is clamped to 0..1 and the highlight term to -1..0, so shadows only
        // brighten and highlights only darken.
        double scale = (luminance + Math.max(0.0, Math.min(1.0, shadow))
                + Math.max(-1.0, Math.min(0.0, highlight))) / luminance;
        for (int i = 0; i < 3; i++) {
            rgb[i] = (float) (rgb[i] * scale);
        }
    }
}
