/*
 * Measures each pixel centre's distance from the middle in fractions of width and height, maps it
 * to a 0..1 ramp between vignetteStart and END, eases that ramp with a smoothstep curve, and
 * scales the three colour channels by one minus it, keeping alpha as read.
 */
package org.cyvirix.lib.filter.gpu.vignette;

import org.cyvirix.lib.filter.gpu.father.GPUImageFilter;

/**
 * Darkens towards black with the distance from the picture's centre, from vignetteStart (no
 * change) to 0.75 (full black), in units of the picture's width and height.
 */
public class GPUImageVignetteFilter extends GPUImageFilter {
    private static final float END = 0.75f;
    private float vignetteStart = 0.3f;

    public void setVignetteStart(float vignetteStart) {
        this.vignetteStart = vignetteStart;
    }

    @Override
    protected int[] filterPixels(int[] pixels, int width, int height) {
        int[] out = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Adding 0.5 measures from the pixel centre, so the farthest corners reach d of
                // about 0.707, below END, and no pixel goes fully black.
                double dx = (x + 0.5) / width - 0.5;
                double dy = (y + 0.5) / height - 0.5;
                double d = Math.sqrt(dx * dx + dy * dy);
                double t;
                // A start at or past END would leave a zero or negative span, so the ramp becomes
                // a hard step at END.
                if (vignetteStart >= END) {
                    t = d < END ? 0.0 : 1.0;
                } else {
                    t = Math.max(0.0, Math.min(1.0, (d - vignetteStart) / (END - vignetteStart)));
                }
                // Smoothstep 3t² - 2t³: t = 0.25 keeps 0.84, t = 0.5 keeps half.
                float keep = (float) (1.0 - t * t * (3 - 2 * t));
                int p = pixels[y * width + x];
                out[y * width + x] = pack(p >>> 24, channel(p, 16) * keep, channel(p, 8) * keep, channel(p, 0) * keep);
            }
        }
        return out;
    }
}
