/*
 * Works on the canvas points of the sprite's four corners, mapped fresh through its full matrix on
 * each call, so the frame and buttons follow every pan, turn and scale. The press decides the mode
 * for the whole gesture: if it lands on the bottom-right button, each move turns and scales the
 * sprite about its centre; if it lands anywhere else, each move pans it. lastX and lastY carry the
 * previous event's point from one call to the next. Nothing is drawn or hit unless both sprite and
 * isVisible are set.
 */
package org.cyvirix.lib.sticker.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;

import org.cyvirix.lib.sticker.core.StickerRenderable;

/**
 * Frame around the selected sticker, with an edit button on its top-left corner and a transform
 * button on its bottom-right corner. Dragging the sticker moves it; dragging the transform button
 * turns and scales it about its centre.
 */
public class ImageTransformPanel {
    public boolean isVisible = false;
    private Context mContext;
    private StickerRenderable sprite;
    /**
     * 12 dp in pixels, used both for the drawn circles and for the hit test, so a touch counts
     * when it falls within this radius of a corner.
     */
    private float buttonRadius;
    /**
     * Chosen on ACTION_DOWN and kept until the next press.
     */
    private boolean transforming;
    private float lastX;
    private float lastY;
    private Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint buttonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint editPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ImageTransformPanel(Context context) {
        mContext = context;
        buttonRadius = 12 * context.getResources().getDisplayMetrics().density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2);
        framePaint.setColor(Color.WHITE);
        buttonPaint.setColor(Color.rgb(0x33, 0x99, 0xff));
        editPaint.setColor(Color.rgb(0xee, 0x33, 0x33));
    }

    public Context getmContext() {
        return mContext;
    }

    public void setStickerRenderable(StickerRenderable sprite) {
        this.sprite = sprite;
    }

    public StickerRenderable getSprite() {
        return sprite;
    }

    /** Canvas points of the sprite's corners: top-left, top-right, bottom-right, bottom-left. */
    private float[] corners() {
        float[] points = {0, 0, sprite.width, 0, sprite.width, sprite.height, 0, sprite.height};
        sprite.getMatrix().mapPoints(points);
        return points;
    }

    /**
     * corner indexes the order that corners() returns, so 0 is top-left and 2 is bottom-right; on
     * a turned sticker the buttons turn with it.
     */
    private boolean isOnCorner(int corner, int x, int y) {
        if (!isVisible || sprite == null) {
            return false;
        }
        float[] points = corners();
        return Math.hypot(x - points[corner * 2], y - points[corner * 2 + 1]) <= buttonRadius;
    }

    public boolean isEditButtonClicked(int x, int y) {
        return isOnCorner(0, x, y);
    }

    public boolean isTransformButtonClicked(int x, int y) {
        return isOnCorner(2, x, y);
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (sprite == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            transforming = isTransformButtonClicked((int) x, (int) y);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (transforming) {
                PointF center = sprite.getCenter();
                // The ratio of the two distances sets the scale and the change of angle sets the
                // turn: a drag from 50 px to 100 px from the centre that also sweeps a quarter
                // turn around it doubles the sticker and rotates it by 90 degrees.
                double lastDistance = Math.hypot(lastX - center.x, lastY - center.y);
                double distance = Math.hypot(x - center.x, y - center.y);
                // A zero distance would divide by zero or leave the angle undefined, so a move
                // exactly onto the centre is skipped.
                if (lastDistance > 0 && distance > 0) {
                    double degrees = Math.toDegrees(Math.atan2(y - center.y, x - center.x)
                            - Math.atan2(lastY - center.y, lastX - center.x));
                    sprite.rotateAndScale((float) degrees, (float) (distance / lastDistance));
                }
            } else {
                // Moves only the pan matrix, so the centre used by later turns moves along with
                // the sticker.
                sprite.lastPanTransform().postTranslate(x - lastX, y - lastY);
            }
        }
        // Stored on every event, including the press, so the first move is measured from the press
        // point.
        lastX = x;
        lastY = y;
        return true;
    }

    public void draw(Canvas canvas) {
        if (!isVisible || sprite == null) {
            return;
        }
        float[] points = corners();
        for (int i = 0; i < 4; i++) {
            // Wraps from the last corner back to the first to close the frame.
            int next = (i + 1) % 4;
            canvas.drawLine(points[i * 2], points[i * 2 + 1], points[next * 2], points[next * 2 + 1],
                    framePaint);
        }
        canvas.drawCircle(points[0], points[1], buttonRadius, editPaint);
        canvas.drawCircle(points[4], points[5], buttonRadius, buttonPaint);
    }
}
