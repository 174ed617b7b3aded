/*
 * A fixed-size dialog that edits one color as HSV. Touches on the hue strip go to HueTouchListener
 * and touches on the saturation/brightness area go to SatBriTouchListener. Both write into the
 * shared hsv array, move a cursor through updateHueCursor or updateSatBriCursor, and repaint the
 * "new" swatch. The confirm button's listener converts hsv back to a color and reports it; the
 * cancel button's listener just dismisses.
 */
package com.miribex.squaremaker.colorsplash;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.miribex.squaremakerrp.R;

import org.cyvirix.lib.sysutillib.ScreenInfoUtil;

public final class ColorPickerDialog extends Dialog {
    private ImageView cursorView;
    View hueView;
    ColorShowView satBriView;
    private ImageView targetView;
    private View oldColorView;
    View newColorView;
    private Context context;
    private ViewGroup container;
    private int dialogWidth = 668;
    private int dialogHeight;
    private int defaultHeight = 334;    
    ColorPickListener listener;
    /**
     * Hue in degrees, then saturation and value in 0..1. It is seeded from the initial color and
     * written by both touch listeners.
     */
    float[] hsv = new float[3];
	
	public ColorPickerDialog(Context context, final int color,
			final ColorPickListener colorPickListener) {
        super(context, R.style.share_dialog);
        this.context = context;
        listener = colorPickListener;
        
        setContentView(R.layout.color_picker_dialog);
        Window window = getWindow();
        // The window is 280x350 dip, centered. These pixel values replace the field defaults.
        dialogWidth = ScreenInfoUtil.dip2px(context, 280);
        dialogHeight = ScreenInfoUtil.dip2px(context, 350);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.x = 0;
        params.y = 0;
        params.width = dialogWidth;
        params.height = dialogHeight;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        getWindow().setBackgroundDrawableResource(R.color.template_tool_bar_bg);
        
        Color.colorToHSV(color, hsv);
        hueView = findViewById(R.id.color_picker_viewHue);
        satBriView = (ColorShowView) findViewById(R.id.color_picker_viewSatBri);
        cursorView = (ImageView) findViewById(R.id.color_picker_cursor);
        oldColorView = findViewById(R.id.color_picker_warnaLama);
        newColorView = findViewById(R.id.color_picker_warnaBaru);
        targetView = (ImageView) findViewById(R.id.color_picker_target);
        container = (ViewGroup) findViewById(R.id.color_picker_view_container);
        satBriView.setHue(hsv[0]);
        // Both swatches start with the initial color. Only the new one is repainted as the user
        // drags, so the old one stays as a comparison.
        oldColorView.setBackgroundColor(color);
        newColorView.setBackgroundColor(color);
        hueView.setOnTouchListener(new HueTouchListener(this));
        satBriView.setOnTouchListener(new SatBriTouchListener(this));
        findViewById(R.id.color_picker_cancel).setOnClickListener(new CancelClickListener(this));
        findViewById(R.id.color_picker_confirm).setOnClickListener(new ConfirmClickListener(this));
    }
    
    /**
     * Uses measured sizes, so the cursor lands correctly only after layout. On a 0-width strip it
     * would sit at the strip's left.
     */
    protected final void updateHueCursor() {
        // Hue runs right to left. For a width of 360, hue 90 gives xpos 270, and hue 0 would give
        // 360.
        float xpos = hueView.getMeasuredWidth() - (hsv[0]*hueView.getMeasuredWidth()/360.0f);
        // Maps hue 0 (the same as 360) to the left edge rather than past the right end, matching
        // HueTouchListener's mapping.
        if(xpos == hueView.getMeasuredWidth())
            xpos = 0;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) cursorView.getLayoutParams();
        // Centers the cursor horizontally on xpos and vertically on the strip's top edge.
        layoutParams.leftMargin = (int) (xpos + hueView.getLeft() - Math.floor(cursorView.getMeasuredWidth()/2));
        layoutParams.topMargin = (int) (hueView.getTop()-Math.floor(cursorView.getMeasuredHeight()/2));
        cursorView.setLayoutParams(layoutParams);
    }

    protected final void updateSatBriCursor() {
        // Saturation grows left to right and value shrinks top to bottom. In a 200x200 area, s
        // 0.25 and v 0.75 give x 50 and y 50.
        float xpos = hsv[1]*satBriView.getMeasuredWidth();
        float ypos = (1.0f-hsv[2])*satBriView.getMeasuredHeight();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) targetView.getLayoutParams();
        // Centers the target on the point. Unlike updateHueCursor, this also subtracts the
        // container's padding.
        layoutParams.leftMargin = (int) (xpos + satBriView.getLeft() - Math.floor(targetView.getMeasuredWidth()/2) - container.getPaddingLeft());
        layoutParams.topMargin = (int) (satBriView.getTop() + ypos - Math.floor(targetView.getMeasuredHeight()/2) - container.getPaddingTop());
        targetView.setLayoutParams(layoutParams);
    }
}
