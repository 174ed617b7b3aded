/*
 * Click handler that makes the owning adjust panel INVISIBLE, so it still occupies its layout
 * space.
 */
package com.miribex.squaremaker.collage.adjust;

import android.view.View;

final class VisibilityClickListener implements View.OnClickListener {
  final ViewTemplateAdjust owner;

  VisibilityClickListener(ViewTemplateAdjust owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    owner.setVisibility(View.INVISIBLE);
  }
}
