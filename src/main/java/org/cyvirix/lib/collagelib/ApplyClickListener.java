/*
 * Click handler that keeps a LibTemplateView and forwards every click to its rotateFocused method,
 * ignoring the clicked view.
 */
package org.cyvirix.lib.collagelib;

import android.view.View;

public final class ApplyClickListener
  implements View.OnClickListener
{
  final LibTemplateView view;

  protected ApplyClickListener(LibTemplateView libTemplateView)
  {
    view = libTemplateView;
  }

  @Override
  public final void onClick(View v)
  {
	  view.rotateFocused();
  }
}
