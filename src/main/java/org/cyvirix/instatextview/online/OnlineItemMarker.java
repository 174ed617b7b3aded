/*
 * Empty marker interface that declares no methods.
 */
package org.cyvirix.instatextview.online;

public interface OnlineItemMarker {
}
