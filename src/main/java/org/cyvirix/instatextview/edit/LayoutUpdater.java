/*
 * Runnable that splits the edit view's height between the input container and the panel container
 * using a given width and height. It does nothing unless the input method manager exists, the
 * keyboard is enabled and the input method is active.
 */
package org.cyvirix.instatextview.edit;

import android.view.View;
import android.widget.LinearLayout;

final class LayoutUpdater
  implements Runnable
{
  final EditTextView editView;
  private final int width;
  private final int height;

  LayoutUpdater(EditTextView editView, int width, int height)
  {
    this.editView = editView;
    this.width = width;
    this.height = height;
  }

  public final void run()
  {
    if ((this.editView.inputMethodManager == null) || (!this.editView.keyboardEnabled) || (!this.editView.inputMethodManager.isActive())) return;
    LinearLayout.LayoutParams inputParams = new LinearLayout.LayoutParams(this.width, this.height);
    this.editView.inputContainer.setLayoutParams(inputParams);
    // The panel container gets whatever availableHeight leaves over. For example, availableHeight
    // 1200 with height 800 leaves 400.
    int i = this.editView.availableHeight - this.height;
    // A full refresh happens only after layout has finished, while the view is visible, and only
    // when the input container takes the whole available height.
    if ((this.editView.layoutFinished) && (this.editView.getVisibility() == View.VISIBLE) && (i == 0)) this.editView.refreshLayout();
    // Before layout has finished, EditTextView is told that the keyboard is shown instead of
    // refreshing.
    if (!this.editView.layoutFinished) EditTextView.onKeyboardShown(this.editView);
    LinearLayout.LayoutParams panelParams = new LinearLayout.LayoutParams(this.width, i);
    this.editView.panelContainer.setLayoutParams(panelParams);
  }
}
