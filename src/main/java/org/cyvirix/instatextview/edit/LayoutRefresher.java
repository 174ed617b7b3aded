/*
 * Runnable that recomputes the text view's layout. It returns at once while the drawer or text
 * rect is still null. Until sizeReady is set, it places the cursor from the view's width and
 * height and fits the text size. It then recomputes drawRect from computeTextBounds and reapplies
 * the current selection end, so the cursor follows the new layout.
 */
package org.cyvirix.instatextview.edit;

import android.graphics.RectF;

final class LayoutRefresher
  implements Runnable
{
  final TextFixedView view;

  LayoutRefresher(TextFixedView view)
  {
    this.view = view;
  }

  public final void run()
  {
    if ((this.view.textDrawer == null) || (this.view.textRect == null)) {
      return;
    }
    if (!this.view.sizeReady)
    {
      this.view.cursorHelper.placeCursorAt(this.view.getWidth(), this.view.getHeight());
      this.view.fitTextSize();
    }
    TextFixedView target = this.view;
    TextFixedView source = this.view;
    RectF textRect = this.view.textRect;
    this.view.textDrawer.getText();
    target.drawRect = source.computeTextBounds();
    this.view.setSelection(this.view.getSelectionEnd());
  }
}
