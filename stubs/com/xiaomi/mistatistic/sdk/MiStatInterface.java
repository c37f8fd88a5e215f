package com.xiaomi.mistatistic.sdk;

import android.util.Log;

/**
 * STAND-IN for the usage-statistics service, which no registry serves: it logs each event.
 */
public class MiStatInterface {

    public static void recordCountEvent(String category, String key) {
        Log.i("MiStatInterface", category + ": " + key);
    }
}
