package com.garrorel.kitchentimer.alarm;

import android.content.Context;
import android.os.PowerManager;

/**
 * One partial wake lock shared by every ringing alarm, so the CPU keeps playing the sound while
 * the screen is off.
 */
public class AlarmAlertWakeLock {
    private static PowerManager.WakeLock cpuWakeLock;

    public static synchronized void acquireCpuWakeLock(Context context) {
        if (cpuWakeLock != null)
            return;
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        cpuWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "kitchentimer:alarm");
        cpuWakeLock.acquire();
    }

    public static synchronized void releaseCpuLock() {
        if (cpuWakeLock != null) {
            cpuWakeLock.release();
            cpuWakeLock = null;
        }
    }
}
