package org.cyvirix.lib.sticker.util;

import android.graphics.Canvas;

/**
 * Transparent layer under the stickers; holds the view size that the exported frame is made at.
 */
public class ImageBackground {
    /**
     * 0 until setWidth and setHeight are called.
     */
    private int width;
    private int height;

    public void draw(Canvas canvas) {
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** The frame is exported at the view size; the caller stretches it over the saved picture. */
    public int getActualWidth() {
        return width;
    }

    public int getActualHeight() {
        return height;
    }
}
