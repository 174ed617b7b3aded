/*
 * Dialog fragment showing a ProgressDialog whose message comes from the "text" argument, which
 * showProgress supplies.
 */
package org.cyvirix.lib.progress;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public final class ProgressDialogFragment extends DialogFragment
{
  @Override
  public final Dialog onCreateDialog(Bundle savedInstanceState)
  {
    // Arguments must be set before the fragment is shown, because getArguments() returns null when
    // none were given.
    String text = this.getArguments().getString("text");
    ProgressDialog dialog = new ProgressDialog(this.getActivity());
    dialog.setMessage(text);
    return dialog;
  }
}
