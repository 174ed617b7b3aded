/*
 * Click handler that keeps a LibTemplateView and forwards every click to its flipFocused method,
 * ignoring the clicked view.
 */
package org.cyvirix.lib.collagelib;

import android.view.View;

public final class EditClickListener
  implements View.OnClickListener
{
  final LibTemplateView view;

  protected EditClickListener(LibTemplateView libTemplateView)
  {
    view = libTemplateView;
  }

  @Override
  public final void onClick(View v)
  {
	  view.flipFocused();
  }
}
