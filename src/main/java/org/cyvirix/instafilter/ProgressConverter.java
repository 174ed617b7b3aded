package org.cyvirix.instafilter;

/**
 * Turns a 0..100 adjust slider position into the value of its filter. The neutral points are
 * where the adjust defaults stand: 50 for the two-sided tools, 0 for hue, shadows, highlights
 * and vignette.
 */
public final class ProgressConverter {
    /**
     * Progress is never clamped, so values outside 0..100 give results outside the ranges below.
     */
    private ProgressConverter() {
    }

    /** Brightness, -0.5..0.5. */
    public static float toSymmetricSmall(int progress) {
        // 0 gives -0.5, 50 gives 0, 100 gives 0.5.
        return (progress - 50) / 100f;
    }

    /** Contrast, 0..2. */
    public static float toContrast(int progress) {
        // 50 gives 1, the neutral factor.
        return progress / 50f;
    }

    /** Saturation, 0..2. */
    public static float toSaturation(int progress) {
        return progress / 50f;
    }

    /** Exposure in stops, -1..1. */
    public static float toBrightness(int progress) {
        return (progress - 50) / 50f;
    }

    /** White balance tint, -100..100. */
    public static float toSignedHundred(int progress) {
        // 0 gives -100, 75 gives 50.
        return (progress - 50) * 2f;
    }

    /** Sharpness, -2..2. */
    public static float toSharpness(int progress) {
        // 25 gives -1, 100 gives 2.
        return (progress - 50) / 25f;
    }

    /** Gamma, 0.5..2. */
    public static float toGamma(int progress) {
        // Exponential: 0 gives 0.5, 50 gives 1, 100 gives 2, so equal steps scale gamma by equal
        // ratios.
        return (float) Math.pow(2.0, (progress - 50) / 50.0);
    }

    /** Hue in degrees, 0..360. */
    public static float toHueAngle(int progress) {
        // 50 gives 180; 100 gives 360, the same angle as 0.
        return progress * 3.6f;
    }

    /** Shadows, 0..1. */
    public static float toUnitRange(int progress) {
        return progress / 100f;
    }

    /** Highlights, 1..0. */
    public static float toInverseUnit(int progress) {
        // 0 gives 1, the neutral end; 25 gives 0.75.
        return 1f - progress / 100f;
    }

    /** Red factor, 0..2. */
    public static float toStrength(int progress) {
        return progress / 50f;
    }

    /** Green factor, 0..2. */
    public static float toGreenStrength(int progress) {
        return progress / 50f;
    }

    /** Blue factor, 0..2. */
    public static float toBlueStrength(int progress) {
        return progress / 50f;
    }

    /** Vignette start, 0.75 (none) down to 0. */
    public static float toFade(int progress) {
        // 0 gives 0.75, 50 gives 0.375, 100 gives 0.
        return 0.75f * (1f - progress / 100f);
    }
}
