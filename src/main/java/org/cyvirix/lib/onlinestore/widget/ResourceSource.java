/*
 * The two resource origins, each carrying the drawable id that the resource adapter shows as a row
 * thumbnail.
 */
package org.cyvirix.lib.onlinestore.widget;

import org.cyvirix.lib.onlinestore.StoreConfig;

public enum ResourceSource {
	ONLINE(StoreConfig.ONLINE_CODE), 
	LOCAL(StoreConfig.LOCAL_CODE);
	
	int code;
	
    ResourceSource(int value) {
        this.code = value;
    }
}
