/*
 * Resource that yields a CPU-filtered copy of a source bitmap and caches it. load returns the
 * cached result while it is still usable. Otherwise it runs the filter asynchronously, and a
 * CpuFilterListener writes the output into filteredBitmap before handing it to the callback.
 */
package org.cyvirix.instafilter.cache;

import android.graphics.Bitmap;

import org.cyvirix.instafilter.InstaFilters;
import org.cyvirix.lib.bitmap.BitmapUtils;
import org.cyvirix.lib.filter.cpu.CPUFilterType;
import org.cyvirix.lib.resource.BaseResource;
import org.cyvirix.lib.resource.BitmapCallback;
import org.cyvirix.lib.resource.ResourceType;

public final class CPUFilterResource extends BaseResource {
	private CPUFilterType filterType = CPUFilterType.NOFILTER;
	private Bitmap sourceBitmap = null;
	/**
	 * Package-private so CpuFilterListener can store the result; null until the first filtering
	 * run completes.
	 */
	Bitmap filteredBitmap = null;

	public final CPUFilterType getFilterType() {
		return this.filterType;
	}

	@Override
	public final void load(BitmapCallback callback) {
		// A recycled cached bitmap counts as absent, so filtering runs again.
		if ((this.filteredBitmap != null) && (!this.filteredBitmap.isRecycled()))
			callback.onBitmapLoaded(this.filteredBitmap);
		else
			InstaFilters.filterBitmapAsync(this.context, this.sourceBitmap, this.filterType, new CpuFilterListener(this, callback));
	}

	@Override
	public final Bitmap getBitmap() {
		Bitmap bitmap = null;
		// FILTERED resources return the unfiltered source and mark themselves enabled; other types
		// load their image from assets.
		if (getType() == ResourceType.FILTERED) {
			this.enabled = true;
			bitmap = this.sourceBitmap;
		}
		else
			bitmap = BitmapUtils.loadAsset(getResources(),getAssetName());
		return bitmap;
	}

	public final void setFilterType(CPUFilterType filterType) {
		this.filterType = filterType;
	}

	public final void setSourceBitmap(Bitmap sourceBitmap) {
		this.sourceBitmap = sourceBitmap;
	}
}
