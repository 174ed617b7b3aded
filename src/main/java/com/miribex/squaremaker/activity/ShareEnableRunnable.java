/*
 * Re-enables the share screen's share_home view; it only sets enabled to true and changes nothing
 * else.
 */
package com.miribex.squaremaker.activity;

import com.miribex.squaremakerrp.R;

final class ShareEnableRunnable implements Runnable {
    final ShareActivity activity;

    ShareEnableRunnable(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.findViewById(R.id.share_home).setEnabled(true);
    }
}
