/*
 * Composes every captured shot for the camera screen and reports the outcome through the
 * activity's handler. Each byte array in pictureDataList goes to composeShot with a one-based
 * index. The first failure sends message 24672 and stops. Full success clears both the picture
 * data and filter lists and sends 25443.
 */
package com.miribex.squaremaker.activity;

import android.os.Debug;
import android.util.Log;

final class ImageSaveRunnable implements Runnable {
    final CameraMessageHandler owner;

    ImageSaveRunnable(CameraMessageHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Logs total JVM heap in bytes and native heap allocation in kilobytes.
        Log.i("SquareMaker", "total:" + Runtime.getRuntime().totalMemory() + " NativeAlloc:" + Debug.getNativeHeapAllocatedSize() / 1024L);
        // The size is read once, so the list must not change while this loop runs.
        int count = owner.activity.pictureDataList.size();
        for (int i = 0; i < count; i++) {
            // The list is cleared only after all shots are composed.
            byte[] data = (byte[]) owner.activity.pictureDataList.get(i);
            // The index is one-based: the first shot is passed as 1. On failure neither list is
            // cleared.
            if (!owner.activity.composeShot(data, i + 1)) {
                owner.activity.handler.sendEmptyMessage(24672);
                return;
            }
        }
        owner.activity.pictureDataList.clear();
        owner.activity.pictureFilterTypes.clear();
        owner.activity.handler.sendEmptyMessage(25443);
    }
}
