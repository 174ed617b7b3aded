/*
 * Lists preset label styles in a ViewPager with three tab buttons. Tab clicks and page changes
 * both go through listeners that read the package-visible tab and pager fields to keep one tab
 * highlighted. Picking a style passes a new StyledText to editText, which hides this panel and
 * opens the linked EditLabelView. Visibility changes are forwarded to the page adapter.
 */
package org.cyvirix.instatextview.labelview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.cyvirix.instatextview.Layouts;
import org.cyvirix.instatextview.ViewIds;
import org.cyvirix.instatextview.textview.InstaTextView;
import org.cyvirix.instatextview.textview.ShowTextStickerView;
import org.cyvirix.lib.text.StyledText;

public class ListLabelView extends FrameLayout {
    private ListPagerAdapter pageAdapter;
    protected View rootView;
    protected EditLabelView editLabelView;
    protected ShowTextStickerView stickerView;
    protected InstaTextView instaTextView;
    View firstTab;
    View secondTab;
    View thirdTab;
    ViewPager viewPager;

    public ListLabelView(Context context) {
        super(context);

        init();
    }

    public ListLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init() {
        rootView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(Layouts.listLabelLayout, null);
        viewPager = (ViewPager) rootView.findViewById(ViewIds.labelPager);
        pageAdapter = new ListPagerAdapter(this);
        viewPager.setAdapter(pageAdapter);
        // Keeps the tab highlights in step whenever the selected page changes.
        viewPager.setOnPageChangeListener(new PageChangeListener(this));

        rootView.findViewById(ViewIds.listCloseButton).setOnClickListener(new ListCloseClick(this));
        firstTab = rootView.findViewById(ViewIds.firstTabButton);
        firstTab.setOnClickListener(new FirstTabClick(this));
        secondTab = rootView.findViewById(ViewIds.secondTabButton);
        secondTab.setOnClickListener(new SecondTabClick(this));
        thirdTab = rootView.findViewById(ViewIds.thirdTabButton);
        thirdTab.setOnClickListener(new ThirdTabClick(this));

        // The first tab starts selected to match the pager's initial page 0.
        firstTab.setSelected(true);

        this.addView(rootView);
    }

    public final void setEditLabelView(final EditLabelView editLabelView) {
        this.editLabelView = editLabelView;
    }

    public final void setInstaTextView(InstaTextView instaTextView) {
        this.instaTextView = instaTextView;
    }

    public final void setStickerView(final ShowTextStickerView stickerView) {
        this.stickerView = stickerView;
    }

    /**
     * Does nothing when no editor is linked or the text is null.
     */
    public final void editText(final StyledText text) {
        if (this.editLabelView == null || text == null)
            return;

        // The list is hidden first, which also calls the adapter's onHide, before the editor
        // opens.
        this.setVisibility(View.INVISIBLE);

        this.editLabelView.showEditText(text);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        return true;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        // pageAdapter is null until init assigns it. GONE reaches neither onShow nor onHide.
        if (pageAdapter != null) {
            if (visibility == VISIBLE) {
                pageAdapter.onShow();
            } else if (visibility == INVISIBLE) {
                pageAdapter.onHide();
            }
        }
    }
}
