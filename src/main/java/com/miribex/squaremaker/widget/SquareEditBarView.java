/*
 * Edit bar that wraps SquareEditToolsView, receives its tool taps through EditToolListener, and
 * passes ids 1 to 9 on to the EditItemSelectionListener given to setListener. Its fill/scale
 * helpers delegate to the tools view and do nothing if that view was not found.
 */
package com.miribex.squaremaker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.miribex.squaremakerrp.R;

public class SquareEditBarView extends RelativeLayout
  implements EditToolListener
{
	public SquareEditBarView(Context context) {
		super(context);
		initView();
	}
  
	public SquareEditBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
  
	private void initView() {
		((LayoutInflater)getContext().getSystemService("layout_inflater")).inflate(R.layout.view_square_size_edit, this, true);
		tooLview = ((SquareEditToolsView)findViewById(R.id.editToolView));
		tooLview.setListener(this);
		bgView = findViewById(R.id.bg);
		// The background's click handler does nothing, so taps on it stop there.
		bgView.setOnClickListener(new EditBarClickListener(this));
	}
  
	public final void hideFillScale() {
		if (tooLview != null) {
			tooLview.hideFillScale();
		}
	}
  
	@Override
	public final void onToolSelected(int itemId) {
		if (listener != null) {
			// Each case passes its own id unchanged; any other id is dropped, and so is every id
			// when no listener is set.
			switch (itemId) {
			case 1:  
			listener.onItemSelected(1);
			break;
			case 2:  
				listener.onItemSelected(2);
			break;
			case 3:  
				listener.onItemSelected(3);
			break;
			case 4: 
				listener.onItemSelected(4);
			break;
			case 5: 
				listener.onItemSelected(5);
				break;
			case 6: 
				listener.onItemSelected(6);
				break;
			case 7: 
				listener.onItemSelected(7);
				break;
			case 8:
				listener.onItemSelected(8);
				break;
			case 9: 
				listener.onItemSelected(9);
				break;
			default: 
				break;
			}
		}
       // 　处理item点击函数
	}
  
	public final void setListener(EditItemSelectionListener selectionListener) {
		listener = selectionListener;
	}
  
	public final void setFillScaleMode(int mode) {
		if (tooLview != null) {
			// Mode 2 shows the scale icon and label; every other value shows fill.
			tooLview.updateFillScaleIcon(mode);
		}
	}
	private EditItemSelectionListener listener;
	private View bgView;
	private SquareEditToolsView tooLview;
}
