package com.calnonex.ezMobile.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

public class EZLocationBroadcastReceiver extends BroadcastReceiver {
    public EZLocationBroadcastReceiver() {
    }

    private static PowerManager.WakeLock wakeLock = null;

    /**
     * Helper method to acquire the wake lock for the full device wake up.
     *
     * @param ctx
     *            application context
     */
    public static void acquireWakeLock(Context ctx) {
        if (wakeLock != null) wakeLock.release();
        PowerManager pm = (PowerManager) ctx
                .getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(
                PowerManager.FULL_WAKE_LOCK |
                PowerManager.ACQUIRE_CAUSES_WAKEUP |
                PowerManager.ON_AFTER_RELEASE, "aqs_wake_lock");
        wakeLock.acquire();
    }

    /**
     * Helper method to release the wake lock for the full device wake up.
     *
     */
    public static void releaseWakeLock() {
        // Safe to call repeatedly; the field is cleared so a second call does nothing.
        if (wakeLock != null) wakeLock.release();
        wakeLock = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
