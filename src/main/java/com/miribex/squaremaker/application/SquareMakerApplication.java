/*
 * Holds process-wide state as static fields, so every component reads and writes the same values
 * through static getters and setters. onCreate fills these fields once per process. It starts
 * crash reporting and keeps the application context. It sets memory-tier flags from the
 * ActivityManager memory class and resets the shared border, filter and level selections. Last, it
 * acquires a wake lock held in a static field, which finalize releases. The cached bitmap, image
 * URI and first-run flag live only as long as the process.
 */
package com.miribex.squaremaker.application;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.PowerManager;
import android.util.Log;

import com.miribex.squaremaker.Border.BorderType;
import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.List;

import org.cyvirix.lib.filter.gpu.GPUFilterType;

public class SquareMakerApplication extends Application {
    /**
     * Assigned in onCreate; null until the application object has been created.
     */
    static Context appContext;
    /**
     * The memory class sets exactly one tier flag in onCreate: 32 or less is low, 33 to 63 is
     * medium, 64 or more is large. For example, 48 leaves lowMemory and largeMemory false and sets
     * mediumMemory true.
     */
    public static boolean lowMemory = false;

    public static boolean largeMemory = false;
    /**
     * Only ever set to true, never back to false, because onCreate assigns it only inside its
     * range check.
     */
    public static boolean mediumMemory = false;

    public static void setEnabled(boolean enabled) {
        SquareMakerApplication.enabled = enabled;
    }

    public static boolean enabled = true;

    private static BorderType rateDialog;

    private static GPUFilterType filterType;

    private static int defaultLevel;

    /**
     * Static, so it starts true again in each new process until clearFirstRun is called.
     */
    private static boolean firstRun = true;
    private static Bitmap cachedBitmap;

    private static Uri imageUri = null;

    public static int getDefaultLevel() {
        return defaultLevel;
    }

    public static void setDefaultLevel(int defaultLevel) {
        SquareMakerApplication.defaultLevel = defaultLevel;
    }

    public static void setCachedBitmap(Bitmap cachedBitmap) {
        SquareMakerApplication.cachedBitmap = cachedBitmap;
    }

    public static void setImageUri(Uri imageUri) {
        SquareMakerApplication.imageUri = imageUri;
    }

    public static void setRateDialog(BorderType rateDialog) {
        SquareMakerApplication.rateDialog = rateDialog;
    }

    public static void setFilterType(GPUFilterType filterType) {
        SquareMakerApplication.filterType = filterType;
    }

    public static BorderType getRateDialog() {
        return rateDialog;
    }

    public static GPUFilterType getFilterType() {
        return filterType;
    }

    public static Context getAppContext() {
        return appContext;
    }


    public static Bitmap getCachedBitmap() {
        return cachedBitmap;
    }

    public static boolean isFirstRun() {
        return firstRun;
    }

    public static void clearFirstRun() {
        SquareMakerApplication.firstRun = false;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static Uri getImageUri() {
        return imageUri;
    }

    @Override
    protected void finalize() throws Throwable {
        Log.i("SquareMaker", "Application finalize");
        // Releases the lock acquired at the end of onCreate.
        wakeLock.release();
        super.finalize();
    }

    int memoryClass;
    private static PowerManager powerManager = null;
    public static PowerManager.WakeLock wakeLock = null;

    @Override
    public void onCreate() {
        super.onCreate();

        // Crash reporting starts first, so a failure in the later steps of onCreate happens after
        // it is running.
        Fabric.with(this, new Crashlytics());


        appContext = getApplicationContext();
        Log.i("SQUAREMAKER", "APPLICATION CREATE");

        ActivityManager am = ((ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE));
        // The memory class is the per-app heap limit in megabytes reported by the system.
        memoryClass = am.getMemoryClass();
        lowMemory = am.getMemoryClass() <= 32;
        if (am.getMemoryClass() > 32 && am.getMemoryClass() < 64) {
            mediumMemory = true;
        }
        largeMemory = am.getMemoryClass() >= 64;
        Log.i("SquareMaker", "Application create");

        // Shared selections are cleared on every process start, and the level starts at 3.
        rateDialog = null;
        filterType = null;
        defaultLevel = 3;

        powerManager = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(0x0000001a, "KEEP WEEK LOCK");
        // Acquired without a timeout, so the lock stays held until release is called.
        wakeLock.acquire();
    }

    @Override
    public void onLowMemory() {
        Log.i("SquareMaker", "LowMemory");
        super.onLowMemory();
    }

    /**
     * Raw, untyped lists shared across the process; items starts null while cachedItems starts as
     * an empty list.
     */
    public static List items = null;

    static public ArrayList cachedItems = new ArrayList();

}
