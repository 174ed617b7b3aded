/*
 * Selection callback bound to a LibTemplateView: each onSelect first closes any visible popup and
 * then may mark the chosen image view selected.
 */
package org.cyvirix.lib.collagelib;

final class TemplateItemClickListener
  implements SelectionCallback
{
  final LibTemplateView view;

  TemplateItemClickListener(LibTemplateView libTemplateView)
  {
    view = libTemplateView;
  }

  @Override
  public final void onSelect(int index)
  {
    if (view.popupWindow != null && view.popupWindow.isShowing())
    {
      view.popupWindow.dismiss();
    }
    // Selection happens only when a selectionListener is set, and index must lie within
    // imageViews.
    if (view.selectionListener != null)
    {
      view.selectedView = view.imageViews[index];
      view.selectedView.setSelectedState(Boolean.valueOf(true));
      view.selectFocusedView();
    }
  }
}
