/*
 * Supplies the prefix that WBViewScrollSelectorBase joins with a resource name to build the fetch
 * URL.
 */
package org.cyvirix.lib.resource.view;

public interface UrlPrefixProvider {
	
	public String getUrlPrefix();
	
}
