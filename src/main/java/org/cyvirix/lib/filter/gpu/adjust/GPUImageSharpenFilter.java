/*
 * Overrides the whole-buffer filterPixels rather than filterColor, since each output pixel needs
 * its four neighbours; it reads only the input array and writes a fresh one, so sharpened pixels
 * never feed later ones.
 */
package org.cyvirix.lib.filter.gpu.adjust;

import org.cyvirix.lib.filter.gpu.father.GPUImageFilter;

/**
 * Raises each channel against its four neighbours one pixel away (edges repeat); 0 is neutral,
 * negative values soften.
 */
public class GPUImageSharpenFilter extends GPUImageFilter {
    private float sharpness;

    public GPUImageSharpenFilter(float sharpness) {
        this.sharpness = sharpness;
    }

    public void setSharpness(float sharpness) {
        this.sharpness = sharpness;
    }

    @Override
    protected int[] filterPixels(int[] pixels, int width, int height) {
        int[] out = new int[pixels.length];
        float[] c = new float[3];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int p = pixels[y * width + x];
                // Clamped indices repeat the edge pixel, so a pixel at x = 0 uses itself as its
                // left neighbour.
                int left = pixels[y * width + Math.max(x - 1, 0)];
                int right = pixels[y * width + Math.min(x + 1, width - 1)];
                int up = pixels[Math.max(y - 1, 0) * width + x];
                int down = pixels[Math.min(y + 1, height - 1) * width + x];
                for (int i = 0; i < 3; i++) {
                    int shift = 16 - 8 * i;
                    // With sharpness 1 a flat area stays put (5v - 4v = v), while a pixel 20 above
                    // equal neighbours n ends at 5(n + 20) - 4n = n + 100.
                    c[i] = channel(p, shift) * (1 + 4 * sharpness) - sharpness * (channel(left, shift)
                            + channel(right, shift) + channel(up, shift) + channel(down, shift));
                }
                out[y * width + x] = pack(p >>> 24, c[0], c[1], c[2]);
            }
        }
        return out;
    }
}
