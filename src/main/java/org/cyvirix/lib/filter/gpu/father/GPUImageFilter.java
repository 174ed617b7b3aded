package org.cyvirix.lib.filter.gpu.father;

import android.graphics.Bitmap;

/**
 * Base filter, the identity. The pixel work is done on the CPU: subclasses change one colour
 * (channels in [0,1]) in filterColor, or override filterPixels when they read neighbours or the
 * position. Alpha is kept; results are clamped to [0,1].
 */
public class GPUImageFilter {
    /**
     * Values outside [0,1] extrapolate past the source or the result. Channels still clamp.
     */
    private float mix = 1.0f;

    /**
     * Strength of the filter: 0 keeps the source, 1 (the default) gives the full result.
     */
    public void setMix(float mix) {
        this.mix = mix;
    }

    /**
     * Returns a new mutable bitmap holding the filtered pixels; the source is not changed.
     */
    public Bitmap apply(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        // A 4000x3000 source needs 48 MB for this array alone, plus the arrays the filter makes.
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(process(pixels, width, height), 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * Filters the pixels, then blends the result with them: source + mix x (filtered - source).
     */
    public int[] process(int[] pixels, int width, int height) {
        int[] filtered = filterPixels(pixels, width, height);
        // Only an exact 1 skips the blend. Any other value, including 0, takes the blend path.
        if (mix == 1.0f) {
            return filtered;
        }
        int[] out = new int[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int s = pixels[i];
            int f = filtered[i];
            // Alpha comes from the filtered pixel. Mix 0.5 with source 0.2 and result 0.6 gives
            // 0.4.
            out[i] = pack(f >>> 24,
                    channel(s, 16) + mix * (channel(f, 16) - channel(s, 16)),
                    channel(s, 8) + mix * (channel(f, 8) - channel(s, 8)),
                    channel(s, 0) + mix * (channel(f, 0) - channel(s, 0)));
        }
        return out;
    }

    /**
     * Must return a new array of the same length, because process reads the source again when mix
     * is not 1.
     */
    protected int[] filterPixels(int[] pixels, int width, int height) {
        int[] out = new int[pixels.length];
        float[] rgb = new float[3];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            rgb[0] = channel(p, 16);
            rgb[1] = channel(p, 8);
            rgb[2] = channel(p, 0);
            filterColor(rgb);
            out[i] = pack(p >>> 24, rgb[0], rgb[1], rgb[2]);
        }
        return out;
    }

    protected void filterColor(float[] rgb) {
    }

    protected static float channel(int pixel, int shift) {
        // The mask keeps only the low byte, so the sign of the shift does not matter. 255 maps to
        // 1.0.
        return ((pixel >> shift) & 0xFF) / 255f;
    }

    protected static int pack(int alpha, float r, float g, float b) {
        return (alpha << 24) | (toByte(r) << 16) | (toByte(g) << 8) | toByte(b);
    }

    private static int toByte(float c) {
        // Clamps before rounding, so 0.5 becomes 128 and negative values become 0.
        return Math.round(Math.max(0f, Math.min(1f, c)) * 255f);
    }
}
