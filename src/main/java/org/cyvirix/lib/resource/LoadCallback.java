/*
 * Reports whether a MaterialRes download finished or failed.
 */
package org.cyvirix.lib.resource;

public interface LoadCallback {

	void onSuccess();

	void onFailure();

}
