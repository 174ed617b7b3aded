/*
 * Keeps the unfiltered bitmap and the filter apart and shows what GpuFilters.applyFilter makes of
 * them; setting either one filters again from the kept original, so filters do not stack.
 */
package org.cyvirix.lib.filter.gpu;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import org.cyvirix.instafilter.GpuFilters;
import org.cyvirix.lib.filter.gpu.father.GPUImageFilter;

/**
 * Shows its bitmap through its current filter, computed on the CPU.
 */
public class GPUImageView extends ImageView {
    private Bitmap image;
    private GPUImageFilter filter;

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
        showImage();
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        this.image = bitmap;
        showImage();
    }

    private void showImage() {
        // A null image or null filter shows the kept bitmap as it is.
        super.setImageBitmap(image == null || filter == null ? image : GpuFilters.applyFilter(image, filter));
    }
}
