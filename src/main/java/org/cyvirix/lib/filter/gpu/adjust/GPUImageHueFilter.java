/*
 * Per-pixel filterColor that converts to YIQ, keeps Y, rotates the I,Q chroma vector by the hue
 * angle and converts back.
 */
package org.cyvirix.lib.filter.gpu.adjust;

import org.cyvirix.lib.filter.gpu.father.GPUImageFilter;

/**
 * Turns the hue by the given degrees in YIQ space; 0 is neutral.
 */
public class GPUImageHueFilter extends GPUImageFilter {
    private float hue;

    public GPUImageHueFilter(float hue) {
        this.hue = hue;
    }

    public void setHue(float hue) {
        this.hue = hue;
    }

    @Override
    protected void filterColor(float[] rgb) {
        toYiq(rgb);
        // The angle is subtracted, and hue % 360 keeps its sign, so -90 and 270 give the same
        // turn.
        double angle = Math.atan2(rgb[2], rgb[1]) - (hue % 360f) * Math.PI / 180.0;
        double chroma = Math.sqrt(rgb[1] * rgb[1] + rgb[2] * rgb[2]);
        rgb[1] = (float) (chroma * Math.cos(angle));
        rgb[2] = (float) (chroma * Math.sin(angle));
        fromYiq(rgb);
    }

    static void toYiq(float[] c) {
        float r = c[0], g = c[1], b = c[2];
        c[0] = 0.299f * r + 0.587f * g + 0.114f * b;
        c[1] = 0.595716f * r - 0.274453f * g - 0.321263f * b;
        c[2] = 0.211456f * r - 0.522591f * g + 0.31135f * b;
    }

    static void fromYiq(float[] c) {
        float y = c[0], i = c[1], q = c[2];
        c[0] = y + 0.9563f * i + 0.6210f * q;
        c[1] = y - 0.2721f * i - 0.6474f * q;
        c[2] = y - 1.1070f * i + 1.7046f * q;
    }
}
