/*
 * Base fullscreen FragmentActivity without a title bar that shows and hides a progress dialog
 * fragment and finishes on the back key. showProgress replaces any dialog already tracked in
 * progressFragment, and hideProgress dismisses it; both swallow every exception.
 */
package org.cyvirix.lib.progress;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import org.cyvirix.lib.sysutillib.R;

public class BaseProgressActivity extends FragmentActivity  {

	protected ProgressDialogFragment progressFragment;
	
	public final void showProgress()
    {
	  try{
	    if (progressFragment != null)
	    {
	    	// An existing dialog is removed first, so at most one tracked progress dialog is
	    	// shown.
	    	FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.remove(this.progressFragment);
			transaction.commitAllowingStateLoss();
			progressFragment = null;
	    }
	    if (this.progressFragment == null)
	    {
	      this.progressFragment = new ProgressDialogFragment();
	      Bundle args = new Bundle();
	      args.putString("text", this.getResources().getString(R.string.dlg_processing));
	      this.progressFragment.setArguments(args);
	    }
	    this.progressFragment.show(this.getSupportFragmentManager(), "process");
	  }catch(Exception e){
		  
	  }
    }

    public final void hideProgress()
    {
       try{
    	 if (this.progressFragment != null)
           {
    	     this.progressFragment.dismiss();
    	     FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    	       transaction.remove(this.progressFragment);
    	       transaction.commitAllowingStateLoss();
    	       progressFragment = null;
           }
       }catch(Exception e){
    	   
       }
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before any content is set, so subclasses should call
		// super.onCreate before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		// Returns false for every key, back included, after finish() has already been called for
		// back.
		return false;
	}
}
