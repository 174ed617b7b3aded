/*
 * Touch listener that swaps a SelectorImageView's image on press and on release while the view's
 * touchEnabled flag is set.
 */
package org.cyvirix.instatextview.utils;

import android.view.MotionEvent;
import android.view.View;

final class SelectorTouchListener
  implements View.OnTouchListener
{
  final SelectorImageView imageView;

  SelectorTouchListener(SelectorImageView imageView)
  {
    this.imageView = imageView;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event)
  {
    if (imageView.touchEnabled){
        // Masking with 0xFF keeps the action code: 0 is ACTION_DOWN, which shows the unselected
        // image, and 1 is ACTION_UP, which shows the selected one.
        switch (event.getAction() & 0xFF)
        {
          case 0:
        	imageView.showUnselectedImage();
            break;
          case 1:
        	imageView.showSelectedImage();
        	break;
        }
    }
    return false;
  }
}
