/*
 * Click listener that finishes the given BaseProgressActivity on any click.
 */
package org.cyvirix.lib.progress;

import android.view.View;

public final class FinishOnClickListener implements View.OnClickListener
{
  final BaseProgressActivity activity;

  public FinishOnClickListener(BaseProgressActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    this.activity.finish();
  }
}
