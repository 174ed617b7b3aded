/*
 * Click handler that keeps a LibTemplateView and calls its hidePopup method on every click,
 * ignoring the clicked view.
 */
package org.cyvirix.lib.collagelib;

import android.view.View;

public final class PopupDismissClickListener
  implements View.OnClickListener
{
  final LibTemplateView view;

  public PopupDismissClickListener(LibTemplateView libTemplateView)
  {
    view = libTemplateView;
  }

  @Override
  public final void onClick(View v)
  {
    view.hidePopup();
  }
}
