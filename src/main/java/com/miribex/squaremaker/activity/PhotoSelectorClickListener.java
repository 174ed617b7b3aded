/*
 * Click handler that starts PhotoSelectorActivity with isShowIndex false, plays the move-in-left
 * and move-out-right transition, and finishes the current activity.
 */
package com.miribex.squaremaker.activity;

import android.content.Intent;
import android.view.View;

import com.miribex.squaremakerrp.R;

final class PhotoSelectorClickListener implements View.OnClickListener {

    final SquareActivity activity;

    PhotoSelectorClickListener(SquareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, PhotoSelectorActivity.class);
        intent.putExtra("isShowIndex", false);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_move_in_left,
                R.anim.activity_move_out_right);
        activity.finish();
    }

}
