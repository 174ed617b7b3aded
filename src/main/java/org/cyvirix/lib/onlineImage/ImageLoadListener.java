/*
 * Callbacks that LoadTask reports to: onSuccess after a finished download, onFailure when the
 * download throws.
 */
package org.cyvirix.lib.onlineImage;

public interface ImageLoadListener {

  void onFailure();

  void onSuccess();

}
