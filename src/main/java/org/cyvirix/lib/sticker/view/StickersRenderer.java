/*
 * Declares the selection, foreground and shadow operations that each concrete renderer must
 * supply, and holds no state of its own.
 */
package org.cyvirix.lib.sticker.view;

import android.graphics.drawable.BitmapDrawable;

/**
 * Base type of the sticker renderers.
 */
public abstract class StickersRenderer {
    public StickersRenderer() {
    }

    public abstract void cancelSelected();

    public abstract void setForegroundBitmapDrawable(BitmapDrawable drawable);

    public abstract void setIsShowShadow(boolean isShowShadow);

    public abstract void setIsShowShadow(boolean isShowShadow, int styleShadow);
}
