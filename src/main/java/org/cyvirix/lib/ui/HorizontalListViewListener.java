/*
 * Interface with no members, kept in the ui package.
 */
package org.cyvirix.lib.ui;

public interface HorizontalListViewListener {

}
