/*
 * Draws download progress as a white ring inset 10dp from the view's edges, with a translucent pie
 * wedge that fills clockwise from the top.
 */
package org.cyvirix.lib.onlinestore.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import org.cyvirix.lib.sysutillib.ScreenInfoUtil;

public class DownloadView extends View
{

	private Paint paint;
	private int padding;
	private int progress = 0;
	
    public DownloadView(Context context, AttributeSet attrSet)
    {
        super(context, attrSet);
        paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
		padding = ScreenInfoUtil.dip2px(getContext(), 10);
    }
    
    public void reset()
    {
    	progress = 0;
    }
    
    public void setProgress(int p)
    {
    	progress = p;
    	invalidate();
    }

    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // Progress above 98 draws nothing at all, hiding both the ring and the wedge.
        if(progress > 98){
        	return;
        }
        int k = 360;
        paint.setStyle(android.graphics.Paint.Style.STROKE);
        paint.setAlpha(255);
        float f1 = ScreenInfoUtil.dip2px(getContext(), 5);
        paint.setStrokeWidth(f1);
        RectF rectF1 = new RectF(padding , padding, getWidth() - padding, getHeight() - padding);
        canvas.drawOval(rectF1, paint);
        // Integer math runs before the float store: progress 50 gives 180 degrees, and progress 33
        // gives 11880 / 100 = 118.
        float f2 = k * progress / 100;
        paint.setStyle(android.graphics.Paint.Style.FILL);
        paint.setAlpha(150);
        // -90 degrees is the top of the oval; useCenter set to true makes the arc a filled wedge
        // from the centre.
        float degree = - 90;
        boolean flag = true;
        canvas.drawArc(rectF1, degree, f2, flag, paint);
    }
}
