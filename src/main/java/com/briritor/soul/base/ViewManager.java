/*
 * Wraps an Activity so a screen can read its strings and show a yes/no dialog through one object.
 */
package com.briritor.soul.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.briritor.soul.R;

/**
 * A screen's texts and its yes/no confirm dialog.
 */
public class ViewManager {

    private final Activity activity;

    public ViewManager(Activity activity) {
        this.activity = activity;
    }

    public String getString(int resId) {
        return activity.getString(resId);
    }

    public CharSequence getText(int resId) {
        return activity.getText(resId);
    }

    /**
     * Only the yes button runs yesListener; no passes null, which just closes the dialog. The
     * dialog needs the activity's window, so call this only while the activity is alive.
     */
    public void showConfirm(String message, DialogInterface.OnClickListener yesListener) {
        new AlertDialog.Builder(activity).setMessage(message)
                .setPositiveButton(R.string.btn_yes, yesListener)
                .setNegativeButton(R.string.btn_no, null).create().show();
    }
}
