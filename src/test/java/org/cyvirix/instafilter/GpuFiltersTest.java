/*
 * Checks the GPU filter pipeline pixel by pixel: single adjust filters against their formulas,
 * slider defaults against a no-op, groups and mix blending, every preset type, the fast blur and
 * the thumbnail loading of a filter resource. Most checks filter a one-pixel bitmap of a known
 * colour through GpuFilters.applyFilter and compare channels within a tolerance. The expected
 * values are worked out from each filter's formula on the shared colour (100, 150, 200).
 */
package org.cyvirix.instafilter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.cyvirix.instafilter.cache.GPUFilterResource;
import org.cyvirix.lib.filter.cpu.normal.FastBlurFilter;
import org.cyvirix.lib.filter.gpu.GPUFilterType;
import org.cyvirix.lib.filter.gpu.adjust.*;
import org.cyvirix.lib.filter.gpu.father.GPUImageFilter;
import org.cyvirix.lib.filter.gpu.father.GPUImageFilterGroup;
import org.cyvirix.lib.filter.gpu.vignette.GPUImageVignetteFilter;
import org.cyvirix.lib.resource.BitmapCallback;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GpuFiltersTest {
    /**
     * The shared test colour. Its channels stay below 255 so brightening and contrast show where
     * clamping starts.
     */
    private static final int PIXEL = Color.rgb(100, 150, 200);

    private static Bitmap filled(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /**
     * Alpha must match exactly. Red, green and blue may each differ by the tolerance, which
     * absorbs rounding in the shader output. The message prints both colours in hex.
     */
    private static void assertColor(int expected, int actual, int tolerance) {
        String message = Integer.toHexString(expected) + " vs " + Integer.toHexString(actual);
        assertEquals(message, Color.alpha(expected), Color.alpha(actual));
        assertEquals(message, Color.red(expected), Color.red(actual), tolerance);
        assertEquals(message, Color.green(expected), Color.green(actual), tolerance);
        assertEquals(message, Color.blue(expected), Color.blue(actual), tolerance);
    }

    /**
     * Filtering a 1x1 bitmap makes the single output pixel a direct readout of the filter's
     * formula on one colour.
     */
    private static int filterPixel(GPUImageFilter filter, int color) {
        return GpuFilters.applyFilter(filled(1, 1, color), filter).getPixel(0, 0);
    }

    @Test
    public void adjustFiltersMoveAPixelByTheirFormula() {
        // Brightness 0.2 adds 0.2 x 255 = 51 to each channel: 100, 150, 200 become 151, 201, 251.
        assertColor(Color.rgb(151, 201, 251), filterPixel(new GPUImageBrightnessFilter(0.2f), PIXEL), 1);
        // Contrast 2 maps c to (c - 127.5) x 2 + 127.5: 100 gives 72.5, 150 gives 172.5, 200 gives
        // 272.5, which clamps to 255.
        assertColor(Color.rgb(72, 172, 255), filterPixel(new GPUImageContrastFilter(2f), PIXEL), 1);
        // Exposure 1 doubles each channel: 200, then 300 and 400, which both clamp to 255.
        assertColor(Color.rgb(200, 255, 255), filterPixel(new GPUImageExposureFilter(1f), PIXEL), 1);
        // Gamma 2 squares the normalised channel: 100 gives 100²/255 ≈ 39, 150 gives ≈ 88, 200
        // gives ≈ 157.
        assertColor(Color.rgb(39, 88, 157), filterPixel(new GPUImageGammaFilter(2f), PIXEL), 1);
        // Saturation 0 leaves only luminance: 0.2125 x 100 + 0.7154 x 150 + 0.0721 x 200 ≈ 143 on
        // every channel.
        assertColor(Color.rgb(143, 143, 143), filterPixel(new GPUImageSaturationFilter(0f), PIXEL), 1);
        // Only red is scaled, by 0.5, which turns 100 into 50.
        assertColor(Color.rgb(50, 150, 200), filterPixel(new GPUImageRGBFilter(0.5f, 1f, 1f), PIXEL), 1);
        assertColor(Color.rgb(181, 132, 81), filterPixel(new GPUImageHueFilter(180f), PIXEL), 1);
        assertColor(Color.rgb(108, 141, 223), filterPixel(new GPUImageWhiteBalanceFilter(5000f, 100f), PIXEL), 1);
        int dark = Color.rgb(40, 40, 40);
        int light = Color.rgb(230, 230, 230);
        // The same filter is checked on a dark grey with both parameters at 1 and on a light grey
        // with both at 0.
        assertColor(Color.rgb(76, 76, 76), filterPixel(new GPUImageHighlightShadowFilter(1f, 1f), dark), 1);
        assertColor(Color.rgb(203, 203, 203), filterPixel(new GPUImageHighlightShadowFilter(0f, 0f), light), 1);

        // A 3x3 grey block with a brighter centre. Sharpening computes 5 x centre minus the four
        // neighbours: 5 x 100 - 4 x 80 = 180.
        Bitmap spot = filled(3, 3, Color.rgb(80, 80, 80));
        spot.setPixel(1, 1, Color.rgb(100, 100, 100));
        Bitmap sharp = GpuFilters.applyFilter(spot, new GPUImageSharpenFilter(1f));
        assertColor(Color.rgb(180, 180, 180), sharp.getPixel(1, 1), 1);
        // On the left edge the missing neighbour repeats the pixel itself: 5 x 80 - (100 + 80 + 80
        // + 80) = 60.
        assertColor(Color.rgb(60, 60, 60), sharp.getPixel(0, 1), 1);

        GPUImageVignetteFilter vignette = new GPUImageVignetteFilter();
        vignette.setVignetteStart(0.3f);
        Bitmap shaded = GpuFilters.applyFilter(filled(5, 5, Color.rgb(100, 100, 100)), vignette);
        // The centre of a 5x5 image lies inside the vignette start, so it must come out exactly
        // unchanged, with a tolerance of 0. The corner is darkened.
        assertColor(Color.rgb(100, 100, 100), shaded.getPixel(2, 2), 0);
        assertColor(Color.rgb(37, 37, 37), shaded.getPixel(0, 0), 1);
    }

    @Test
    public void sliderDefaultsGiveNeutralFilters() {
        GPUImageVignetteFilter vignette = new GPUImageVignetteFilter();
        // Each slider gets the value its control starts at: 50 for centred sliders, 0 for hue,
        // highlight/shadow and fade.
        vignette.setVignetteStart(ProgressConverter.toFade(0));
        GPUImageFilter[] neutral = {
                new GPUImageBrightnessFilter(ProgressConverter.toSymmetricSmall(50)),
                new GPUImageContrastFilter(ProgressConverter.toContrast(50)),
                new GPUImageSaturationFilter(ProgressConverter.toSaturation(50)),
                new GPUImageExposureFilter(ProgressConverter.toBrightness(50)),
                new GPUImageWhiteBalanceFilter(5000f, ProgressConverter.toSignedHundred(50)),
                new GPUImageSharpenFilter(ProgressConverter.toSharpness(50)),
                new GPUImageGammaFilter(ProgressConverter.toGamma(50)),
                new GPUImageHueFilter(ProgressConverter.toHueAngle(0)),
                new GPUImageHighlightShadowFilter(ProgressConverter.toUnitRange(0), ProgressConverter.toInverseUnit(0)),
                new GPUImageRGBFilter(ProgressConverter.toStrength(50), ProgressConverter.toGreenStrength(50),
                        ProgressConverter.toBlueStrength(50)),
                vignette};
        // Every default filter must return the test colour within 1 per channel, which means an
        // untouched slider changes nothing.
        for (GPUImageFilter filter : neutral) {
            assertColor(PIXEL, filterPixel(filter, PIXEL), 1);
        }
    }

    @Test
    public void groupAppliesInOrderAndMixBlends() {
        List<GPUImageFilter> filters = new ArrayList<GPUImageFilter>();
        GPUImageFilterGroup group = new GPUImageFilterGroup(filters);
        group.addFilter(new GPUImageBrightnessFilter(0.2f));
        group.addFilter(new GPUImageContrastFilter(2f));
        assertSame(filters, group.getFilters());
        int grey = Color.rgb(100, 100, 100);
        // (100 + 51) then 2c - 127.5; the other order would give 123.5
        assertColor(Color.rgb(174, 174, 174), filterPixel(group, grey), 1);

        GPUImageFilter brighter = new GPUImageBrightnessFilter(0.4f);
        brighter.setMix(0.5f);
        // Mix 0.5 blends the input with the full result. Brightness 0.4 alone gives 100 + 102 =
        // 202, and halfway back gives (100 + 202) / 2 = 151.
        assertColor(Color.rgb(151, 151, 151), filterPixel(brighter, grey), 1);
        Context context = RuntimeEnvironment.getApplication();
        Bitmap source = filled(1, 1, PIXEL);
        // With a mix of 0 the preset's output equals the source exactly.
        assertColor(PIXEL, GpuFilters.filterWithMix(context, source, GPUFilterType.DAT_HEIBAI, 0f).getPixel(0, 0), 0);
    }

    @Test
    public void everyPresetHasItsOwnLook() {
        Context context = RuntimeEnvironment.getApplication();
        Bitmap source = Bitmap.createBitmap(6, 6, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 6; x++) for (int y = 0; y < 6; y++) {
            // The source is a gradient so different presets cannot agree by chance. Because %
            // binds before +, blue is 60 + (20(x + y) mod 180).
            source.setPixel(x, y, Color.rgb(20 + 40 * x, 230 - 40 * y, 60 + 20 * (x + y) % 180));
        }
        int[] sourcePixels = new int[36];
        source.getPixels(sourcePixels, 0, 6, 0, 0, 6, 6);
        Set<String> looks = new HashSet<String>();
        for (GPUFilterType type : GPUFilterType.values()) {
            Bitmap result = GpuFilters.filterBitmap(context, source, type);
            assertNotSame(source, result);
            int[] pixels = new int[36];
            result.getPixels(pixels, 0, 6, 0, 0, 6, 6);
            // Only NOFILTER may leave the pixels equal to the source. Every other type has to
            // change them.
            assertEquals(type.name(), type == GPUFilterType.NOFILTER, Arrays.equals(sourcePixels, pixels));
            // Set.add returns false on a repeat, so any two presets giving identical pixels fail
            // here, named by the later one.
            assertTrue(type.name(), looks.add(Arrays.toString(pixels)));
        }
    }

    @Test
    public void blurSpreadsAnEdge() {
        Bitmap edge = filled(10, 1, Color.BLACK);
        for (int x = 5; x < 10; x++) edge.setPixel(x, 0, Color.WHITE);
        // A radius of 0 hands back the same bitmap instance.
        assertSame(edge, FastBlurFilter.blur(edge, 0, true));
        Bitmap blurred = FastBlurFilter.blur(edge, 2, true);
        // The blur with radius 2 also returns the same instance, so the checks below read pixels
        // that were blurred in place.
        assertSame(edge, blurred);
        // Pixels 4 and 5 sit on the black-white boundary and must now lie between the two colours.
        assertTrue(Color.red(blurred.getPixel(4, 0)) > 0);
        assertTrue(Color.red(blurred.getPixel(5, 0)) < 255);
        // Pixels 0 and 9 are more than the radius of 2 from the boundary, so they must stay pure.
        assertEquals(Color.BLACK, blurred.getPixel(0, 0));
        assertEquals(Color.WHITE, blurred.getPixel(9, 0));
    }

    @Test
    public void filterResourceLoadsItsThumbnailOnTheMainThreadAndKeepsIt() throws Exception {
        Bitmap source = filled(2, 2, PIXEL);
        GPUFilterResource resource = new GPUFilterResource();
        resource.setSourceBitmap(source);
        resource.setFilterType(GPUFilterType.DAT_HEIBAI);
        final List<Bitmap> delivered = new ArrayList<Bitmap>();
        final Thread[] thread = new Thread[1];
        BitmapCallback callback = bitmap -> { delivered.add(bitmap); thread[0] = Thread.currentThread(); };
        resource.load(callback);
        // Polls up to 500 times, 10 ms apart, idling the main looper each time so a result posted
        // to it gets delivered.
        for (int i = 0; i < 500 && delivered.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The callback has to run on the main looper's thread.
        assertSame(Looper.getMainLooper().getThread(), thread[0]);
        assertNotSame(source, delivered.get(0));
        // This preset turns the test colour into the same grey, 143, that saturation 0 gives.
        assertColor(Color.rgb(143, 143, 143), delivered.get(0).getPixel(0, 0), 1);
        // No idling happens between this call and the next assertion, so the second delivery has
        // to be synchronous and hand back the kept bitmap.
        resource.load(callback);
        assertSame(delivered.get(0), delivered.get(1));
    }
}
