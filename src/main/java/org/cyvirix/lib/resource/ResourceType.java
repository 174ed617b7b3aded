package org.cyvirix.lib.resource;

/**
 * Where a resource's image comes from.
 */
public enum ResourceType {
	RES, // class generated stuff
	ASSERT, // asset directory stuff
	FILTERED,
	ONLINE,
	CACHE
}
