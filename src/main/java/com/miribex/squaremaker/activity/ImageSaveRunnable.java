package com.miribex.squaremaker.activity;

import android.os.Debug;
import android.util.Log;

/**
 * Background task that writes every captured frame, then reports success or failure to the UI
 * handler.
 */
final class ImageSaveRunnable implements Runnable {
    final CameraMessageHandler owner;

    ImageSaveRunnable(CameraMessageHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Log.i("SquareMaker", "total:" + Runtime.getRuntime().totalMemory() + " NativeAlloc:" + Debug.getNativeHeapAllocatedSize() / 1024L);
        int count = owner.activity.capturedDataList.size();
        for (int i = 0; i < count; i++) {
            // Always reads index 0 while the index runs up to the starting count; the list is
            // cleared only after all saves succeed.
            byte[] data = (byte[]) owner.activity.capturedDataList.get(0);
            if (!CameraActivity.access$3600(owner.activity, data, i + 1)) {
                // On the first failed save it sends 24672 and returns, leaving both lists
                // uncleared.
                owner.activity.uiHandler.sendEmptyMessage(24672);
                return;
            }
        }
        owner.activity.capturedDataList.clear();
        owner.activity.capturedInfoList.clear();
        owner.activity.uiHandler.sendEmptyMessage(25443);
    }
}
