/*
 * Menu bar view that inflates view_collage_bar and forwards item clicks from its bottom resource
 * image strip to the public listener through FrameBarListener.
 */
package com.miribex.squaremaker.collage.my;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.miribex.squaremakerrp.R;

import org.cyvirix.lib.resource.view.ItemClickListener;
import org.cyvirix.lib.resource.view.ResImageLayout;

/**
 * 菜单条
 */
public class CollageFrameBar extends RelativeLayout{


    /** 底部场景 */
    private ResImageLayout bottomLayout;//底部场景菜单
    /** 上下文 */
    private Context context;
    
    
    public CollageFrameBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_collage_bar, this,true);

        this.context = context;
        bottomLayout = (ResImageLayout) findViewById(R.id.bottomImageLayout);
        // The forwarder reads listener at click time, so listener can be assigned after
        // construction; clicks arriving while it is null are dropped.
        bottomLayout.clickListener = new FrameBarListener(this);
    }

    
    /** 处理事件 */
    public ItemClickListener listener;

    
}
