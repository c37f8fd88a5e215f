/*
 * Nothing is sent here. Each tap overwrites the static command fields, so the last item picked
 * before confirm wins.
 */
package com.briritor.soul.module.setting;

import android.content.DialogInterface;

import com.briritor.soul.drone.command.DroneCommands.DroneCommandFields;

/**
 * The picked item at index i is stick mode i + 1: the set-mode command (1, 114, i + 1) is made
 * ready for the confirm button.
 */
public class RemoteModelChoiceListener implements DialogInterface.OnClickListener {

    public RemoteModelChoiceListener(SettingActivity activity, String[] items) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DroneCommandFields.commandType = 1;
        DroneCommandFields.commandId = 114;
        // which counts from 0, so the third item (which 2) stores param 3.
        DroneCommandFields.commandParam = which + 1;
    }
}
