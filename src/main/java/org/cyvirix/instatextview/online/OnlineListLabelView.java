/*
 * Shows preset labels in a ViewPager backed by LabelPagerAdapter, with three tab views and a hide
 * button wired to listener objects built around this view. applyLabel takes a chosen preset, hides
 * the list and opens the text in the paired OnlineEditLabelView. Visibility changes are forwarded
 * to the adapter, and hiding also notifies OnlineInstaTextView; both collaborators are injected
 * through setters.
 */
package org.cyvirix.instatextview.online;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.cyvirix.instatextview.LayoutIds;
import org.cyvirix.instatextview.ViewIds;
import org.cyvirix.lib.text.StyledText;

public class OnlineListLabelView extends FrameLayout {
    protected OnlineEditLabelView editLabelView;
    protected OnlineShowTextStickerView textStickerView;
    protected OnlineInstaTextView instaTextView;
    protected View rootView;
    /**
     * Pager and tabs are package-private, so other classes in this package can reach them.
     */
    ViewPager viewPager;
    private LabelPagerAdapter pagerAdapter;
    View tabFirst;
    View tabSecond;
    View tabThird;

    public OnlineListLabelView(Context context) {
        super(context);
        initView();
    }

    public OnlineListLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        this.rootView = ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(LayoutIds.onlineListLabel, null);
        this.viewPager = (ViewPager) this.rootView.findViewById(ViewIds.labelViewPager);
        this.pagerAdapter = new LabelPagerAdapter(this);
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.setOnPageChangeListener(new ListPageChangeListener(this));
        this.rootView.findViewById(ViewIds.listLabelButton).setOnClickListener(new LabelHideClickListener(this));
        this.tabFirst = this.rootView.findViewById(ViewIds.listLabelFirstTab);
        this.tabFirst.setOnClickListener(new LabelFirstTabClickListener(this));
        this.tabSecond = this.rootView.findViewById(ViewIds.listLabelSecondTab);
        this.tabSecond.setOnClickListener(new LabelSecondTabClickListener(this));
        this.tabThird = this.rootView.findViewById(ViewIds.listLabelThirdTab);
        this.tabThird.setOnClickListener(new LabelThirdTabClickListener(this));
        // The first tab starts selected, matching the pager's initial page 0.
        this.tabFirst.setSelected(true);
        addView(this.rootView);
    }

    /**
     * Leaves all three tabs unselected.
     */
    static void clearTabSelection(OnlineListLabelView view) {
        view.tabFirst.setSelected(false);
        view.tabSecond.setSelected(false);
        view.tabThird.setSelected(false);
    }

    public final void setEditLabelView(OnlineEditLabelView editLabelView) {
        this.editLabelView = editLabelView;
    }

    public final void setInstaTextView(OnlineInstaTextView it) {
        this.instaTextView = it;
    }

    public final void setTextStickerView(OnlineShowTextStickerView textStickerView) {
        this.textStickerView = textStickerView;
    }

    public final void applyLabel(StyledText object) {
        // A null label or a missing editor does nothing, and the list stays up.
        if (this.editLabelView != null && object != null) {
            // Hiding first also informs the adapter and the text view before the editor appears.
            setVisibility(View.INVISIBLE);
            this.editLabelView.showEditor(object);
        }
    }

    @Override // android.view.View
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // Consumes every touch so none reach views beneath the list.
        return true;
    }

    @Override // android.view.View
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Guards against the adapter not yet being assigned by initView.
        if (this.pagerAdapter != null) {
            // GONE notifies neither the adapter nor the text view.
            if (visibility == VISIBLE) {
                this.pagerAdapter.onShown();
            } else if (visibility == INVISIBLE) {
                this.pagerAdapter.onHidden();
            }
        }
        // instaTextView stays null until setInstaTextView, so hides before that notify nobody.
        if (this.instaTextView != null && visibility == INVISIBLE) {
            this.instaTextView.notifyTextClick();
        }
    }
}
