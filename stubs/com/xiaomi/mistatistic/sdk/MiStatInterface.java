/*
 * STAND-IN for the usage-statistics service, which no registry serves: it logs each event.
 */
package com.xiaomi.mistatistic.sdk;

import android.util.Log;

public class MiStatInterface {

    public static void recordCountEvent(String category, String key) {
        // Only logs; nothing is sent.
        Log.i("MiStatInterface", category + ": " + key);
    }
}
