/*
 * Shows toasts by mapping a wished duration in milliseconds onto Android's two toast lengths.
 */
package com.briritor.kernel.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    // 超过2秒用长提示
    public static void show(Context context, String text, int ms) {
        Toast.makeText(context, text, ms > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId, int ms) {
        // The resource is resolved first, so an unknown id throws before any toast is made.
        show(context, context.getString(resId), ms);
    }
}
