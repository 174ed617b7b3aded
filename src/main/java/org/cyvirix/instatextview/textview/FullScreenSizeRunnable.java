/*
 * Runnable that resizes a FullScreenFrameLayout to the screen's width and height. It reads both
 * sizes through ScreenInfoUtil from the layout's context and installs them as new FrameLayout
 * params.
 */
package org.cyvirix.instatextview.textview;

import android.widget.FrameLayout;

import org.cyvirix.lib.sysutillib.ScreenInfoUtil;

final class FullScreenSizeRunnable
  implements Runnable
{
  FullScreenSizeRunnable(FullScreenFrameLayout fullScreenFrameLayout)
  {
    layout = fullScreenFrameLayout;
  }

  @Override
  public final void run()
  {
    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ScreenInfoUtil.screenWidth(layout.context), ScreenInfoUtil.screenHeight(layout.context));
    layout.setLayoutParams(lp);
  }

 final FullScreenFrameLayout layout;
}
