package org.cyvirix.lib.sticker.core;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;

/**
 * A sticker on the canvas with its placement: the size matrix scales the sticker's own pixels,
 * the rotate matrix turns and scales it about its centre, and the pan matrix holds its position.
 */
public class StickerRenderable implements Cloneable {
    public boolean isVisible = true;
    /** Size of the sticker in its own pixels, before any matrix. */
    public int width;
    /**
     * Fixed when the renderable is built, from the sticker's bitmap size at that time.
     */
    public int height;
    private Sticker sticker;
    private Matrix panTransform;
    private Matrix sizeTransform;
    private Matrix rotateTransform;

    /**
     * pan, size and rotate are copied; the translation of size is moved into pan, so that pan
     * holds the sticker's position on the canvas.
     */
    public StickerRenderable(Sticker sticker, Matrix pan, Matrix size, Matrix rotate) {
        this.sticker = sticker;
        width = sticker.getWidth();
        height = sticker.getHeight();
        float[] values = new float[9];
        size.getValues(values);
        panTransform = new Matrix(pan);
        // Example: a size matrix translating by (30, 40) is kept without that translation, and pan
        // gains (30, 40).
        panTransform.postTranslate(values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y]);
        sizeTransform = new Matrix(size);
        sizeTransform.postTranslate(-values[Matrix.MTRANS_X], -values[Matrix.MTRANS_Y]);
        rotateTransform = new Matrix(rotate);
    }

    /** The whole placement: sticker pixels to canvas. */
    public Matrix getMatrix() {
        // Size first, then rotate, then pan; pan comes last, so dragging moves the sticker without
        // turning it.
        Matrix matrix = new Matrix(sizeTransform);
        matrix.postConcat(rotateTransform);
        matrix.postConcat(panTransform);
        return matrix;
    }

    public void draw(Canvas canvas) {
        if (isVisible) {
            sticker.transform = getMatrix();
            sticker.drawInCanvas(canvas);
        }
    }

    public boolean containsPt(float x, float y) {
        Matrix inverse = new Matrix();
        // A matrix that cannot be inverted, such as one scaled to zero, contains no point.
        if (!getMatrix().invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        // Points on the edges count as inside.
        return point[0] >= 0 && point[1] >= 0 && point[0] <= width && point[1] <= height;
    }

    /** Centre of the sticker on the canvas. */
    public PointF getCenter() {
        float[] point = {width / 2f, height / 2f};
        getMatrix().mapPoints(point);
        return new PointF(point[0], point[1]);
    }

    /** Turns and scales the sticker about its centre. */
    public void rotateAndScale(float degrees, float scale) {
        // The centre goes through size and rotate but not pan, because rotateTransform acts before
        // pan.
        float[] point = {width / 2f, height / 2f};
        sizeTransform.mapPoints(point);
        rotateTransform.mapPoints(point);
        // Scaling and turning both happen about that point, so the centre stays put.
        rotateTransform.postScale(scale, scale, point[0], point[1]);
        rotateTransform.postRotate(degrees, point[0], point[1]);
    }

    public Sticker getSticker() {
        return sticker;
    }

    /**
     * The live matrix, not a copy: ImageTransformPanel translates it to drag the sticker.
     */
    public Matrix lastPanTransform() {
        return panTransform;
    }

    @Override
    public StickerRenderable clone() throws CloneNotSupportedException {
        StickerRenderable copy = (StickerRenderable) super.clone();
        // Copied so that the clone moves on its own; the Sticker itself stays shared.
        copy.panTransform = new Matrix(panTransform);
        copy.sizeTransform = new Matrix(sizeTransform);
        copy.rotateTransform = new Matrix(rotateTransform);
        return copy;
    }
}
