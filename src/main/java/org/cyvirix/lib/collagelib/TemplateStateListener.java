/*
 * Touch callback that drives selection and the edit popup of a LibTemplateView. onPress clears the
 * selection on every image view, swaps in the touched view, and reselects it only if it was not
 * already selected, so a second press on a selected view deselects it. onRelease then shows the
 * popup for a selected view or hides it otherwise, and wires the popup's flip, delete and rotate
 * buttons to the flip, hide and rotate listeners.
 */
package org.cyvirix.lib.collagelib;

import android.widget.ImageView;

import org.cyvirix.lib.ids.PopupIds;

final class TemplateStateListener
  implements TouchCallback
{
  final LibTemplateView view;

  TemplateStateListener(LibTemplateView libTemplateView)
  {
    view = libTemplateView;
  }

  @Override
  public final void onRelease()
  {
    // With a touchListener set no popup is shown: the selection made on press stays and the
    // selecting flag is cleared.
    if (view.touchListener != null)
    {
      if (view.selectedView.getSelectedState() && !view.selecting)
      {
        view.selectedView.setSelectedState(Boolean.valueOf(true));
      }
      view.selecting = false;
    }else
    {
      if (view.selectedView.getSelectedState() && !view.selecting)
      {
        view.selectedView.setSelectedState(Boolean.valueOf(true));
        view.showPopup();
        // The popup is anchored to the selected view and placed relative to its centre, shifted by
        // fixed pixel offsets.
        view.popupWindow.showAsDropDown(view.selectedView, view.selectedView.getWidth() / 2 - 110, -view.selectedView.getHeight() / 2 - 40);
      }
      else if (view.popupWindow != null && view.popupWindow.isShowing())
      {
        view.hidePopup();
      }
      if (view.popupView != null)
      {
        view.currentBitmap = view.getFocusedBitmap();
        // Without a usable focused bitmap the buttons stay unwired, and this early return also
        // skips clearing selecting.
        if (view.currentBitmap == null || view.currentBitmap.isRecycled())
        {
          return;
        }
        view.flipButton = (ImageView)view.popupView.findViewById(PopupIds.flipButton);
        view.flipButton.setOnClickListener(new EditClickListener(view));
        view.deleteButton = (ImageView)view.popupView.findViewById(PopupIds.deleteButton);
        view.deleteButton.setOnClickListener(new PopupDismissClickListener(view));
        view.rotateButton = (ImageView)view.popupView.findViewById(PopupIds.rotateButton);
        view.rotateButton.setOnClickListener(new ApplyClickListener(view));
      }
      view.selecting = false;
    }
  }

  @Override
  public final void onPress(int index)
  {
    view.selectedView = view.imageViews[index];
    // This is read before the loop below clears the selection; it decides whether the press turns
    // the view on or off.
    Boolean bolValue = view.selectedView.getSelectedState();
    int i = 0;

    for (i = 0; i < view.imageCount; )
    {
      view.imageViews[i].setSelectedState(Boolean.valueOf(false));
      i++;
    }
    view.swapWithTouched(view.selectedView);
    if (!bolValue)
    {
      view.selectedView.setSelectedState(Boolean.valueOf(true));
    }
    if (view.popupWindow != null && view.popupWindow.isShowing())
    {
      view.hidePopup();
    }
    view.currentBitmap = view.getFocusedBitmap();
  }
}
