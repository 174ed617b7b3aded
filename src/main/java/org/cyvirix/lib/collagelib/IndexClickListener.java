/*
 * Pairs a LibTemplateView with a position index set at construction; its onClick does nothing when
 * a click arrives.
 */
package org.cyvirix.lib.collagelib;

import android.view.View;

final class IndexClickListener
  implements View.OnClickListener
{
  final LibTemplateView view;
  int index;

  public IndexClickListener(LibTemplateView libTemplateView,int position)
  {
	    view = libTemplateView;
	    index = position;
  }

@Override
public final void onClick(View clicked)
{
}
}
