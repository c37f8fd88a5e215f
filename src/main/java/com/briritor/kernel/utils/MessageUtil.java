/*
 * Shows a string resource as a toast, long when ms is over 2000.
 */
package com.briritor.kernel.utils;

import android.content.Context;

public class MessageUtil {

    public static void showMessage(Context context, int resId, int ms) {
        ToastUtil.show(context, resId, ms);
    }
}
