package org.cyvirix.instatextview.online;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.cyvirix.instatextview.labelview.LabelStyleList;
import org.cyvirix.instatextview.labelview.ListPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Three pages of label preset previews, seven a page; tapping one opens that preset in the label
 * editor. Previews are drawn while the list shows and freed when it hides.
 */
public final class LabelPagerAdapter extends PagerAdapter implements View.OnClickListener {
	private final OnlineListLabelView labelView;
	private final LabelStyleList labelStyleList;
	private final List<ImageView> items = new ArrayList<ImageView>();
	private boolean shown = true;

	public LabelPagerAdapter(OnlineListLabelView labelView) {
		this.labelView = labelView;
		this.labelStyleList = new LabelStyleList(labelView.getContext());
	}

	@Override
	public int getCount() {
		return 3;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int page) {
		LinearLayout column = new LinearLayout(container.getContext());
		column.setOrientation(LinearLayout.VERTICAL);
		for (int i = page * 7; i < Math.min(21, page * 7 + 7); i++) {
			ImageView item = new ImageView(container.getContext());
			item.setTag(Integer.valueOf(i));
			item.setOnClickListener(this);
			items.add(item);
			if (shown) {
				ListPagerAdapter.preview(labelStyleList, item);
			}
			column.addView(item, new LinearLayout.LayoutParams(-1, 0, 1f));
		}
		container.addView(column);
		return column;
	}

	@Override
	public void destroyItem(ViewGroup container, int page, Object object) {
		ViewGroup column = (ViewGroup) object;
		for (int i = 0; i < column.getChildCount(); i++) {
			items.remove(column.getChildAt(i));
		}
		container.removeView(column);
	}

	@Override
	public void onClick(View item) {
		labelView.applyLabel(labelStyleList.getStyle(((Integer) item.getTag()).intValue()));
	}

	public final void onShown() {
		shown = true;
		for (ImageView item : items) {
			ListPagerAdapter.preview(labelStyleList, item);
		}
	}

	public final void onHidden() {
		shown = false;
		for (ImageView item : items) {
			item.setImageBitmap(null);
		}
	}
}
