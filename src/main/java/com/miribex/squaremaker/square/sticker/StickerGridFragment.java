/*
 * Shows stickers in a five-column grid and reports taps to a selection listener. The adapter is
 * built and loaded when the view is created. The adapter and listener are package-visible so
 * StickerItemClickListener can read them at click time.
 */
package com.miribex.squaremaker.square.sticker;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.miribex.squaremakerrp.R;

public final class StickerGridFragment extends Fragment
{
    StickerIconAdapter adapter;
    int width;
    OnStickerSelectListener listener;
    private GridView gridView;
    private int height;

    /**
     * This is safe before onCreateView has run, because the adapter is still null then.
     */
    public final void release()
    {
        if(adapter != null)
            adapter.clear();
    }

    /**
     * Call this before the view is created. onCreateView loads the adapter's page with these sizes
     * only once, and later calls do not reload it.
     */
    public final void setSize(int width, int height)
    {
        this.width = width;
        this.height = height;
    }

    public final void setListener(OnStickerSelectListener listener)
    {
        this.listener = listener;
    }
    
    @Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.square_sticker_grid_fragment, container, false);

        gridView = (GridView) view.findViewById(R.id.gridView);
        adapter = new StickerIconAdapter();
        adapter.setContext(getActivity());
        adapter.loadPage(width, height);
        gridView.setOnItemClickListener(new StickerItemClickListener(this));
        gridView.setAdapter(adapter);
        gridView.setNumColumns(5);
        return view;
    }

    @Override
	public final void onDestroy()
    {
        release();
        super.onDestroy();
    }
}
