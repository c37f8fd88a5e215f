/*
 * Clears the activity's dialogPending flag when cancel is pressed; nothing is sent to the
 * aircraft.
 */
package com.briritor.soul.module.setting;

import android.content.DialogInterface;

/**
 * Nothing is switched, so no later answer shows the success toast.
 */
public class RemoteModelCancelListener implements DialogInterface.OnClickListener {

    private final SettingActivity activity;

    public RemoteModelCancelListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.dialogPending = false;
    }
}
