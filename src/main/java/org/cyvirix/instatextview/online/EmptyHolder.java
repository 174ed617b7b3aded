/*
 * Empty final class with no members, state or behavior.
 */
package org.cyvirix.instatextview.online;

public final class EmptyHolder {
	
}
