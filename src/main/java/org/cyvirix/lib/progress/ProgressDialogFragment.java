package org.cyvirix.lib.progress;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.support.v4.app.m;
import android.support.v4.app.v;

/**
 * Dialog fragment showing a ProgressDialog with the message passed under the "text" argument.
 */
public final class ProgressDialogFragment extends m
{
  @Override
  public final void a(v paramFragmentManager, String paramString)
  {
    super.a(paramFragmentManager, paramString);
  }

  @Override
  public final Dialog b()
  {
    // Needs arguments containing "text". With no arguments set, getArguments() returns null and
    // this throws.
    String text = this.getArguments().getString("text");
    ProgressDialog dialog = new ProgressDialog(this.getActivity());
    dialog.setMessage(text);
    return dialog;
  }
}
