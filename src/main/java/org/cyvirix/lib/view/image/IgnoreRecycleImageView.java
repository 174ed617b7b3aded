/*
 * An ImageView that keeps the last bitmap given to setImageBitmap in imageBitmap and swallows any
 * Throwable thrown while the base class draws, so a frame that fails, for example on a recycled
 * bitmap, is skipped.
 */
package org.cyvirix.lib.view.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

public class IgnoreRecycleImageView extends ImageView {

    public IgnoreRecycleImageView(Context context) {
        super(context);
    }

    public IgnoreRecycleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IgnoreRecycleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {

            // Errors are caught as well as exceptions, so the view draws nothing for that frame.
            super.onDraw(canvas);

        } catch (Throwable e) {

        }
    }

    public Bitmap imageBitmap;

    @Override
    public void setImageBitmap(Bitmap bm) {
        imageBitmap = bm;
        super.setImageBitmap(bm);
    }

}
