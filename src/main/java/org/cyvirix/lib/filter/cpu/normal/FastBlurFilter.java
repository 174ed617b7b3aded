package org.cyvirix.lib.filter.cpu.normal;

import android.graphics.Bitmap;

/**
 * Box blur on the CPU, run twice across and twice down with the given radius in pixels.
 */
public final class FastBlurFilter {
    private FastBlurFilter() {
    }

    /**
     * A radius below 1 returns the input as it is. With reuse the input is blurred in place when it
     * is mutable; otherwise a blurred copy is returned.
     */
    public static Bitmap blur(Bitmap input, int radius, boolean reuse) {
        if (radius < 1) {
            return input;
        }
        // A copy is always ARGB_8888. An immutable input is copied even with reuse, because
        // setPixels needs a mutable bitmap.
        Bitmap bitmap = reuse && input.isMutable() ? input : input.copy(Bitmap.Config.ARGB_8888, true);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // Each pass reads the previous pass's output. Repeating the box gives a smoother falloff
        // than one pass.
        for (int pass = 0; pass < 2; pass++) {
            for (int y = 0; y < height; y++) {
                blurLine(pixels, y * width, 1, width, radius);
            }
            for (int x = 0; x < width; x++) {
                blurLine(pixels, x, width, height, radius);
            }
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /** Averages each of count pixels (start, start+step, ...) over its window; edges repeat. */
    private static void blurLine(int[] pixels, int start, int step, int count, int radius) {
        // The line is copied first because results are written back into pixels while the window
        // still needs the old values.
        int[] line = new int[count];
        for (int i = 0; i < count; i++) {
            line[i] = pixels[start + i * step];
        }
        int size = 2 * radius + 1;
        int[] sum = new int[4];
        // Seeds the window for position 0. Indices past the ends are clamped, so edge pixels count
        // several times.
        for (int k = -radius; k <= radius; k++) {
            add(sum, line[Math.max(0, Math.min(count - 1, k))], 1);
        }
        for (int i = 0; i < count; i++) {
            int out = 0;
            for (int c = 0; c < 4; c++) {
                // Integer division truncates, so values can only round down. Alpha is averaged
                // like the colours.
                out |= (sum[c] / size) << (8 * c);
            }
            pixels[start + i * step] = out;
            // Slides the window one step: the pixel leaving on the left is dropped and the one
            // entering on the right is added.
            add(sum, line[Math.max(0, i - radius)], -1);
            add(sum, line[Math.min(count - 1, i + radius + 1)], 1);
        }
    }

    private static void add(int[] sum, int pixel, int sign) {
        for (int c = 0; c < 4; c++) {
            sum[c] += sign * ((pixel >>> (8 * c)) & 0xFF);
        }
    }
}
