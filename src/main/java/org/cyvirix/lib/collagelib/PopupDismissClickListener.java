package org.cyvirix.lib.collagelib;

import android.view.View;

/**
 * Click listener that closes the popup if it is showing.
 */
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
    if (view.popupWindow != null && view.popupWindow.isShowing())
    {
      view.popupWindow.dismiss();
      LibTemplateView.access$1600(view);
    }
    if (view.optionsView != null)
    {
      PopupInfoListener localPopupInfoListener = view.optionsView;
      LibMaskImageViewTouch localLibMaskImageViewTouch = view.selectedView;
    }
  }
}
