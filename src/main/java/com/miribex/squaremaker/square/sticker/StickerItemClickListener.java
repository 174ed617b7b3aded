package com.miribex.squaremaker.square.sticker;

import android.view.View;
import android.widget.AdapterView;

import org.cyvirix.lib.resource.BaseResource;

/**
 * Maps a grid tap to the resource at that position and passes it to the fragment's listener.
 */
final class StickerItemClickListener
implements AdapterView.OnItemClickListener
{
    final StickerGridFragment fragment;

    StickerItemClickListener(StickerGridFragment stickerGridFragment)
    {
        fragment = stickerGridFragment;
    }

    @Override
	public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // The item is fetched even when no listener is set; the cast assumes the adapter only
        // holds BaseResource items.
        BaseResource resource = (BaseResource)fragment.adapter.getItem(position);
        if (fragment.listener != null)
        {
            OnStickerSelectListener selectListener = fragment.listener;
            int width = fragment.width;
            selectListener.onStickerSelected(resource);
        }
    }
}
