package com.zenviren.kaushalya;

import android.content.Context;
import android.os.PowerManager;

/**
 * Holds one wake lock for the whole app, so a push message can wake the screen while it is shown.
 */
public class WakeLocker {

    private static PowerManager.WakeLock wakeLock;

    /** Wakes the device and keeps it awake until release(); a lock still held is replaced. */
    public static void acquire(Context context) {
        if (wakeLock != null) {
            wakeLock.release();
        }
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP
                | PowerManager.ON_AFTER_RELEASE, "kaushalya:WakeLock");
        wakeLock.acquire();
    }

    public static void release() {
        if (wakeLock != null) {
            wakeLock.release();
        }
        wakeLock = null;
    }
}
