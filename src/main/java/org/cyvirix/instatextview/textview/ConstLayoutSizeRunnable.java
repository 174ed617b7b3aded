/*
 * Runnable that gives a ConstRelativeLayout fixed FrameLayout params. The int passed at
 * construction becomes the width, and the layout's fixedHeight becomes the height.
 */
package org.cyvirix.instatextview.textview;

import android.widget.FrameLayout;

final class ConstLayoutSizeRunnable
  implements Runnable
{

  ConstLayoutSizeRunnable(ConstRelativeLayout contsRelativeLayout, int i)
  {
  	layout = contsRelativeLayout;
    height = i;
  }

  @Override
  public final void run()
  {
    // The first constructor argument of FrameLayout.LayoutParams is the width.
    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(height, layout.fixedHeight);
    layout.setLayoutParams(lp);
  }

 
 final ConstRelativeLayout layout;
  private final int height ;
}
