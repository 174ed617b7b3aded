package org.cyvirix.instatextview.online;

import android.view.View;

import org.cyvirix.instatextview.labelview.ListPagerAdapter;

/**
 * The online label list's pager: ListPagerAdapter's three pages of label preset previews; tapping
 * one opens that preset in the label editor.
 */
public final class LabelPagerAdapter extends ListPagerAdapter implements View.OnClickListener {
	private final OnlineListLabelView labelView;

	public LabelPagerAdapter(OnlineListLabelView labelView) {
		// No ListLabelView is passed. itemClickListener is overridden below, so the base
		// PageItemClick is never built for this pager.
		super(labelView.getContext(), null);
		this.labelView = labelView;
	}

	@Override
	protected View.OnClickListener itemClickListener() {
		return this;
	}

	@Override
	public void onClick(View item) {
		// The tag holds the preset index set by the base instantiateItem.
		labelView.applyLabel(labelStyleList.getStyle(((Integer) item.getTag()).intValue()));
	}

	public final void onShown() {
		onShow();
	}

	public final void onHidden() {
		onHide();
	}
}
