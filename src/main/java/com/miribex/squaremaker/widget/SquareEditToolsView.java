/*
 * Row of tool items, each bound in initView to a ToolItemClickListener that carries a fixed id:
 * fill/scale 9, rotate left 4, rotate right 3, mirror horizontal 5, mirror vertical 6. The public
 * listener field is set through setListener, which SquareEditBarView calls with itself. The
 * fill/scale item can be hidden, and its icon and label can be switched.
 */
package com.miribex.squaremaker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.cyvirix.lib.view.image.BorderImageView;
import com.miribex.squaremakerrp.R;

public class SquareEditToolsView extends LinearLayout
{
	public SquareEditToolsView(Context context) {
		super(context);
		initView();
	}
  
	public SquareEditToolsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
  
	private void bindClick(View view, int itemId) {
		view.setOnClickListener(new ToolItemClickListener(this, itemId));
	}
  
	private void initView() {
		((LayoutInflater)getContext().getSystemService("layout_inflater")).inflate(R.layout.view_square_tools, this, true);
		fill_scaleView = findViewById(R.id.item_fill_scale);
		bindClick(fill_scaleView, 9);
		rotate_90View = findViewById(R.id.item_left90);
		bindClick(rotate_90View, 4);
		// The same field is reused, so after this it holds the right-rotate item; the left one
		// keeps only its click binding.
		rotate_90View = findViewById(R.id.item_right90);
		bindClick(rotate_90View, 3);
		mirror_hView = findViewById(R.id.item_mirrorH);
		bindClick(mirror_hView, 5);
		mirror_vView = findViewById(R.id.item_mirrorV);
		bindClick(mirror_vView, 6);
	}
  
	public final void hideFillScale() {
		if (fill_scaleView != null) {
			// GONE, so the item also gives up its layout space.
			fill_scaleView.setVisibility(View.GONE);
		}
	}
  
	public final void updateFillScaleIcon(int id) {
		BorderImageView imageView = (BorderImageView)findViewById(R.id.item_fill_scale_img);
		if (imageView != null) {
			// Only 2 selects the scale icon and the tool_scale label; any other id, including zero
			// or a negative value, selects fill.
			if (id == 2) {
				imageView.setImageResource(R.drawable.btn_square_scale);
				((TextView)findViewById(R.id.item_fill_scale_text)).setText(getResources().getString(R.string.tool_scale));
			} else {
				imageView.setImageResource(R.drawable.btn_square_fill);
				((TextView)findViewById(R.id.item_fill_scale_text)).setText(getResources().getString(R.string.tool_fill));
			}
		}
	}
  
	public final void setListener(EditToolListener toolListener) {
		listener = toolListener;
	}
  
	public EditToolListener listener;
	private View rotate_90View;
	private View fill_scaleView;
	private View mirror_hView;
	private View mirror_vView;
}
