/*
 * Opens the editor with a new label built from the style whose index is stored as the clicked
 * view's tag.
 */
package org.cyvirix.instatextview.labelview;

import android.view.View;

final class PageItemClick implements View.OnClickListener {
    final ListPagerAdapter pageAdapter;

    PageItemClick(ListPagerAdapter pageAdapter) {
        this.pageAdapter = pageAdapter;
    }

    @Override
    public final void onClick(View v) {
        try {
            // A missing tag fails on unboxing and a non-Integer tag on the cast; either is printed
            // and ignored, as is an index out of range.
            int textIndex = (Integer) v.getTag();
            this.pageAdapter.listLabelView.editText(this.pageAdapter.labelStyleList.getStyle(textIndex));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
