package org.cyvirix.lib.resource.provider;

import org.cyvirix.lib.resource.BaseResource;

/**
 * provide the materials
 *
 */
public interface ResProvider {
	
	/**
	 * get the count of the materials
	 */
	int getCount();
	
	/**
	 * Returns the material at index i, from 0 to getCount()-1.
	 */
	BaseResource getRes(int i);

}
