/*
 * Places a loaded sticker bitmap in whichever editor is active, with at most 8 stickers. With
 * collage adjustment and a template view, the sticker goes to the template. Otherwise, when
 * sizeView exists, it goes to instaTextView's text sticker view. If neither holds, the bitmap is
 * dropped.
 */
package com.miribex.squaremaker.activity;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.miribex.squaremaker.widget.label.ISShowTextStickerView;
import com.miribex.squaremakerrp.R;

import org.cyvirix.lib.resource.BitmapCallback;

final class SquareStickerResourceCallback implements BitmapCallback {
    final SquareStickerCallback parent;

    SquareStickerResourceCallback(SquareStickerCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onBitmapLoaded(Bitmap stickerBitmap) {
        if (parent.activity.hasCollageAdjust && parent.activity.templateView != null) {
            // At 8 or more, the toast replaces the add: with 7 stickers one more is added, and the
            // next is refused.
            if (parent.activity.templateView.getStickerCount() >= 8) {
                String str = parent.activity.getResources().getString(R.string.max_sticker_toast);
                Toast toast = Toast.makeText(parent.activity, str, Toast.LENGTH_LONG);
                toast.show();
                return;
            }
            parent.activity.templateView.addSticker(stickerBitmap);
        } else if (parent.activity.sizeView != null) {
            ISShowTextStickerView sticker = (ISShowTextStickerView) parent.activity.instaTextView.getTextStickerView();
            if (sticker != null) {
                // The sticker view and stickerCanvas are wired to each other before any count
                // check.
                parent.activity.stickerCanvas.setStickerCallBack(sticker);
                sticker.setCanvasView(parent.activity.stickerCanvas);
                if (sticker.getStickerCount() >= 8) {
                    Toast.makeText(parent.activity, R.string.max_sticker_toast, Toast.LENGTH_LONG).show();
                } else {
                    sticker.addSticker(stickerBitmap);
                }
            }
        }
    }
}
