/*
 * Handles item clicks on a list of resources supplied by resSource. An ONLINE MaterialRes without
 * a cached file is fetched first: progress is shown for the position, and the URL built from
 * urlProvider's prefix and the resource name is fetched. On API 10 and below the fetch runs on a
 * thread, on newer versions in an AsyncTask. SelectDownloadListener and ResLoadCallback then carry
 * the result through download to listener, and any other resource goes to listener at once.
 */
package org.cyvirix.lib.resource.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import org.cyvirix.lib.resource.BaseResource;
import org.cyvirix.lib.resource.MaterialRes;
import org.cyvirix.lib.resource.ResourceType;
import org.cyvirix.lib.resource.provider.ResProvider;
import org.cyvirix.lib.resource.widget.ResourceListAdapter;

/**
 * the base class of the material
 *
 */
public class WBViewScrollSelectorBase extends FrameLayout implements AdapterView.OnItemClickListener{
	
	/**
	 * Subclasses must set resSource, listener and loader, since onItemClick uses them without null
	 * checks.
	 */
	protected ResProvider resSource;
	protected ResSelectListener listener;
	protected ResourceListAdapter loader;
	protected UrlPrefixProvider urlProvider;
	
	public WBViewScrollSelectorBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		BaseResource res = resSource.getRes(position);
		
		String identity = null;
		if (urlProvider != null) {
			// For example, the prefix "p" and the name "star" give "p&name=star". Without a
			// urlProvider, identity stays null.
			identity = urlProvider.getUrlPrefix() + "&name=" + res.getName();	//	Use given prefix and resource name to compose identity.
		}
		
		if (res instanceof MaterialRes) {
			MaterialRes r = (MaterialRes) res;
			if (r.getKind() == ResourceType.ONLINE && !r.isReady(this.getContext())) {
				this.loader.showProgress(position);
				// The position serves both as the reported position and as the progress index that
				// is later hidden.
				SelectDownloadListener l = new SelectDownloadListener(this, r, position, position);
				
				// Use old solution if old version
				if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
					UrlFetcher fetcher = new UrlFetcher(identity); 
					fetcher.setListener(l);
					Thread task = new Thread(new FetchRunnable(fetcher));
					task.start();
				} else {
					UrlFetchTask task = new UrlFetchTask(identity);
					((UrlFetchTask)task).setListener(l);
					
					((UrlFetchTask)task).execute();
				}
				
			} else {
				resSource.getCount();
				this.listener.onResSelected(r, position);
			}
		} else {
			resSource.getCount();
			this.listener.onResSelected(res, position);
		}
	}
	
	//	Default implementation of URL translation
	protected static String identity(String url) {
		// This method is static, so a subclass method with the same name hides it instead of
		// overriding it, and SelectDownloadListener always calls this one.
		return url;
	}
}
