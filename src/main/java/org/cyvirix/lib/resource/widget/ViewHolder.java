/*
 * Holds the child views of one inflated tile and the bitmap it shows, so the adapter can rebind a
 * recycled view and recycle that bitmap.
 */
package org.cyvirix.lib.resource.widget;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.cyvirix.lib.view.image.BorderImageView;

final class ViewHolder {

    final ResourceListAdapter owner;
    public BorderImageView image;
    public Bitmap bitmap;
    public ProgressBar progressBar;
    public ImageView primaryOverlay;
    public ImageView secondaryOverlay;
    public TextView label;
    public ImageView iconView;

    ViewHolder(ResourceListAdapter owner) {
        this.owner = owner;
    }
}
