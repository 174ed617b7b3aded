/*
 * Bottom bar that shows the adjustment icons in a ResImageLayout and relays item taps to whatever
 * listener has been set. Both constructors inflate the layout, and show() rebuilds the adapter
 * each time it is called.
 */
package com.miribex.squaremaker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.miribex.squaremakerrp.R;

import org.cyvirix.lib.resource.adapter.ResAdapter;
import org.cyvirix.lib.resource.view.ItemClickListener;
import org.cyvirix.lib.resource.view.ResImageLayout;

public class AdjustModeBar extends RelativeLayout
{
	public AdjustModeBar(Context ctx) {
		super(ctx);
		initView(ctx);
	}
  
	public AdjustModeBar(Context ctx, AttributeSet attrs) {
		super(ctx, attrs);
		initView(ctx);
	}
  
	private void initView(Context ctx) {
		((LayoutInflater)getContext().getSystemService("layout_inflater")).inflate(R.layout.view_adjust_bar, this, true);
		context = ctx;
		imageLayout = ((ResImageLayout)findViewById(R.id.bottomImageLayout));
		// AdjustModeListener reads the listener field at tap time, so setListener works whether it
		// is called before or after this.
		imageLayout.clickListener = new AdjustModeListener(this);
	}
  
	public final void show() {
		// The previous adapter is recycled before a fresh list, with newly loaded icons, replaces
		// it.
		if (adjustList != null) {
			adjustList.recycle();
			adjustList = null;
		}
		adjustList = new AdjustResourceList(context);
		adjustList.enlargeImages();
		imageLayout.selectFirst();
		imageLayout.setAdapter(adjustList);
		setVisibility(View.VISIBLE);
	}
  
	public final void setListener(ItemClickListener listener) {
		this.listener = listener;
	}
  
	private ResAdapter adjustList;
	public ItemClickListener listener;
	private Context context;
	private ResImageLayout imageLayout;
}
