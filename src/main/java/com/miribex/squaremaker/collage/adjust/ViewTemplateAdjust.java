/*
 * Builds the collage adjust panel from a layout holding a tap-to-hide mask and four seek bars for
 * outer, inner, corner and rotation values. Each bar gets its own SeekBarListener, which reports
 * changes to the public listener as types 1 to 4 and copies them back into the progress fields
 * here. The setters push values the other way: they store the field and then move the bar.
 */
package com.miribex.squaremaker.collage.adjust;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.miribex.squaremakerrp.R;

public class ViewTemplateAdjust extends RelativeLayout {
    
    static String TAG = "ResizeBarView";

    private FrameLayout maskView;
    
    SeekBar outerSeekBar, innerSeekBar, cornerSeekBar;
    private SeekBar rotationSeekBar;
  
    public AdjustListener listener;

    int mode = 1;

    int outerProgress = 0;

    int innerProgress = 0;

    int cornerProgress = 0;

    int rotationProgress = 0;

    boolean seekEnabled = false;

    public ViewTemplateAdjust(Context context) {
        super(context);
        initViews();
    }

    public ViewTemplateAdjust(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Both constructors call this, so view_collage_adjust must contain every id looked up here,
     * and the casts assume a FrameLayout mask and SeekBar controls.
     */
    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_collage_adjust, this, true);
        maskView = (FrameLayout) findViewById(R.id.bg_mask);
        // Tapping the mask makes this panel INVISIBLE, so it keeps its layout space.
        maskView.setOnClickListener(new VisibilityClickListener(this));
        outerSeekBar = (SeekBar) findViewById(R.id.seekBarouter);
        outerSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        innerSeekBar = (SeekBar) findViewById(R.id.seekBarinner);
        innerSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        cornerSeekBar = (SeekBar) findViewById(R.id.seekBarcornor);
        cornerSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        rotationSeekBar = (SeekBar) findViewById(R.id.seekBarrotation);
        rotationSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
    }

    
  /**
   * setProgress also reaches SeekBarListener, which ignores fromUser. Once any bar has been
   * touched, these setters fire onValuesChanged for their type as well. Before that, they update
   * the bar without notifying the listener.
   */
  public final void setOuterProgress(int outerProgress) {
    this.outerProgress = outerProgress;
    outerSeekBar.setProgress(this.outerProgress);
  }
  public final void setInnerProgress(int innerProgress) {
      this.innerProgress = innerProgress;
      innerSeekBar.setProgress(this.innerProgress);
  }
  
  public final void setCornerProgress(int cornerProgress) {
      this.cornerProgress = cornerProgress;
      cornerSeekBar.setProgress(this.cornerProgress);
    }
  public final void setRotationProgress(int rotationProgress) {
    this.rotationProgress = rotationProgress;
    rotationSeekBar.setProgress(this.rotationProgress);
  }
}
