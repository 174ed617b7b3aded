package org.cyvirix.instatextview.labelview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.cyvirix.lib.text.StyledText;

import java.util.ArrayList;
import java.util.List;

/**
 * Three pages of label preset previews, seven a page; each preview is tagged with its preset index
 * and opens that preset in the editor. Previews are drawn while the list shows and freed when it
 * hides. The online label list (LabelPagerAdapter) is the same pager with its own item click.
 */
public class ListPagerAdapter extends PagerAdapter {
	/**
	 * Pages times PER_PAGE must cover PRESETS. With 3 × 7 = 21, every preset appears exactly once
	 * and no page is short.
	 */
	static final int PER_PAGE = 7;
	static final int PRESETS = 21;
	final ListLabelView listLabelView;
	protected final LabelStyleList labelStyleList;
	private final List<ImageView> items = new ArrayList<ImageView>();
	/**
	 * Starts true so that pages built before any onShow call draw their previews at once.
	 */
	private boolean shown = true;

	public ListPagerAdapter(ListLabelView listLabelView) {
		this(listLabelView.getContext(), listLabelView);
	}

	protected ListPagerAdapter(Context context, ListLabelView listLabelView) {
		this.listLabelView = listLabelView;
		this.labelStyleList = new LabelStyleList(context);
	}

	/** What a tap on a preview does: open that preset in the editor. */
	protected View.OnClickListener itemClickListener() {
		return new PageItemClick(this);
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
		// Page p covers presets 7p to 7p + 6; for example, page 2 is 14 to 20. Math.min stops at
		// PRESETS if the page count and preset count ever disagree.
		for (int i = page * PER_PAGE; i < Math.min(PRESETS, page * PER_PAGE + PER_PAGE); i++) {
			ImageView item = new ImageView(container.getContext());
			// The tag is the preset index that both preview and the click listener read back.
			item.setTag(Integer.valueOf(i));
			item.setOnClickListener(itemClickListener());
			items.add(item);
			if (shown) {
				preview(labelStyleList, item);
			}
			// Width matches the parent and height is 0 with weight 1, so the seven previews share
			// the column's height equally.
			column.addView(item, new LinearLayout.LayoutParams(-1, 0, 1f));
		}
		container.addView(column);
		return column;
	}

	@Override
	public void destroyItem(ViewGroup container, int page, Object object) {
		ViewGroup column = (ViewGroup) object;
		for (int i = 0; i < column.getChildCount(); i++) {
			// Removed from items so that onShow and onHide no longer touch previews of a destroyed
			// page.
			items.remove(column.getChildAt(i));
		}
		container.removeView(column);
	}

	public final void onShow() {
		shown = true;
		for (ImageView item : items) {
			preview(labelStyleList, item);
		}
	}

	public final void onHide() {
		shown = false;
		for (ImageView item : items) {
			item.setImageBitmap(null);
		}
	}

	/**
	 * Draws the preset of the item's tag into the item.
	 */
	public static void preview(LabelStyleList styles, ImageView item) {
		StyledText text = styles.getStyle(((Integer) item.getTag()).intValue());
		text.setTextSize(48);
		Rect rect = text.getVisibleRect();
		// createBitmap rejects a zero width or height, so an empty visible rect still yields a 1×1
		// bitmap.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, rect.width()), Math.max(1, rect.height()), Bitmap.Config.ARGB_8888);
		// Centres the text. A 200-pixel-wide bitmap with bounds right at 180 draws at x 10;
		// integer division drops any half pixel.
		text.draw(new Canvas(bitmap), (bitmap.getWidth() - text.getBounds().right) / 2,
				(bitmap.getHeight() - text.getBounds().bottom) / 2);
		item.setImageBitmap(bitmap);
	}
}
