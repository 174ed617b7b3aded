package org.cyvirix.lib.collagelib.widget;

/**
 * Interface with no methods; LibCollageScrollList only checks whether one has been set.
 */
public interface CollageItemListener {
}
