/*
 * Frame layout that inflates a layout holding a horizontal list view and receives that list's item
 * clicks. A click is resolved to a CollageItemBase through the CollageAdapter by position, and the
 * public itemClickListener field decides whether the item is then examined.
 */
package org.cyvirix.lib.collagelib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import java.util.HashMap;

import org.cyvirix.lib.collagelib.items.CollageItemBase;
import org.cyvirix.lib.resids.IdConstantsSet;
import org.cyvirix.lib.res.ViewIds;
import org.cyvirix.lib.resource.widget.WBHorizontalListView;

public class LibCollageScrollList extends FrameLayout implements AdapterView.OnItemClickListener {
    String tag = "CollageTemplateBarView";

    public CollageItemListener itemClickListener;
    private HashMap cache = new HashMap<>();
    private WBHorizontalListView listView;
    private CollageAdapter adapter;

    public LibCollageScrollList(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater)
                getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot set to true, the inflated views become children of this layout, which
        // lets findViewById on the next line find the list.
        inflater.inflate(IdConstantsSet.thirdId, this, true);

        // The inflated layout must contain a view with this id of type WBHorizontalListView;
        // otherwise the cast throws or the listener call hits null.
        listView = (WBHorizontalListView) findViewById(ViewIds.horizontalList);
        listView.setOnItemClickListener(this);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The adapter must be set before the first click, or this throws NullPointerException.
        CollageItemBase item = adapter.getItem(position);
        if (itemClickListener != null) {
            item.getName();
        }
    }


}
