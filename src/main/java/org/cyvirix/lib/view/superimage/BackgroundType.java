package org.cyvirix.lib.view.superimage;

/**
 * Picks which background onDraw paints under the main image.
 */
public enum  BackgroundType
{
    BG_IS_NULL,                 // no background is set
    BG_IS_COLOR,                // a single color background
    BG_IS_PATTERN,              // a repeating pattern background
    /**
     * A bitmap drawn into backgroundRect.
     */
    BG_IS_IMAGE,
    /**
     * A GradientDrawable stretched to the canvas.
     */
    BG_IS_GRADIENT
}
