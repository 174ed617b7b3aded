/*
 * On each global layout pass, compares the height of the visible window frame with the last one
 * seen. When it differs, the content view is sized to either the visible part or the whole root
 * view.
 */
package org.cyvirix.instatextview.textview;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

  final KeyboardLayoutAdjuster owner;

  KeyboardLayoutListener(KeyboardLayoutAdjuster adjuster)
  {
      owner = adjuster;
  }

  @Override
  public final void onGlobalLayout()
  {
    Rect r = new Rect();

    this.owner.contentView.getWindowVisibleDisplayFrame(r);
    
    int contentHeight = r.bottom - r.top;
    // lastHeight starts at 0, so the first pass with a non-empty frame always resizes the view.
    if (contentHeight != this.owner.lastHeight) {
      int rootHeight = this.owner.contentView.getRootView().getHeight();

      int keyboardHeight = rootHeight - contentHeight;
      // A gap larger than a quarter of the root counts as a keyboard. For a root of 2000, a
      // visible height of 1200 gives a gap of 800, which is over 500, so the height becomes 1200.
      // A visible height of 1900 gives a gap of 100, so the height stays 2000.
      if (keyboardHeight > rootHeight / 4)
        this.owner.contentParams.height = (rootHeight - keyboardHeight);
      else {
        this.owner.contentParams.height = rootHeight;
      }

      this.owner.contentView.requestLayout();
      this.owner.lastHeight = contentHeight;
    }
  }
}
